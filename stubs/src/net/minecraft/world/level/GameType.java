// Stand-in for net.minecraft.world.level.GameType (not the real game/loader): a player's game mode.
package net.minecraft.world.level;

public enum GameType { SURVIVAL, CREATIVE, ADVENTURE, SPECTATOR }
