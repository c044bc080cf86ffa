// Stand-in for net.minecraft.world.item.component.ItemEnchantments (not the real game/loader): enchantment levels on a stack.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ItemEnchantments {
	public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of());
	private static final Codec<Holder<Enchantment>> ENCHANTMENT_CODEC = ResourceLocation.CODEC.xmap(
			id -> RegistryAccess.builtIn().registryOrThrow(Registries.ENCHANTMENT).getHolder(ResourceKey.create(Registries.ENCHANTMENT, id)).orElseThrow(),
			holder -> holder.unwrapKey().orElseThrow().location());
	/**
	 * Levels decode as any int and there is no show_in_tooltip flag here, unlike the game, whose
	 * codec limits levels to 1 through 255 and also reads an object holding levels and
	 * show_in_tooltip.
	 */
	public static final Codec<ItemEnchantments> CODEC = Codec.unboundedMap(ENCHANTMENT_CODEC, Codec.INT)
			.xmap(ItemEnchantments::new, enchantments -> enchantments.enchantments);

	private final Map<Holder<Enchantment>, Integer> enchantments;

	ItemEnchantments(Map<Holder<Enchantment>, Integer> enchantments) { this.enchantments = Map.copyOf(enchantments); }

	public int getLevel(Holder<Enchantment> enchantment) {
		for (Map.Entry<Holder<Enchantment>, Integer> e : enchantments.entrySet()) {
			if (e.getKey().value() == enchantment.value()) return e.getValue();
		}
		return 0;
	}

	public boolean isEmpty() { return enchantments.isEmpty(); }

	@Override public boolean equals(Object o) { return o instanceof ItemEnchantments other && other.enchantments.equals(enchantments); }
	@Override public int hashCode() { return enchantments.hashCode(); }

	public static class Mutable {
		private final Map<Holder<Enchantment>, Integer> enchantments = new LinkedHashMap<>();

		public Mutable(ItemEnchantments from) { enchantments.putAll(from.enchantments); }

		public void upgrade(Holder<Enchantment> enchantment, int level) { enchantments.merge(enchantment, level, Math::max); }
		public ItemEnchantments toImmutable() { return new ItemEnchantments(enchantments); }
	}
}
