/*
 * Runs item stacks through NeoForge's global loot modifiers with a chest context, optionally with
 * a source entity. First it sets rules through the same call the editor's Done uses and replaces
 * the overworld random with a fixed roll. The tests check several outcomes: chest loot shrinks
 * counts by the loot multiplier and rolls a rarity that adds a natural attribute modifier,
 * already-rolled items pass through unchanged, elite mob sources roll their drops, and scarcity
 * spares protected items. loot() and rules() are public so that other tests can reuse them, as
 * SurvivalPressureTest does with rules().
 */
package com.almedor.hardcoreplus.loot;

import static org.junit.jupiter.api.Assertions.*;

import com.almedor.hardcoreplus.TestWorld;
import com.almedor.hardcoreplus.config.RuleManager;
import com.almedor.hardcoreplus.config.RuleOverrides;
import com.almedor.hardcoreplus.data.ModDataComponents;
import com.almedor.hardcoreplus.item.ItemRarityData;
import com.almedor.hardcoreplus.rarity.RarityTier;
import com.almedor.hardcoreplus.upgrade.UpgradeTest;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.LootParams;
import net.minecraft.world.level.storage.loot.parameters.LootContextParamSets;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.neoforged.neoforge.common.loot.LootModifierManager;
import org.junit.jupiter.api.Test;

public class LootRarityTest {
    /** Source null: a chest. */
    public static ObjectArrayList<ItemStack> loot(MinecraftServer server, Entity source, ItemStack... stacks) {
        LootParams.Builder params = new LootParams.Builder(server.overworld());
        if (source != null) params.withParameter(LootContextParams.THIS_ENTITY, source);
        return LootModifierManager.modify(new ObjectArrayList<>(stacks),
                new LootContext.Builder(params.create(LootContextParamSets.CHEST)).create(Optional.empty()));
    }

    /** As the rules editor's Done. */
    public static void rules(MinecraftServer server, String preset, String overrides) {
        // The overrides are parsed with the rules codec, and getOrThrow fails the test on JSON the
        // codec rejects.
        RuleManager.applyClientUpdate(server, preset, RuleOverrides.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(overrides)).getOrThrow());
    }

    static MinecraftServer start(String preset, String overrides, double roll) {
        MinecraftServer server = TestWorld.start(true);
        rules(server, preset, overrides);
        // Every loot roll reads this one fixed value, so a given setup always gives the same
        // result.
        server.overworld().random = TestWorld.fixed(roll);
        return server;
    }

    static ItemRarityData rarity(ItemStack stack) {
        return stack.get(ModDataComponents.ITEM_RARITY.get());
    }

    @Test
    void chestLootRollsRarityAndShrinksCounts() {
        // A rarity chance of 1 makes every eligible item roll, and a loot multiplier of 0.5 halves
        // the 10 ingots to 5. The roll of 0.99 gives rare.
        MinecraftServer server = start("apocalypse", "{\"item_rarity_loot_chance\":1,\"loot_multiplier\":0.5}", 0.99);
        var out = loot(server, null, new ItemStack(Items.IRON_INGOT, 10), new ItemStack(Items.IRON_SWORD));
        assertEquals(5, out.get(0).getCount());
        ItemStack sword = out.get(1);
        assertEquals(RarityTier.RARE, rarity(sword).rarity());
        var line = rarity(sword).statLines().get(0);
        var modifiers = sword.get(DataComponents.ATTRIBUTE_MODIFIERS).modifiers();
        // An iron sword carries two base modifiers, attack damage and attack speed, so the rolled
        // stat is the third, with the id "natural/" followed by the stat path.
        assertEquals(3, modifiers.size());
        assertEquals("natural/" + line.statId().getPath(), modifiers.get(2).modifier().id().getPath());
        assertEquals(line.amount(), modifiers.get(2).modifier().amount());
        // rolled: untouched
        ItemStack again = loot(server, null, sword.copy()).get(0);
        assertEquals(rarity(sword), rarity(again));
        assertEquals(sword.get(DataComponents.ATTRIBUTE_MODIFIERS), again.get(DataComponents.ATTRIBUTE_MODIFIERS));
        // the best chest roll
        server.overworld().random = TestWorld.fixed(0);
        assertEquals(RarityTier.LEGENDARY, rarity(loot(server, null, new ItemStack(Items.IRON_SWORD)).get(0)).rarity());
    }

    @Test
    void eliteDropsRollAndCommonDropsDoNot() {
        // A drop chance of 1 makes every elite drop roll, and the fixed roll of 0.0 falls under
        // the 0.1 mythic chance.
        MinecraftServer server = start("apocalypse", "{\"elite_drop_rarity_chance\":1,\"mythic_elite_drop_chance\":0.1}", 0.0);
        TestWorld.console(server, "hardcoreplus debug mobrarity legendary");
        Entity legendary = EntityType.ZOMBIE.spawn(server.overworld(), new BlockPos(0, 64, 0), MobSpawnType.NATURAL);
        TestWorld.console(server, "hardcoreplus debug mobrarity common");
        Entity common = EntityType.ZOMBIE.spawn(server.overworld(), new BlockPos(0, 64, 0), MobSpawnType.NATURAL);
        assertEquals(RarityTier.MYTHIC, rarity(loot(server, legendary, new ItemStack(Items.IRON_SWORD)).get(0)).rarity());
        // The common zombie's drop gets no rarity component at all.
        assertNull(rarity(loot(server, common, new ItemStack(Items.IRON_SWORD)).get(0)));
    }

    @Test
    void scarcityKeepsProtectedItems() {
        // A chance of 0 turns off rarity rolls, so only the scarcity of 0.5 acts on the stacks.
        MinecraftServer server = start("pain", "{\"item_rarity_loot_chance\":0,\"loot_multiplier\":0.5}", 0.99);
        ItemStack upgraded = UpgradeTest.smith(server, new ItemStack(Items.IRON_AXE), Items.REDSTONE);
        var out = loot(server, null, new ItemStack(Items.IRON_INGOT, 3), new ItemStack(Items.IRON_INGOT),
                new ItemStack(Items.ENCHANTED_GOLDEN_APPLE, 3), new ItemStack(Items.IRON_SWORD), upgraded);
        // The 3 ingots come out as 1, while the single ingot and the plain sword are gone. The
        // enchanted golden apples and the upgraded axe pass through whole.
        assertEquals("[1 minecraft:iron_ingot, 3 minecraft:enchanted_golden_apple, 1 minecraft:iron_axe]", out.toString());
    }
}
