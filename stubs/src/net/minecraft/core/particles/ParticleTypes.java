// Stand-in for net.minecraft.core.particles.ParticleTypes (not the real game/loader): vanilla simple particle types (sent particles are only recorded).
package net.minecraft.core.particles;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class ParticleTypes {
	private ParticleTypes() {}

	public static final SimpleParticleType ENCHANT = register("enchant");
	public static final SimpleParticleType HAPPY_VILLAGER = register("happy_villager");

	private static SimpleParticleType register(String id) {
		return Registry.register(BuiltInRegistries.PARTICLE_TYPE, ResourceLocation.withDefaultNamespace(id), new SimpleParticleType(false));
	}
}
