// Stand-in for net.minecraft.world.item.trading.ItemCost (not the real game/loader): what a trade asks for (item and count).
package net.minecraft.world.item.trading;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public record ItemCost(Holder<net.minecraft.world.item.Item> item, int count) {
	public ItemCost(ItemLike item) { this(item, 1); }
	public ItemCost(ItemLike item, int count) { this(BuiltInRegistries.ITEM.wrapAsHolder(item.asItem()), count); }

	public ItemStack itemStack() { return new ItemStack(item.value(), count); }
	/**
	 * Item only; game also matches components.
	 */
	public boolean test(ItemStack stack) { return stack.is(item.value()); }
}
