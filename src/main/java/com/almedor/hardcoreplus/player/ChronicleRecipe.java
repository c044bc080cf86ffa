/*
 * A custom crafting recipe that turns a lone plain Book into the Chronicle. The matches method
 * scans the whole grid and rejects anything but exactly one unmarked Book. The assemble method
 * returns a new Book with the STATS_BOOK marker and the Chronicle name, and the serializer comes
 * from ModRecipes.
 */
package com.almedor.hardcoreplus.player;

import com.almedor.hardcoreplus.data.ModDataComponents;
import com.almedor.hardcoreplus.upgrade.ModRecipes;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingBookCategory;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.CustomRecipe;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.Level;

/** Shapeless: one plain Book alone in the grid becomes the Hardcore Chronicle. */
public class ChronicleRecipe extends CustomRecipe {
    public ChronicleRecipe(CraftingBookCategory category) {
        super(category);
    }

    @Override
    public boolean canCraftInDimensions(int width, int height) {
        // Any grid with at least one cell fits, since a single item is needed, so the player's 2x2
        // grid works too.
        return width * height >= 1;
    }

    /** Exactly one Book that is not already a Chronicle, and nothing else. */
    @Override
    public boolean matches(CraftingInput input, Level level) {
        ItemStack book = null;
        for (int i = 0; i < input.size(); i++) {
            ItemStack stack = input.getItem(i);
            if (stack.isEmpty()) {
                continue;
            }
            // Fails on a second non-empty item, any non-Book, or a Book that is already a
            // Chronicle, so two Books or a Chronicle never match.
            if (book != null || !stack.is(Items.BOOK) || StatsBookHandler.isChronicle(stack)) {
                return false;
            }
            book = stack;
        }
        // An empty grid leaves book null, so it does not match.
        return book != null;
    }

    @Override
    public ItemStack assemble(CraftingInput input, HolderLookup.Provider registries) {
        // Built fresh rather than copied from the input, so nothing else on the crafted Book
        // carries over.
        ItemStack result = new ItemStack(Items.BOOK);
        result.set(ModDataComponents.STATS_BOOK.get(), StatsBookMarker.INSTANCE);
        result.set(DataComponents.ITEM_NAME, Component.translatable("screen.hixxys_hardcore_plus.chronicle"));
        return result;
    }

    @Override
    public RecipeSerializer<?> getSerializer() {
        return ModRecipes.CHRONICLE.get();
    }
}
