/*
 * Generates the data files for six shield tiers and one recipe file during data generation. run
 * builds an ordered map from tier name to ShieldTierDefinition, encodes each definition with that
 * type's codec into JSON and writes it to its own file. It then writes a recipe JSON with two
 * properties. Each write returns a future, and run returns one future that joins them all.
 */
package com.almedor.hardcoreplus.datagen;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.almedor.hardcoreplus.shield.ShieldTierDefinition;
import com.mojang.serialization.JsonOps;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;

public class ShieldTierProvider implements DataProvider {
    private final PackOutput packOutput;

    public ShieldTierProvider(PackOutput packOutput) {
        this.packOutput = packOutput;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput writer) {
        ArrayList<CompletableFuture<?>> futures = new ArrayList<>();
        // getOutputFolder(DATA_PACK) points at the pack's data folder, so the diamond tier, for
        // example, is written to
        // data/hixxys_hardcore_plus/hardcore_plus/shield_tiers/diamond.json.
        Path folder = packOutput.getOutputFolder(PackOutput.Target.DATA_PACK)
                .resolve("hixxys_hardcore_plus").resolve("hardcore_plus/shield_tiers");
        Map<String, ShieldTierDefinition> tiers = new LinkedHashMap<>();
        // The map key only becomes the file name and is not part of the encoded JSON. The wooden
        // tier uses minecraft:air as its item id and zero for the last three values.
        tiers.put("wooden", new ShieldTierDefinition(0, ResourceLocation.withDefaultNamespace("air"), 336, 0f, 0f, 0.0f));
        tiers.put("iron", new ShieldTierDefinition(1, ResourceLocation.withDefaultNamespace("iron_ingot"), 448, 0.05f, 1f, 0.1f));
        tiers.put("copper", new ShieldTierDefinition(2, ResourceLocation.withDefaultNamespace("copper_ingot"), 512, 0.08f, 1.5f, 0.15f));
        tiers.put("emerald", new ShieldTierDefinition(3, ResourceLocation.withDefaultNamespace("emerald"), 592, 0.12f, 2f, 0.2f));
        tiers.put("diamond", new ShieldTierDefinition(4, ResourceLocation.withDefaultNamespace("diamond"), 836, 0.15f, 2.5f, 0.3f));
        tiers.put("netherite", new ShieldTierDefinition(5, ResourceLocation.withDefaultNamespace("netherite_ingot"), 1236, 0.18f, 3f, 0.4f));
        for (Map.Entry<String, ShieldTierDefinition> entry : tiers.entrySet()) {
            // getOrThrow throws if the codec rejects a definition, which fails the run before any
            // later tier is queued.
            JsonElement json = ShieldTierDefinition.CODEC.encodeStart(JsonOps.INSTANCE, entry.getValue()).getOrThrow();
            futures.add(DataProvider.saveStable(writer, json, folder.resolve(entry.getKey() + ".json")));
        }
        JsonObject recipe = new JsonObject();
        recipe.addProperty("type", "hixxys_hardcore_plus:shield_tier");
        recipe.addProperty("category", "misc");
        futures.add(DataProvider.saveStable(writer, recipe,
                packOutput.getOutputFolder(PackOutput.Target.DATA_PACK)
                        .resolve("hixxys_hardcore_plus").resolve("recipe/shield_tier.json")));
        // The combined future completes once every write has finished, and it completes
        // exceptionally if any write fails.
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    @Override
    public String getName() {
        return "Hardcore Plus: Shield Tiers";
    }
}
