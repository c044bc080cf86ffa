/*
 * Shapeless crafting that takes exactly one shield and one other item. It upgrades the shield to
 * the tier whose material is that item, but only when that tier is the one right after the
 * shield's current order. The result is a copy of the input shield with the new tier applied.
 */
package com.almedor.hardcoreplus.shield;

import com.almedor.hardcoreplus.upgrade.ModRecipes;

import java.util.Optional;

import net.minecraft.core.HolderLookup;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/** Shapeless shield + tier-material upgrade to the next tier. */
public class ShieldTierRecipe extends CustomRecipe {
    public ShieldTierRecipe(CraftingBookCategory category) {
        super(category);
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // Any grid with room for the two required stacks qualifies.
        return width * height >= 2;
    }

    @Override
    public boolean matches(CraftingInput input, Level level) {
        return findUpgrade(input).isPresent();
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        Optional<Upgrade> upgrade = findUpgrade(input);
        if (upgrade.isEmpty()) {
            return ItemStack.EMPTY;
        }
        // Copying leaves the grid stack untouched and keeps the shield's existing components
        // before the new tier is written.
        ItemStack result = upgrade.get().shield().copy();
        ShieldTierService.applyTier(result, upgrade.get().target());
        return result;
    }

    @Override
    public ItemStack getResultItem(HolderLookup.Provider registries) {
        // Returns empty because the output depends on the specific shield placed in the grid.
        return ItemStack.EMPTY;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipes.SHIELD_TIER.get();
    }

    private record Upgrade(ItemStack shield, ShieldTierDefinition.Registered target) {
    }

    private static Optional<Upgrade> findUpgrade(CraftingInput input) {
        ItemStack shield = null;
        ItemStack material = null;
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.isEmpty()) {
                continue;
            }
            if (stack.getItem() instanceof ShieldItem) {
                // A second shield makes the grid invalid.
                if (shield != null) {
                    return Optional.empty();
                }
                shield = stack;
            } else {
                // Any second non-shield stack, even an identical one, makes the grid invalid.
                if (material != null) {
                    return Optional.empty();
                }
                material = stack;
            }
        }
        if (shield == null || material == null) {
            return Optional.empty();
        }
        ShieldTierDefinition.Registered target = ShieldTierRegistry.byMaterialItem(material.getItem()).orElse(null);
        // A current order of 0 or below counts as 0, so such a shield needs an order-1 material. A
        // shield at order 2 accepts only the order-3 material, so tiers cannot be skipped.
        if (target == null || target.definition().order() != Math.max(ShieldTierService.currentOrder(shield), 0) + 1) {
            return Optional.empty();
        }
        return Optional.of(new Upgrade(shield, target));
    }
}
