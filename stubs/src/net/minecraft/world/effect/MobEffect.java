// Stand-in for net.minecraft.world.effect.MobEffect (not the real game/loader): a status effect type (its behaviour is the host's, in LivingEntity).
package net.minecraft.world.effect;

public class MobEffect {
	/**
	 * Category and color are dropped here.
	 */
	protected MobEffect(MobEffectCategory category, int color) {}
}
