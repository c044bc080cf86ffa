// Stand-in for net.minecraft.core.particles.ParticleOptions (not the real game/loader): what a particle send carries.
package net.minecraft.core.particles;

public interface ParticleOptions {
	ParticleType<?> getType();
}
