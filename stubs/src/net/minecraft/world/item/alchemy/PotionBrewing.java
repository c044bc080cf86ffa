// Stand-in for net.minecraft.world.item.alchemy.PotionBrewing (not the real game/loader): the brewing stand's recipes, those registered through RegisterBrewingRecipesEvent.
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.brewing.IBrewingRecipe;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;

public class PotionBrewing {
	private static volatile PotionBrewing active = new Builder().build();

	private final List<IBrewingRecipe> recipes;

	PotionBrewing(List<IBrewingRecipe> recipes) { this.recipes = List.copyOf(recipes); }

	public static PotionBrewing fireRegisterEvent(IEventBus gameBus) {
		Builder builder = new Builder();
		gameBus.post(new RegisterBrewingRecipesEvent(builder));
		active = builder.build();
		return active;
	}

	public static PotionBrewing active() { return active; }

	public boolean isIngredient(ItemStack ingredient) { return recipes.stream().anyMatch(r -> r.isIngredient(ingredient)); }
	public boolean isInput(ItemStack input) { return recipes.stream().anyMatch(r -> r.isInput(input)); }

	/**
	 * Only recipes added through RegisterBrewingRecipesEvent take part here; the game's built-in
	 * potion mixes, such as nether wart turning water into an awkward potion, are absent.
	 */
	public ItemStack mix(ItemStack ingredient, ItemStack input) {
		for (IBrewingRecipe recipe : recipes) {
			if (recipe.isInput(input) && recipe.isIngredient(ingredient)) {
				ItemStack out = recipe.getOutput(input, ingredient);
				if (!out.isEmpty()) return out;
			}
		}
		return ItemStack.EMPTY;
	}

	public static class Builder {
		private final List<IBrewingRecipe> recipes = new ArrayList<>();

		public void addRecipe(IBrewingRecipe recipe) { recipes.add(recipe); }
		public PotionBrewing build() { return new PotionBrewing(recipes); }
	}
}
