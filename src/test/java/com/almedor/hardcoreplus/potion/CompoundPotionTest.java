/*
 * Brews through the overworld's PotionBrewing by mixing one ingredient with a potion stack in a
 * chosen container. An awkward splash potion with a blaze rod stays a splash potion and holds the
 * mod's inferno potion, while a water base or an unlisted ingredient gives an empty stack.
 */
package com.almedor.hardcoreplus.potion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.almedor.hardcoreplus.TestWorld;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import org.junit.jupiter.api.Test;

/** J30: awkward potion (any container) + one of six ingredients brews the mod's compound potion in the same container. */
class CompoundPotionTest {
    /**
     * JUnit builds a new instance for each test method, so each test starts its own server and
     * reads its brewing table.
     */
    private final PotionBrewing brewing = TestWorld.start(true).overworld().potionBrewing();

    private ItemStack brew(Item container, Holder<Potion> input, Item ingredient) {
        // mix takes the ingredient first and the potion stack second, and returns an empty stack
        // when nothing brews.
        return brewing.mix(new ItemStack(ingredient), PotionContents.createItemStack(container, input));
    }

    private static String potion(ItemStack stack) {
        // Reads the potion holder from the stack's contents and returns its registry id; it fails
        // on a stack with no potion contents.
        return BuiltInRegistries.POTION.getKey(stack.get(DataComponents.POTION_CONTENTS).potion().get().value()).toString();
    }

    @Test
    void splashAwkwardPotionWithBlazeRodBrewsSplashInferno() {
        var out = brew(Items.SPLASH_POTION, Potions.AWKWARD, Items.BLAZE_ROD);
        assertTrue(out.is(Items.SPLASH_POTION));
        assertEquals("hixxys_hardcore_plus:inferno", potion(out));
    }

    @Test
    void nothingBrewsFromWaterOrWithAnUnknownIngredient() {
        // Water is not a valid base even with a listed ingredient, and a spawner is not a listed
        // ingredient even on an awkward base.
        assertTrue(brew(Items.POTION, Potions.WATER, Items.BLAZE_ROD).isEmpty());
        assertTrue(brew(Items.POTION, Potions.AWKWARD, Items.SPAWNER).isEmpty());
    }
}
