// Stand-in for net.minecraft.world.damagesource.DamageSources (not the real game/loader): the level's factory of common damage sources.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class DamageSources {
	public DamageSource source(ResourceKey<DamageType> key) { return new DamageSource(key); }
	public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity entity) { return new DamageSource(key, entity); }
	public DamageSource source(ResourceKey<DamageType> key, @Nullable Entity direct, @Nullable Entity causing) { return new DamageSource(key, direct, causing); }

	public DamageSource inFire() { return source(DamageTypes.IN_FIRE); }
	public DamageSource onFire() { return source(DamageTypes.ON_FIRE); }
	public DamageSource lava() { return source(DamageTypes.LAVA); }
	public DamageSource inWall() { return source(DamageTypes.IN_WALL); }
	public DamageSource drown() { return source(DamageTypes.DROWN); }
	public DamageSource starve() { return source(DamageTypes.STARVE); }
	public DamageSource cactus() { return source(DamageTypes.CACTUS); }
	public DamageSource fall() { return source(DamageTypes.FALL); }
	public DamageSource flyIntoWall() { return source(DamageTypes.FLY_INTO_WALL); }
	public DamageSource fellOutOfWorld() { return source(DamageTypes.FELL_OUT_OF_WORLD); }
	public DamageSource generic() { return source(DamageTypes.GENERIC); }
	public DamageSource magic() { return source(DamageTypes.MAGIC); }
	public DamageSource wither() { return source(DamageTypes.WITHER); }
	public DamageSource dragonBreath() { return source(DamageTypes.DRAGON_BREATH); }
	public DamageSource freeze() { return source(DamageTypes.FREEZE); }
	public DamageSource outOfBorder() { return source(DamageTypes.OUTSIDE_BORDER); }
	public DamageSource genericKill() { return source(DamageTypes.GENERIC_KILL); }
	public DamageSource sting(LivingEntity attacker) { return source(DamageTypes.STING, attacker); }
	public DamageSource mobAttack(LivingEntity attacker) { return source(DamageTypes.MOB_ATTACK, attacker); }
	public DamageSource noAggroMobAttack(LivingEntity attacker) { return source(DamageTypes.MOB_ATTACK_NO_AGGRO, attacker); }
	public DamageSource playerAttack(Player attacker) { return source(DamageTypes.PLAYER_ATTACK, attacker); }
	public DamageSource mobProjectile(Entity projectile, @Nullable LivingEntity thrower) { return source(DamageTypes.MOB_PROJECTILE, projectile, thrower); }
	public DamageSource thrown(Entity projectile, @Nullable Entity thrower) { return source(DamageTypes.THROWN, projectile, thrower); }
	public DamageSource indirectMagic(Entity cause, @Nullable Entity owner) { return source(DamageTypes.INDIRECT_MAGIC, cause, owner); }
	public DamageSource thorns(Entity source) { return source(DamageTypes.THORNS, source); }
	public DamageSource sonicBoom(Entity attacker) { return source(DamageTypes.SONIC_BOOM, attacker); }
	public DamageSource explosion(@Nullable Entity direct, @Nullable Entity causing) {
		return source(causing instanceof Player ? DamageTypes.PLAYER_EXPLOSION : DamageTypes.EXPLOSION, direct, causing);
	}
	public DamageSource badRespawnPointExplosion(Vec3 pos) { return new DamageSource(DamageTypes.BAD_RESPAWN_POINT, pos); }
}
