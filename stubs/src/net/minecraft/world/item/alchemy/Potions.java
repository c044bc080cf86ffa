// Stand-in for net.minecraft.world.item.alchemy.Potions (not the real game/loader): vanilla potions as registry holders.
package net.minecraft.world.item.alchemy;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;

/**
 * Only these three potions are registered; none of the game's other potions has a holder here.
 */
public final class Potions {
	private Potions() {}

	public static final Holder<Potion> WATER = register("water", new Potion());
	public static final Holder<Potion> AWKWARD = register("awkward", new Potion());
	public static final Holder<Potion> REGENERATION = register("regeneration", new Potion(new MobEffectInstance(MobEffects.REGENERATION, 900, 0)));

	private static Holder<Potion> register(String id, Potion potion) {
		return Registry.registerForHolder(BuiltInRegistries.POTION, ResourceLocation.withDefaultNamespace(id), potion);
	}
}
