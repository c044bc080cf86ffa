package com.almedor.hardcoreplus.potion;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.almedor.hardcoreplus.TestWorld;

import java.util.List;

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
    private final PotionBrewing brewing = TestWorld.start(true).overworld().potionBrewing();

    private ItemStack brew(Item container, Holder<Potion> input, Item ingredient) {
        return brewing.mix(new ItemStack(ingredient), PotionContents.createItemStack(container, input));
    }

    private static String potion(ItemStack stack) {
        return BuiltInRegistries.POTION.getKey(stack.get(DataComponents.POTION_CONTENTS).potion().get().value()).toString();
    }

    @Test
    void splashAwkwardPotionWithBlazeRodBrewsSplashInferno() {
        var out = brew(Items.SPLASH_POTION, Potions.AWKWARD, Items.BLAZE_ROD);
        assertTrue(out.is(Items.SPLASH_POTION));
        assertEquals("hixxys_hardcore_plus:inferno", potion(out));
    }

    @Test
    void eachIngredientBrewsItsCompoundInEveryContainerAndNothingElseBrews() {
        List<Item> ingredients = List.of(Items.GHAST_TEAR, Items.BREEZE_ROD, Items.HEART_OF_THE_SEA,
                Items.BLAZE_ROD, Items.GLISTERING_MELON_SLICE, Items.GOLDEN_APPLE);
        List<String> names = List.of("restoration", "expedition", "depths", "inferno", "vigor", "bulwark");
        for (Item container : List.of(Items.POTION, Items.SPLASH_POTION, Items.LINGERING_POTION)) {
            for (int i = 0; i < 6; i++) {
                var out = brew(container, Potions.AWKWARD, ingredients.get(i));
                assertTrue(out.is(container));
                assertEquals("hixxys_hardcore_plus:" + names.get(i), potion(out));
            }
            assertTrue(brew(container, Potions.WATER, Items.BLAZE_ROD).isEmpty());
            assertTrue(brew(container, Potions.AWKWARD, Items.SPAWNER).isEmpty());
        }
    }
}
