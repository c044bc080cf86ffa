// Stand-in for net.minecraft.world.damagesource.CombatRules (not the real game/loader): the game's armor reduction rule.
package net.minecraft.world.damagesource;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public final class CombatRules {
	public static final float MAX_ARMOR = 20.0F;
	public static final float ARMOR_PROTECTION_DIVIDER = 25.0F;
	public static final float BASE_ARMOR_TOUGHNESS = 2.0F;
	public static final float MIN_ARMOR_RATIO = 0.2F;

	private CombatRules() {}

	public static float getDamageAfterAbsorb(LivingEntity entity, float damage, DamageSource source, float armor, float toughness) {
		float f = BASE_ARMOR_TOUGHNESS + toughness / 4.0F;
		float effective = Mth.clamp(armor - damage / f, armor * MIN_ARMOR_RATIO, MAX_ARMOR);
		return damage * (1.0F - effective / ARMOR_PROTECTION_DIVIDER);
	}

	public static float getDamageAfterMagicAbsorb(float damage, float protection) {
		float f = Mth.clamp(protection, 0.0F, 20.0F);
		return damage * (1.0F - f / 25.0F);
	}
}
