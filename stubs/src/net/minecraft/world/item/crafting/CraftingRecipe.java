// Stand-in for net.minecraft.world.item.crafting.CraftingRecipe (not the real game/loader): a crafting-table recipe.
package net.minecraft.world.item.crafting;

public interface CraftingRecipe extends Recipe<CraftingInput> {
	CraftingBookCategory category();

	@Override default RecipeType<?> getType() { return RecipeType.CRAFTING; }
}
