// Stand-in for net.minecraft.world.damagesource.CombatRules (not the real game/loader): the game's armor reduction rule.
package net.minecraft.world.damagesource;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.LivingEntity;

public final class CombatRules {
	private CombatRules() {}

	/**
	 * Ignores weapon enchantments that change armor effectiveness, which the game applies.
	 */
	public static float getDamageAfterAbsorb(LivingEntity entity, float damage, DamageSource source, float armor, float toughness) {
		float effective = Mth.clamp(armor - damage / (2.0F + toughness / 4.0F), armor * 0.2F, 20.0F);
		return damage * (1.0F - effective / 25.0F);
	}
}
