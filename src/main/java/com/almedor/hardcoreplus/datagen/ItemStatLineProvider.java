/*
 * Data generator for item stat lines and for the rarity-injection global loot modifier. builtins()
 * builds an insertion-ordered map from name to definition. Each definition holds an attribute id,
 * an operation, the allowed item classes, an integer, and per-tier value ranges. run encodes each
 * definition with ItemStatLineDefinition.CODEC into hardcore_plus/item_stats/<name>.json. It then
 * writes loot_modifiers/rarity_injection.json, which only takes effect because
 * LootScarcityProvider lists it in NeoForge's global_loot_modifiers index. All writes are joined
 * into one future.
 */
package com.almedor.hardcoreplus.datagen;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.almedor.hardcoreplus.item.ItemClass;
import com.almedor.hardcoreplus.item.ItemStatLineDefinition;
import com.almedor.hardcoreplus.rarity.RarityTier;
import com.mojang.serialization.JsonOps;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class ItemStatLineProvider implements DataProvider {
    private final PackOutput packOutput;

    public ItemStatLineProvider(PackOutput packOutput) {
        this.packOutput = packOutput;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput writer) {
        var futures = new ArrayList<CompletableFuture<?>>();

        var folder = this.packOutput.getOutputFolder(PackOutput.Target.DATA_PACK)
                .resolve("hixxys_hardcore_plus")
                .resolve("hardcore_plus/item_stats");

        // builtins() builds a fresh map on each run, so there is no shared state between runs.
        for (var entry : builtins().entrySet()) {
            var json = ItemStatLineDefinition.CODEC
                    .encodeStart(JsonOps.INSTANCE, entry.getValue())
                    .getOrThrow();
            // The map key is used directly as the file name, so "sharpened" is written as
            // sharpened.json.
            futures.add(DataProvider.saveStable(writer, json, folder.resolve(entry.getKey() + ".json")));
        }

        Path modifierFolder = this.packOutput.getOutputFolder(PackOutput.Target.DATA_PACK)
                .resolve("hixxys_hardcore_plus")
                .resolve("loot_modifiers");
        // The modifier JSON is built by hand. Its empty conditions array places no loot-condition
        // restriction on where the modifier applies.
        JsonObject modifier = new JsonObject();
        modifier.addProperty("type", "hixxys_hardcore_plus:rarity_injection");
        modifier.add("conditions", new JsonArray());
        futures.add(DataProvider.saveStable(writer, modifier, modifierFolder.resolve("rarity_injection.json")));

        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    /**
     * Each definition gives ranges only for RARE, EPIC, LEGENDARY and MYTHIC. Within a stat line,
     * each tier's minimum equals the previous tier's maximum, so the ranges join end to end
     * without gaps.
     */
    private static Map<String, ItemStatLineDefinition> builtins() {
        // "flat" adds a flat amount; "mult" multiplies the total, e.g. 0.05 attack speed is +5%.
        var flat = AttributeModifier.Operation.ADD_VALUE;
        var mult = AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL;

        var defs = new LinkedHashMap<String, ItemStatLineDefinition>();

        // A flat attack damage bonus. A mythic roll adds between 2.5 and 3.5 damage.
        defs.put("sharpened", new ItemStatLineDefinition(
                attr("attack_damage"), flat,
                Set.of(ItemClass.WEAPON, ItemClass.TOOL), 10,
                values(
                        rare(0.5, 1.0),
                        epic(1.0, 1.5),
                        legendary(1.5, 2.5),
                        mythic(2.5, 3.5))));

        // A multiplicative bonus. Traced through: a legendary 0.12 roll applied to an attack speed
        // of 1.6 gives 1.6 × 1.12 = 1.792.
        defs.put("swift_strike", new ItemStatLineDefinition(
                attr("attack_speed"), mult,
                Set.of(ItemClass.WEAPON, ItemClass.TOOL), 8,
                values(
                        rare(0.05, 0.08),
                        epic(0.08, 0.12),
                        legendary(0.12, 0.18),
                        mythic(0.18, 0.25))));

        defs.put("reinforced", new ItemStatLineDefinition(
                attr("armor"), flat,
                Set.of(ItemClass.ARMOR, ItemClass.SHIELD), 10,
                values(
                        rare(1.0, 1.5),
                        epic(1.5, 2.5),
                        legendary(2.5, 4.0),
                        mythic(4.0, 6.0))));

        // Shares the same item classes as "reinforced" but targets armor toughness, with smaller
        // flat ranges.
        defs.put("plating", new ItemStatLineDefinition(
                attr("armor_toughness"), flat,
                Set.of(ItemClass.ARMOR, ItemClass.SHIELD), 8,
                values(
                        rare(0.5, 1.0),
                        epic(1.0, 2.0),
                        legendary(2.0, 3.0),
                        mythic(3.0, 4.0))));

        defs.put("vitality", new ItemStatLineDefinition(
                attr("max_health"), flat,
                Set.of(ItemClass.ARMOR, ItemClass.SHIELD), 8,
                values(
                        rare(1.0, 2.0),
                        epic(2.0, 3.0),
                        legendary(3.0, 5.0),
                        mythic(5.0, 8.0))));

        // Limited to armor only. Traced through: a mythic 0.04 roll applied to a base movement
        // speed of 0.1 gives 0.104.
        defs.put("featherlight", new ItemStatLineDefinition(
                attr("movement_speed"), mult,
                Set.of(ItemClass.ARMOR), 6,
                values(
                        rare(0.01, 0.015),
                        epic(0.015, 0.02),
                        legendary(0.02, 0.03),
                        mythic(0.03, 0.04))));

        // A flat knockback resistance bonus. The top mythic roll adds 0.3.
        defs.put("weighted", new ItemStatLineDefinition(
                attr("knockback_resistance"), flat,
                Set.of(ItemClass.ARMOR), 6,
                values(
                        rare(0.05, 0.1),
                        epic(0.1, 0.15),
                        legendary(0.15, 0.2),
                        mythic(0.2, 0.3))));

        return defs;
    }

    /**
     * Turns "armor" into minecraft:generic.armor, matching the constants in
     * AffixDefinitionProvider.
     */
    private static ResourceLocation attr(String path) {
        return ResourceLocation.withDefaultNamespace("generic." + path);
    }

    /**
     * A LinkedHashMap keeps the tiers in argument order. If the same tier is passed twice, the
     * later range replaces the earlier one.
     */
    @SafeVarargs
    private static Map<RarityTier, ItemStatLineDefinition.ValueRange> values(
            Map.Entry<RarityTier, ItemStatLineDefinition.ValueRange>... ranges) {
        Map<RarityTier, ItemStatLineDefinition.ValueRange> map = new LinkedHashMap<>();
        for (var range : ranges) {
            map.put(range.getKey(), range.getValue());
        }
        return map;
    }

    /**
     * These four helpers differ only in the tier they pair with ValueRange.of(min, max), which
     * keeps the tables above short.
     */
    private static Map.Entry<RarityTier, ItemStatLineDefinition.ValueRange> rare(double min, double max) {
        return Map.entry(RarityTier.RARE, ItemStatLineDefinition.ValueRange.of(min, max));
    }

    private static Map.Entry<RarityTier, ItemStatLineDefinition.ValueRange> epic(double min, double max) {
        return Map.entry(RarityTier.EPIC, ItemStatLineDefinition.ValueRange.of(min, max));
    }

    private static Map.Entry<RarityTier, ItemStatLineDefinition.ValueRange> legendary(double min, double max) {
        return Map.entry(RarityTier.LEGENDARY, ItemStatLineDefinition.ValueRange.of(min, max));
    }

    private static Map.Entry<RarityTier, ItemStatLineDefinition.ValueRange> mythic(double min, double max) {
        return Map.entry(RarityTier.MYTHIC, ItemStatLineDefinition.ValueRange.of(min, max));
    }

    @Override
    public String getName() {
        return "Hardcore Plus: Item Stat Definitions";
    }
}
