/*
 * Feeds cooked beef, with or without a food quality component, to fresh players and compares the
 * resulting food level, saturation and Regeneration effect. eat() sets the hunger first and uses
 * the item through the server game mode. It then ticks 40 times so the eating completes before the
 * values are read.
 */
package com.almedor.hardcoreplus.food;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.almedor.hardcoreplus.TestWorld;
import com.almedor.hardcoreplus.data.ModDataComponents;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** J28: eating food with a quality tier adds the tier's nutrition, saturation and (legendary) Regeneration. */
class FoodQualityTest {
    private final MinecraftServer server = TestWorld.start(true);

    /**
     * Each call joins a new player under the given name, so no two cases share food data. A null
     * tier means plain beef.
     */
    private ServerPlayer eat(String name, String tier, int hunger) {
        var player = TestWorld.join(server, name, 0);
        ItemStack beef = new ItemStack(Items.COOKED_BEEF);
        if (tier != null) {
            beef.set(ModDataComponents.FOOD_QUALITY.get(), FoodQualityData.of(ResourceLocation.fromNamespaceAndPath("hixxys_hardcore_plus", tier)));
        }
        player.setItemInHand(InteractionHand.MAIN_HAND, beef);
        player.getFoodData().setFoodLevel(hunger);
        // useItem only starts eating; the food is applied during the ticks that follow.
        player.gameMode.useItem(player, player.serverLevel(), beef, InteractionHand.MAIN_HAND);
        TestWorld.tick(server, 40);
        return player;
    }

    @Test
    void rareBeefFeedsOneMoreThanPlainBeef() {
        FoodData plain = eat("Plain", null, 10).getFoodData();
        FoodData rare = eat("Rare", "rare", 10).getFoodData();
        // Rare beef gives one more food point and 0.1 more saturation than plain beef eaten from
        // the same hunger of 10.
        assertEquals(plain.getFoodLevel() + 1, rare.getFoodLevel());
        assertEquals(plain.getSaturationLevel() + 0.1F, rare.getSaturationLevel(), 1e-4);
    }

    @Test
    void legendaryAddsRegenerationAndAnUndefinedTierAddsNothing() {
        var legendary = eat("Legend", "legendary", 8);
        // Cooked beef restores 8, and legendary adds 3: 8 + 8 + 3 = 19, which stays under the cap
        // of 20 so the bonus is visible.
        assertEquals(8 + 8 + 3, legendary.getFoodData().getFoodLevel());
        assertTrue(legendary.hasEffect(MobEffects.REGENERATION));
        var common = eat("Common", "common", 8);
        // Common is a tier with no bonus defined, so it gives exactly what plain beef does.
        assertEquals(8 + 8, common.getFoodData().getFoodLevel());
        assertFalse(common.hasEffect(MobEffects.REGENERATION));
    }
}
