// Stand-in for net.minecraft.world.damagesource.DamageSources (not the real game/loader): the level's factory of common damage sources.
package net.minecraft.world.damagesource;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public class DamageSources {
	/**
	 * Builds each source straight from its key with no direct or causing entity; the game's class
	 * instead looks each key up in the damage type registry of the registry access it is given.
	 */
	public DamageSource source(ResourceKey<DamageType> key) { return new DamageSource(key, null); }
	public DamageSource fall() { return source(DamageTypes.FALL); }
	public DamageSource generic() { return source(DamageTypes.GENERIC); }
	public DamageSource magic() { return source(DamageTypes.MAGIC); }
	public DamageSource genericKill() { return source(DamageTypes.GENERIC_KILL); }
	public DamageSource mobAttack(LivingEntity attacker) { return new DamageSource(DamageTypes.MOB_ATTACK, attacker); }
	public DamageSource playerAttack(Player attacker) { return new DamageSource(DamageTypes.PLAYER_ATTACK, attacker); }
}
