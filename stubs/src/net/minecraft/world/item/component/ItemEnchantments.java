// Stand-in for net.minecraft.world.item.component.ItemEnchantments (not the real game/loader): enchantment levels on a stack.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.enchantment.Enchantment;

public final class ItemEnchantments {
	public static final ItemEnchantments EMPTY = new ItemEnchantments(Map.of(), true);
	private static final Codec<Holder<Enchantment>> ENCHANTMENT_CODEC = ResourceLocation.CODEC.xmap(
			id -> RegistryAccess.builtIn().registryOrThrow(Registries.ENCHANTMENT).getHolder(ResourceKey.create(Registries.ENCHANTMENT, id))
					.<Holder<Enchantment>>map(h -> h).orElseThrow(() -> new IllegalArgumentException("Unknown enchantment " + id)),
			holder -> holder.unwrapKey().orElseThrow().location());
	public static final Codec<ItemEnchantments> CODEC = Codec.unboundedMap(ENCHANTMENT_CODEC, Codec.INT)
			.xmap(levels -> new ItemEnchantments(levels, true), ItemEnchantments::levels);

	private final Map<Holder<Enchantment>, Integer> enchantments;
	private final boolean showInTooltip;

	ItemEnchantments(Map<Holder<Enchantment>, Integer> enchantments, boolean showInTooltip) {
		this.enchantments = Map.copyOf(enchantments);
		this.showInTooltip = showInTooltip;
	}

	private Map<Holder<Enchantment>, Integer> levels() { return enchantments; }

	public int getLevel(Holder<Enchantment> enchantment) {
		for (Map.Entry<Holder<Enchantment>, Integer> e : enchantments.entrySet()) {
			if (e.getKey().equals(enchantment) || e.getKey().value() == enchantment.value()) return e.getValue();
		}
		return 0;
	}

	public Set<Holder<Enchantment>> keySet() { return enchantments.keySet(); }
	public Set<Map.Entry<Holder<Enchantment>, Integer>> entrySet() { return enchantments.entrySet(); }
	public int size() { return enchantments.size(); }
	public boolean isEmpty() { return enchantments.isEmpty(); }
	public ItemEnchantments withTooltip(boolean show) { return new ItemEnchantments(enchantments, show); }

	@Override public boolean equals(Object o) { return o instanceof ItemEnchantments other && other.enchantments.equals(enchantments); }
	@Override public int hashCode() { return enchantments.hashCode(); }
	@Override public String toString() { return "ItemEnchantments" + enchantments; }

	public static class Mutable {
		private final Map<Holder<Enchantment>, Integer> enchantments = new LinkedHashMap<>();
		private final boolean showInTooltip;

		public Mutable(ItemEnchantments from) {
			enchantments.putAll(from.enchantments);
			showInTooltip = from.showInTooltip;
		}

		public void set(Holder<Enchantment> enchantment, int level) {
			if (level <= 0) enchantments.remove(enchantment); else enchantments.put(enchantment, Math.min(level, 255));
		}
		public void upgrade(Holder<Enchantment> enchantment, int level) {
			if (level > 0) enchantments.merge(enchantment, Math.min(level, 255), Math::max);
		}
		public int getLevel(Holder<Enchantment> enchantment) { return enchantments.getOrDefault(enchantment, 0); }
		public ItemEnchantments toImmutable() { return new ItemEnchantments(enchantments, showInTooltip); }
	}
}
