/*
 * Despite its name, this data generator writes several separate files. They are the loot_scarcity
 * global loot modifier, the loot_protected item tag, a chronicle recipe, three food-quality tier
 * files, and NeoForge's global loot modifier index. Every file is hand-built JSON saved with
 * saveStable, and all the writes are joined into one future. The index also points at
 * rarity_injection.json, which ItemStatLineProvider writes. Both providers must run for the index
 * to resolve.
 */
package com.almedor.hardcoreplus.datagen;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

public class LootScarcityProvider implements DataProvider {

    /** Default entries written to the loot_protected item tag. */
    private static final String[] PROTECTED_ITEMS = {
            "minecraft:dragon_egg",
            "minecraft:elytra",
            "minecraft:nether_star",
            "minecraft:heart_of_the_sea",
            "minecraft:heavy_core",
            "minecraft:totem_of_undying",
            "minecraft:enchanted_golden_apple",
            "minecraft:netherite_upgrade_smithing_template"
    };

    private final PackOutput packOutput;

    public LootScarcityProvider(PackOutput packOutput) {
        this.packOutput = packOutput;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput writer) {
        var futures = new ArrayList<CompletableFuture<?>>();
        var dataFolder = this.packOutput.getOutputFolder(PackOutput.Target.DATA_PACK);

        // The empty conditions array places no loot-condition restriction on where the scarcity
        // modifier applies.
        JsonObject modifier = new JsonObject();
        modifier.addProperty("type", "hixxys_hardcore_plus:loot_scarcity");
        modifier.add("conditions", new JsonArray());
        futures.add(DataProvider.saveStable(writer, modifier, dataFolder
                .resolve("hixxys_hardcore_plus")
                .resolve("loot_modifiers/loot_scarcity.json")));

        // The tag file has only "values" and no "replace" field. Its entries are therefore added
        // alongside other packs' entries for the same tag. The tags/item path is what
        // ModTags.Items.LOOT_PROTECTED resolves to.
        JsonObject tag = new JsonObject();
        JsonArray values = new JsonArray();
        for (String item : PROTECTED_ITEMS) {
            values.add(item);
        }
        tag.add("values", values);
        futures.add(DataProvider.saveStable(writer, tag, dataFolder
                .resolve("hixxys_hardcore_plus")
                .resolve("tags/item/loot_protected.json")));

        // Only the recipe type and a category are written. Any other fields are left to that
        // recipe type's serializer.
        JsonObject chronicle = new JsonObject();
        chronicle.addProperty("type", "hixxys_hardcore_plus:chronicle");
        chronicle.addProperty("category", "misc");
        futures.add(DataProvider.saveStable(writer, chronicle, dataFolder
                .resolve("hixxys_hardcore_plus")
                .resolve("recipe/chronicle.json")));

        // The bonuses climb across the three tiers: nutrition goes 1, 2, 3 and saturation goes
        // 0.1, 0.2, 0.4. Only the legendary tier adds an effect.
        var qualityFolder = dataFolder.resolve("hixxys_hardcore_plus")
                .resolve("hardcore_plus/food_quality");

        JsonObject rare = new JsonObject();
        rare.addProperty("nutrition_bonus", 1);
        rare.addProperty("saturation_bonus", 0.1);
        futures.add(DataProvider.saveStable(writer, rare, qualityFolder.resolve("rare.json")));

        JsonObject epic = new JsonObject();
        epic.addProperty("nutrition_bonus", 2);
        epic.addProperty("saturation_bonus", 0.2);
        futures.add(DataProvider.saveStable(writer, epic, qualityFolder.resolve("epic.json")));

        JsonObject legendary = new JsonObject();
        legendary.addProperty("nutrition_bonus", 3);
        legendary.addProperty("saturation_bonus", 0.4);
        // A duration of 100 ticks is 5 seconds, and amplifier 0 means effect level I.
        var effect = new JsonObject();
        effect.addProperty("id", "minecraft:regeneration");
        effect.addProperty("duration", 100);
        effect.addProperty("amplifier", 0);
        legendary.add("effect", effect);
        futures.add(DataProvider.saveStable(writer, legendary, qualityFolder.resolve("legendary.json")));

        // The index lives in the neoforge namespace. NeoForge applies listed modifiers in order,
        // so rarity injection runs before loot scarcity on each loot roll.
        JsonObject index = new JsonObject();
        JsonArray entries = new JsonArray();
        entries.add("hixxys_hardcore_plus:rarity_injection");
        entries.add("hixxys_hardcore_plus:loot_scarcity");
        index.add("entries", entries);
        futures.add(DataProvider.saveStable(writer, index,
                dataFolder.resolve("neoforge").resolve("loot_modifiers/global_loot_modifiers.json")));

        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    @Override
    public String getName() {
        return "Hardcore Plus: Loot Scarcity Rules";
    }
}
