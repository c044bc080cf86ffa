// Stand-in for net.minecraft.core.particles.ParticleType (not the real game/loader): a registered particle kind.
package net.minecraft.core.particles;

public abstract class ParticleType<T extends ParticleOptions> {
	/**
	 * The game keeps overrideLimiter; this stub discards it.
	 */
	protected ParticleType(boolean overrideLimiter) {}
}
