/*
 * Holds the active stat-line definitions and draws random stat lines from them. ReloadListener
 * decodes each JSON file in the data-pack directory, apply validates the decoded definitions and
 * installs a new immutable map, and selectRandom draws from that map by item class and tier using
 * weighted picks without replacement. get and selectRandom read whatever map the latest reload
 * installed.
 */
package com.almedor.hardcoreplus.item;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.almedor.hardcoreplus.HardcorePlus;
import com.almedor.hardcoreplus.rarity.RarityTier;
import com.mojang.serialization.JsonOps;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.RandomSource;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.entity.ai.attributes.Attribute;

/**
 * Data-driven registry of {@link ItemStatLineDefinition}s, loaded from
 * {@code data/<ns>/hardcore_plus/item_stats/*.json}.
 */
public final class ItemStatRegistry {
    /** Data pack directory containing one json per stat line. */
    public static final String DIRECTORY = "hardcore_plus/item_stats";

    private ItemStatRegistry() {
    }

    public static final Gson GSON = new GsonBuilder().create();

    /**
     * Replaced as a whole on each reload rather than changed in place; volatile makes the newly
     * assigned map visible to threads that read it afterwards.
     */
    private static volatile Map<ResourceLocation, ItemStatLineDefinition> definitions = Map.of();

    /** Look up a definition by id. */
    public static Optional<ItemStatLineDefinition> get(ResourceLocation id) {
        // Unknown ids, e.g. a stat removed by a later reload, give an empty Optional rather than
        // null.
        return Optional.ofNullable(definitions.get(id));
    }

    /** Replace the active set of definitions. Used by the reload listener. */
    public static void apply(Map<ResourceLocation, ItemStatLineDefinition> parsed) {
        Map<ResourceLocation, ItemStatLineDefinition> validated = new HashMap<>();
        parsed.forEach((id, def) -> {
            // Accept only definitions with a known attribute, ordered ranges and at least one class.
            Attribute attribute = BuiltInRegistries.ATTRIBUTE.get(def.attribute());
            boolean ranges = def.values().values().stream().allMatch(r -> r.max() >= r.min());
            // A definition failing any check is dropped with a warning while the remaining
            // definitions still load.
            if (attribute == null || !ranges || def.classes().isEmpty()) {
                HardcorePlus.LOGGER.warn("Skipping item stat '{}': invalid attribute, ranges or empty classes", id);
                return;
            }
            validated.put(id, def);
        });
        // The immutable copy is built in full before assignment, so readers see either the old set
        // or the complete new one.
        definitions = Map.copyOf(validated);
        HardcorePlus.LOGGER.info("[Hardcore Plus] Loaded {} item stat definition(s)", validated.size());
    }

    /**
     * Select up to {@code count} stat lines for the given class at {@code tier}, weighted by
     * {@link ItemStatLineDefinition#weight()} without replacement.
     */
    public static List<ItemRarityData.StatLine> selectRandom(ItemClass itemClass, RarityTier tier, int count, RandomSource random) {
        // Candidates are rebuilt on each call from the current definitions; pool and weights stay
        // index-aligned, which the removals below rely on.
        List<ResourceLocation> pool = new ArrayList<>();
        List<Double> weights = new ArrayList<>();
        definitions.forEach((id, def) -> {
            if (def.appliesTo(itemClass, tier)) {
                pool.add(id);
                // Negative weights count as zero, so such a stat is only picked when every
                // remaining weight is zero.
                weights.add((double) Math.max(0, def.weight()));
            }
        });

        List<ItemRarityData.StatLine> out = new ArrayList<>(Math.min(count, pool.size()));
        // Stops after count picks or when the pool runs out, so asking for 4 lines with 2
        // candidates returns 2, and a count of 0 returns an empty list.
        for (int i = 0; i < count && !pool.isEmpty(); i++) {
            int pick = pickWeightedIndex(weights, random);
            ResourceLocation statId = pool.remove(pick);
            ItemStatLineDefinition def = definitions.get(statId);
            double value = def.sample(random, tier);
            // Removing the weight at the same index as the id keeps both lists aligned and makes
            // each stat eligible at most once per call.
            weights.remove(pick);
            out.add(new ItemRarityData.StatLine(statId, value));
        }
        return out;
    }

    private static int pickWeightedIndex(List<Double> weights, RandomSource random) {
        double total = 0;
        for (double w : weights) {
            total += w;
        }
        // With every remaining weight at zero, falls back to a uniform pick over the remaining
        // entries.
        if (total <= 0) {
            return random.nextInt(weights.size());
        }
        // Walks the cumulative weights: with weights 10, 30, 0 and a random 0.5, roll is 20, drops
        // to 10 after the first entry and to -20 after the second, so index 1 is picked.
        double roll = random.nextDouble() * total;
        for (int i = 0; i < weights.size(); i++) {
            roll -= weights.get(i);
            if (roll < 0) {
                return i;
            }
        }
        // Reached only if floating-point rounding leaves roll at or above zero after subtracting
        // the last weight.
        return weights.size() - 1;
    }

    /**
     * On each data reload, reads every JSON file under DIRECTORY and passes the decoded
     * definitions to ItemStatRegistry.apply.
     */
    public static final class ReloadListener extends SimpleJsonResourceReloadListener {
        public ReloadListener() {
            super(GSON, DIRECTORY);
        }

        @Override
        protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager resourceManager, ProfilerFiller profiler) {
            Map<ResourceLocation, ItemStatLineDefinition> parsed = new HashMap<>();
            // Files that fail to decode are logged and left out; resultOrPartial still keeps a
            // partial result when the codec produces one.
            files.forEach((id, json) -> ItemStatLineDefinition.CODEC
                    .parse(JsonOps.INSTANCE, json)
                    .resultOrPartial(err -> HardcorePlus.LOGGER.warn("Skipping item stat '{}': {}", id, err))
                    .ifPresent(def -> parsed.put(id, def)));
            // Validation runs only after every file is decoded, so the whole set is swapped in at
            // once.
            ItemStatRegistry.apply(parsed);
        }
    }
}
