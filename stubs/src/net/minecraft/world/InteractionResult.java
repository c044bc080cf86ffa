// Stand-in for net.minecraft.world.InteractionResult (not the real game/loader): the outcome of a use/interaction.
package net.minecraft.world;

public enum InteractionResult { SUCCESS, CONSUME, PASS, FAIL }
