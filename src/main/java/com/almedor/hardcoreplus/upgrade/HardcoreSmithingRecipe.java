/*
 * Defines a smithing recipe whose result is built from the inputs rather than stored. matches
 * requires the netherite upgrade template in slot 0 and non-empty base and addition stacks, then
 * hands the decision to ItemUpgradeService.canApply using the server world's rules. assemble
 * copies the base and applies whichever upgrade the registry links to the addition's item. The
 * stored ingredients only drive isTemplateIngredient and the codecs, while the base and addition
 * checks go to the upgrade service and registry. Serializer reads the three ingredients from
 * recipe JSON and writes them over the network.
 */
package com.almedor.hardcoreplus.upgrade;

import com.almedor.hardcoreplus.config.RuleManager;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.HolderLookup;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.SmithingRecipe;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import net.minecraft.world.level.Level;

/**
 * Smithing upgrades: {@code netherite template (template) + upgradable base
 * (base) + stat material (addition)} produces a copy of the base item with the
 * matching upgrade applied (see {@link #assemble}).
 */
public class HardcoreSmithingRecipe implements SmithingRecipe {

	/**
	 * Only template is consulted at runtime; base and addition are kept so the codecs can
	 * round-trip the recipe.
	 */
	private final Ingredient template;
	private final Ingredient base;
	private final Ingredient addition;

	public HardcoreSmithingRecipe(Ingredient template, Ingredient base, Ingredient addition) {
		this.template = template;
		this.base = base;
		this.addition = addition;
	}

	@Override
	public boolean matches(SmithingRecipeInput input, Level level) {
		// Slots follow the smithing order: 0 template, 1 base, 2 addition.
		ItemStack tmpl = input.getItem(0);
		ItemStack baseStack = input.getItem(1);
		ItemStack add = input.getItem(2);

		if (!tmpl.is(Items.NETHERITE_UPGRADE_SMITHING_TEMPLATE)) return false;
		if (add.isEmpty() || baseStack.isEmpty()) return false;

		if (level instanceof ServerLevel serverLevel) {
			// canApply re-checks that the addition is a registered material, the base is
			// upgradable, a unique upgrade is not already present, and a slot is free.
			return ItemUpgradeService.canApply(baseStack, add, RuleManager.rules(serverLevel));
		}
		// Client side never matches; the server is authoritative.
		return false;
	}

	@Override
	public ItemStack assemble(SmithingRecipeInput input, HolderLookup.Provider registries) {
		// The copy matters because apply mutates its stack in place; without it the input item
		// would change before the craft is taken.
		ItemStack base = input.getItem(1).copy();
		ItemStack add = input.getItem(2);
		if (base.isEmpty()) return ItemStack.EMPTY;

		UpgradeDefinition.Registered reg = UpgradeRegistry.byMaterialItem(add.getItem()).orElse(null);
		// The registry is rebuilt on reload, so a material that matched earlier can be gone now;
		// the result is then empty.
		if (reg == null) return ItemStack.EMPTY;

		ItemUpgradeService.apply(base, reg);
		return base;
	}

	@Override
	public ItemStack getResultItem(HolderLookup.Provider registries) {
		// No fixed output; the modified base is computed in assemble().
		return ItemStack.EMPTY;
	}

	@Override
	public boolean isTemplateIngredient(ItemStack stack) {
		return template.test(stack);
	}

	@Override
	public boolean isBaseIngredient(ItemStack stack) {
		return ItemUpgradeService.isUpgradableBase(stack);
	}

	@Override
	public boolean isAdditionIngredient(ItemStack stack) {
		// Accepts any registered material item, whatever the recipe's addition ingredient says.
		return UpgradeRegistry.byMaterialItem(stack.getItem()).isPresent();
	}

	@Override
	public RecipeSerializer<?> getSerializer() {
		return ModRecipes.HARDCORE_UPGRADE.get();
	}

	// ── Serializer ──────────────────────────────────────────────────────────────

	public static class Serializer implements RecipeSerializer<HardcoreSmithingRecipe> {

		/**
		 * All three keys are required (fieldOf), so recipe JSON missing any of them fails to
		 * parse.
		 */
		private static final MapCodec<HardcoreSmithingRecipe> CODEC =
				RecordCodecBuilder.mapCodec(inst -> inst.group(
						Ingredient.CODEC.fieldOf("template").forGetter(r -> r.template),
						Ingredient.CODEC.fieldOf("base").forGetter(r -> r.base),
						Ingredient.CODEC.fieldOf("addition").forGetter(r -> r.addition)
				).apply(inst, HardcoreSmithingRecipe::new));

		/**
		 * Pair order must match the constructor's template, base, addition parameters.
		 */
		private static final StreamCodec<RegistryFriendlyByteBuf, HardcoreSmithingRecipe> STREAM_CODEC =
				StreamCodec.composite(
						Ingredient.CONTENTS_STREAM_CODEC, r -> r.template,
						Ingredient.CONTENTS_STREAM_CODEC, r -> r.base,
						Ingredient.CONTENTS_STREAM_CODEC, r -> r.addition,
						HardcoreSmithingRecipe::new
				);

		@Override
		public MapCodec<HardcoreSmithingRecipe> codec() {
			return CODEC;
		}

		@Override
		public StreamCodec<RegistryFriendlyByteBuf, HardcoreSmithingRecipe> streamCodec() {
			return STREAM_CODEC;
		}
	}
}
