// Stand-in for net.minecraft.world.entity.player.Abilities (not the real game/loader): a player's game-mode abilities.
package net.minecraft.world.entity.player;

public class Abilities {
	public boolean invulnerable;
	public boolean instabuild;
}
