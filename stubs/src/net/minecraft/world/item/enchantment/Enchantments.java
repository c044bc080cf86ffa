// Stand-in for net.minecraft.world.item.enchantment.Enchantments (not the real game/loader): vanilla enchantment keys and the data-driven registry the host serves.
package net.minecraft.world.item.enchantment;

import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

/**
 * On the first call, under a lock, builds a registry that holds just silk touch at max level 1 and
 * unbreaking at max level 3, where Minecraft loads enchantments from data packs.
 */
public final class Enchantments {
	private Enchantments() {}

	public static final ResourceKey<Enchantment> SILK_TOUCH = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace("silk_touch"));
	public static final ResourceKey<Enchantment> UNBREAKING = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace("unbreaking"));

	private static Registry<Enchantment> registry;

	public static synchronized Registry<Enchantment> registry() {
		if (registry == null) {
			MappedRegistry<Enchantment> created = new MappedRegistry<>(Registries.ENCHANTMENT);
			created.register(SILK_TOUCH, new Enchantment(Component.translatable("enchantment.minecraft.silk_touch"), 1));
			created.register(UNBREAKING, new Enchantment(Component.translatable("enchantment.minecraft.unbreaking"), 3));
			registry = created;
		}
		return registry;
	}
}
