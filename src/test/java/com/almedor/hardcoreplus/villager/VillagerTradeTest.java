/*
 * Checks what a right-click on a villager adds to its offers: how many offers each profession and
 * level gets and what the offered items and prices are. Each test spawns villagers with a set
 * profession and level, clicks them through the shared player and reads the offer list back. The
 * second test forces a threat of 1 and a loot rarity chance of 1.0 so that rarity actually varies
 * across many weaponsmiths.
 */
package com.almedor.hardcoreplus.villager;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.almedor.hardcoreplus.TestWorld;
import com.almedor.hardcoreplus.config.RuleManager;
import com.almedor.hardcoreplus.config.RuleOverrides;
import com.almedor.hardcoreplus.data.ModDataComponents;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.MerchantOffer;
import org.junit.jupiter.api.Test;

/** J27: a right-click adds one offer per villager level, food of rare quality or gear priced by its rarity. */
class VillagerTradeTest {
    /**
     * Instance fields, so under JUnit's default per-method lifecycle each test gets its own server
     * and player.
     */
    private final MinecraftServer server = TestWorld.start(true);
    private final ServerPlayer player = TestWorld.join(server, "Trader", 0);

    private Villager villager(VillagerProfession profession, int level) {
        var villager = EntityType.VILLAGER.spawn(server.overworld(), new BlockPos(0, 64, 0), MobSpawnType.SPAWN_EGG);
        // The profession and level are set after spawning, overriding whatever the spawned
        // villager was given.
        villager.setVillagerData(villager.getVillagerData().setProfession(profession).setLevel(level));
        return villager;
    }

    /**
     * Returns the villager's full offer list after one main-hand right-click, not only the offers
     * that click added.
     */
    private List<MerchantOffer> click(Villager villager) {
        player.interactOn(villager, InteractionHand.MAIN_HAND);
        return villager.getOffers();
    }

    @Test
    void armorerGainsOneOfferPerLevel() {
        Villager armorer = villager(VillagerProfession.ARMORER, 2);
        assertEquals(1, click(armorer).size());
        // A repeated click at the same level adds nothing: level 2 holds one offer, level 3 holds
        // two.
        assertEquals(1, click(armorer).size());
        armorer.setVillagerData(armorer.getVillagerData().setLevel(3));
        assertEquals(2, click(armorer).size());
        // Librarians and villagers without a profession get no offer.
        assertTrue(click(villager(VillagerProfession.LIBRARIAN, 2)).isEmpty());
        assertTrue(click(villager(VillagerProfession.NONE, 2)).isEmpty());
    }

    @Test
    void foodCarriesRareQualityAndGearIsPricedByItsRarity() {
        var food = click(villager(VillagerProfession.FARMER, 2)).get(0);
        assertTrue(food.getResult().is(Items.COOKED_BEEF));
        assertEquals("hixxys_hardcore_plus:rare", food.getResult().get(ModDataComponents.FOOD_QUALITY.get()).tierId().toString());
        // The rare beef costs 3 of the first cost item.
        assertEquals(3, food.getCostA().getCount());

        TestWorld.console(server, "hardcoreplus debug threat 1");
        RuleManager.setOverrides(server.overworld(), RuleOverrides.CODEC.parse(JsonOps.INSTANCE,
                JsonParser.parseString("{\"item_rarity_loot_chance\": 1.0}")).getOrThrow());
        // Price by rarity id: an offer without a rarity component counts as id 0 (price 4), and id
        // 2 costs 12.
        int[] prices = {4, 6, 12, 20};
        int rolled = 0;
        // Sixty fresh weaponsmiths; only each one's first offer is checked.
        for (int i = 0; i < 60; i++) {
            var offer = click(villager(VillagerProfession.WEAPONSMITH, 2)).get(0);
            var rarity = offer.getResult().get(ModDataComponents.ITEM_RARITY.get());
            int tier = rarity == null ? 0 : rarity.rarity().id();
            rolled += tier;
            assertEquals(prices[tier], offer.getCostA().getCount());
        }
        // The sum of ids is above 0 only if at least one of the 60 offers rolled a rarity above id
        // 0.
        assertTrue(rolled > 0);
    }
}
