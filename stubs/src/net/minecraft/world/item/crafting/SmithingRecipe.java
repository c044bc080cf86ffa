// Stand-in for net.minecraft.world.item.crafting.SmithingRecipe (not the real game/loader): a smithing-table recipe.
package net.minecraft.world.item.crafting;

import net.minecraft.world.item.ItemStack;

/**
 * Types itself as smithing and fits a grid at least three wide and one high.
 */
public interface SmithingRecipe extends Recipe<SmithingRecipeInput> {
	boolean isTemplateIngredient(ItemStack stack);
	boolean isBaseIngredient(ItemStack stack);
	boolean isAdditionIngredient(ItemStack stack);

	@Override default RecipeType<?> getType() { return RecipeType.SMITHING; }
	@Override default boolean canCraftInDimensions(int width, int height) { return width >= 3 && height >= 1; }
}
