// Stand-in for net.minecraft.world.item.crafting.CustomRecipe (not the real game/loader): a code-defined crafting recipe with a book category.
package net.minecraft.world.item.crafting;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;

public abstract class CustomRecipe implements CraftingRecipe {
	private final CraftingBookCategory category;

	public CustomRecipe(CraftingBookCategory category) { this.category = category; }

	@Override public CraftingBookCategory category() { return category; }
	@Override public boolean isSpecial() { return true; }
	@Override public ItemStack getResultItem(HolderLookup.Provider registries) { return ItemStack.EMPTY; }
}
