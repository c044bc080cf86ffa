// Stand-in for net.minecraft.world.item.Item (not the real game/loader): an item kind with its default components (stack size, durability, food...).
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.ItemEnchantments;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;

public class Item implements ItemLike {
	public static final Map<Block, Item> BY_BLOCK = new HashMap<>();
	private final Properties properties;
	private DataComponentMap components;

	public Item(Properties properties) { this.properties = properties; }

	public static Item byBlock(Block block) { return BY_BLOCK.getOrDefault(block, Items.AIR); }

	@Override public Item asItem() { return this; }

	/**
	 * The game fixes an item's default components when the item is built and also gives rarity,
	 * lore and repair cost; this builds fewer, on first call, and caches them.
	 */
	public DataComponentMap components() {
		if (components == null) {
			DataComponentMap.Builder builder = DataComponentMap.builder()
					.set(DataComponents.MAX_STACK_SIZE, properties.maxStackSize)
					.set(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY)
					.set(DataComponents.ATTRIBUTE_MODIFIERS, defaultModifiers());
			if (properties.maxDamage > 0) {
				builder.set(DataComponents.MAX_DAMAGE, properties.maxDamage).set(DataComponents.DAMAGE, 0);
			}
			if (properties.food != null) builder.set(DataComponents.FOOD, properties.food);
			builder.addAll(properties.extra.build());
			components = builder.build();
		}
		return components;
	}

	protected ItemAttributeModifiers defaultModifiers() { return ItemAttributeModifiers.EMPTY; }

	@SuppressWarnings("deprecation")
	public Holder.Reference<Item> builtInRegistryHolder() {
		return BuiltInRegistries.ITEM.getHolder(BuiltInRegistries.ITEM.getKey(this)).orElseThrow();
	}

	/**
	 * Unlike the game, a slash in the path is not turned into a dot here.
	 */
	public String getDescriptionId() {
		ResourceLocation id = BuiltInRegistries.ITEM.getKey(this);
		return "item." + id.getNamespace() + "." + id.getPath();
	}

	public String getDescriptionId(ItemStack stack) { return getDescriptionId(); }
	public Component getName(ItemStack stack) { return Component.translatable(getDescriptionId(stack)); }

	/**
	 * The game prints only the path; this prints the full id with its namespace.
	 */
	@Override public String toString() { return String.valueOf(BuiltInRegistries.ITEM.getKey(this)); }

	public static class Properties {
		int maxStackSize = 64;
		int maxDamage;
		FoodProperties food;
		final DataComponentMap.Builder extra = DataComponentMap.builder();

		public Properties stacksTo(int size) { this.maxStackSize = size; return this; }
		public Properties durability(int durability) { this.maxDamage = durability; this.maxStackSize = 1; return this; }
		public Properties food(FoodProperties food) { this.food = food; return this; }
		public <T> Properties component(DataComponentType<T> type, T value) { extra.set(type, value); return this; }
		public Properties attributes(ItemAttributeModifiers modifiers) { return component(DataComponents.ATTRIBUTE_MODIFIERS, modifiers); }
	}

	public interface TooltipContext {
		HolderLookup.Provider registries();

		static TooltipContext of(Level level) { return () -> level == null ? null : level.registryAccess(); }
	}
}
