/*
 * Registers the mod's custom recipe serializers through one deferred register. Each holder only
 * resolves after register attaches the register to the mod event bus, so calls such as
 * HardcoreSmithingRecipe.getSerializer must come after that registration has run.
 */
package com.almedor.hardcoreplus.upgrade;

import com.almedor.hardcoreplus.player.ChronicleRecipe;
import com.almedor.hardcoreplus.shield.ShieldTierRecipe;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SimpleCraftingRecipeSerializer;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Custom recipe serializers. The smithing serializer backs {@link HardcoreSmithingRecipe}
 * ({@code hixxys_hardcore_plus:hardcore_upgrade} in data); the crafting serializers back
 * {@link com.almedor.hardcoreplus.shield.ShieldTierRecipe} and {@link ChronicleRecipe}.
 * Registered via {@link #register}.
 */
public final class ModRecipes {

	private ModRecipes() {}

	/**
	 * Every entry's id gets this namespace prefix, e.g. hixxys_hardcore_plus:shield_tier.
	 */
	private static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
			DeferredRegister.create(Registries.RECIPE_SERIALIZER, "hixxys_hardcore_plus");

	public static final DeferredHolder<RecipeSerializer<?>, HardcoreSmithingRecipe.Serializer> HARDCORE_UPGRADE =
			SERIALIZERS.register("hardcore_upgrade", HardcoreSmithingRecipe.Serializer::new);

	/**
	 * SimpleCraftingRecipeSerializer builds each recipe from the factory and stores only the
	 * crafting category, so these recipes carry no ingredient data in JSON.
	 */
	public static final DeferredHolder<RecipeSerializer<?>, SimpleCraftingRecipeSerializer<ShieldTierRecipe>> SHIELD_TIER =
			SERIALIZERS.register("shield_tier", () -> new SimpleCraftingRecipeSerializer<>(ShieldTierRecipe::new));

	public static final DeferredHolder<RecipeSerializer<?>, SimpleCraftingRecipeSerializer<ChronicleRecipe>> CHRONICLE =
			SERIALIZERS.register("chronicle", () -> new SimpleCraftingRecipeSerializer<>(ChronicleRecipe::new));

	/**
	 * Must be called once during mod construction, before the registry events fire.
	 */
	public static void register(IEventBus modBus) {
		SERIALIZERS.register(modBus);
	}
}
