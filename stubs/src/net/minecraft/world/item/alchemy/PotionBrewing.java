// Stand-in for net.minecraft.world.item.alchemy.PotionBrewing (not the real game/loader): the brewing stand's recipes (vanilla mixes plus NeoForge IBrewingRecipes).
package net.minecraft.world.item.alchemy;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.brewing.IBrewingRecipe;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;

public class PotionBrewing {
	private static volatile PotionBrewing active = new Builder().build();

	private final List<Item> containers;
	private final List<Mix> mixes;
	private final List<IBrewingRecipe> recipes;

	PotionBrewing(List<Item> containers, List<Mix> mixes, List<IBrewingRecipe> recipes) {
		this.containers = List.copyOf(containers);
		this.mixes = List.copyOf(mixes);
		this.recipes = List.copyOf(recipes);
	}

	public static PotionBrewing fireRegisterEvent(IEventBus gameBus, RegistryAccess registryAccess) {
		Builder builder = new Builder();
		addVanillaMixes(builder);
		gameBus.post(new RegisterBrewingRecipesEvent(builder, registryAccess));
		active = builder.build();
		return active;
	}

	public static PotionBrewing active() { return active; }

	public List<IBrewingRecipe> getRecipes() { return recipes; }

	static void addVanillaMixes(Builder builder) {
		builder.addContainer(Items.POTION);
		builder.addContainer(Items.SPLASH_POTION);
		builder.addContainer(Items.LINGERING_POTION);
		builder.addMix(Potions.WATER, Items.NETHER_WART, Potions.AWKWARD);
		builder.addMix(Potions.AWKWARD, Items.GHAST_TEAR, Potions.REGENERATION);
		builder.addMix(Potions.AWKWARD, Items.BLAZE_POWDER, Potions.STRENGTH);
		builder.addMix(Potions.AWKWARD, Items.GLISTERING_MELON_SLICE, Potions.HEALING);
		builder.addMix(Potions.AWKWARD, Items.MAGMA_CREAM, Potions.FIRE_RESISTANCE);
		builder.addMix(Potions.AWKWARD, Items.SUGAR, Potions.SWIFTNESS);
	}

	public boolean isIngredient(ItemStack ingredient) {
		return recipes.stream().anyMatch(r -> r.isIngredient(ingredient))
				|| mixes.stream().anyMatch(m -> ingredient.is(m.ingredient));
	}

	public boolean isInput(ItemStack input) {
		return recipes.stream().anyMatch(r -> r.isInput(input)) || containers.stream().anyMatch(input::is);
	}

	public boolean hasMix(ItemStack input, ItemStack ingredient) { return !mix(ingredient, input).isEmpty(); }

	public ItemStack mix(ItemStack ingredient, ItemStack input) {
		if (input.isEmpty() || ingredient.isEmpty()) return ItemStack.EMPTY;
		for (IBrewingRecipe recipe : recipes) {
			if (recipe.isInput(input) && recipe.isIngredient(ingredient)) {
				ItemStack out = recipe.getOutput(input, ingredient);
				if (!out.isEmpty()) return out;
			}
		}
		if (containers.stream().noneMatch(input::is)) return ItemStack.EMPTY;
		PotionContents contents = input.get(DataComponents.POTION_CONTENTS);
		if (contents == null || contents.potion().isEmpty()) return ItemStack.EMPTY;
		for (Mix mix : mixes) {
			if (contents.potion().get().is(mix.from) && ingredient.is(mix.ingredient)) {
				return PotionContents.createItemStack(input.getItem(), mix.to);
			}
		}
		return ItemStack.EMPTY;
	}

	record Mix(Holder<Potion> from, Item ingredient, Holder<Potion> to) {}

	public static class Builder {
		private final List<Item> containers = new ArrayList<>();
		private final List<Mix> mixes = new ArrayList<>();
		private final List<IBrewingRecipe> recipes = new ArrayList<>();

		public void addContainer(Item container) { containers.add(container); }
		public void addMix(Holder<Potion> from, Item ingredient, Holder<Potion> to) { mixes.add(new Mix(from, ingredient, to)); }
		public void addRecipe(IBrewingRecipe recipe) { recipes.add(recipe); }
		public PotionBrewing build() { return new PotionBrewing(containers, mixes, recipes); }
	}
}
