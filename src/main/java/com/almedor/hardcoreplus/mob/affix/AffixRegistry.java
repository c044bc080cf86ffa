package com.almedor.hardcoreplus.mob.affix;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.almedor.hardcoreplus.HardcorePlus;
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
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;

/**
 * Registry of {@link AffixDefinition}s, populated from JSON via a {@link
 * SimpleJsonResourceReloadListener} so datapacks can add or override affixes. Reads go through an
 * immutable snapshot that is swapped as a whole on reload.
 */
public final class AffixRegistry {
    public static final String DIRECTORY = "hardcore_plus/affixes";
    public static final Gson GSON = new GsonBuilder().create();

    /**
     * Volatile reference to an immutable map: readers see either the old or the new set, never a
     * partly built one.
     */
    private static volatile Map<ResourceLocation, AffixDefinition> definitions = Map.of();

    private AffixRegistry() {}

    public static Optional<AffixDefinition> get(ResourceLocation id) {
        return Optional.ofNullable(definitions.get(id));
    }

    public static boolean isEmpty() {
        return definitions.isEmpty();
    }

    /** Replaces the registry with the given definitions, skipping any that reference an unknown attribute. */
    public static void apply(Map<ResourceLocation, AffixDefinition> parsed) {
        Map<ResourceLocation, AffixDefinition> validated = new HashMap<>();
        parsed.forEach((id, def) -> {
            // Only modifier attributes are checked here; unknown required_attributes are instead
            // handled per mob by hasRequiredAttributes, which rejects the affix.
            boolean attributesKnown = def.modifiers().stream()
                    .allMatch(entry -> BuiltInRegistries.ATTRIBUTE.get(entry.attribute()) != null);
            if (!attributesKnown) {
                HardcorePlus.LOGGER.warn("Skipping affix '{}': references an unknown attribute", id);
                return;
            }
            validated.put(id, def);
        });
        // Replaces the whole map, so affixes dropped from datapacks disappear on reload.
        AffixRegistry.definitions = Map.copyOf(validated);
        HardcorePlus.LOGGER.info("[Hardcore Plus] Loaded {} affix definition(s)", validated.size());
    }

    /**
     * Picks up to {@code count} distinct affixes by weighted selection among those whose required
     * attributes the mob has, weighted by each affix's weight and the dimension's weighting.
     */
    public static List<ResourceLocation> selectRandom(Mob mob, int count, RandomSource random, ResourceLocation dimension) {
        // Returns an empty list, never null, so callers can persist the result directly.
        if (count <= 0 || definitions.isEmpty()) {
            return List.of();
        }
        List<ResourceLocation> candidates = new ArrayList<>();
        List<Double> weights = new ArrayList<>();
        for (Map.Entry<ResourceLocation, AffixDefinition> entry : definitions.entrySet()) {
            AffixDefinition def = entry.getValue();
            if (!hasRequiredAttributes(mob, def)) {
                continue;
            }
            // Example: weight 20 with a dimension weight of 0.5 gives 10.0.
            double weight = Math.max(0, def.weight()) * def.dimensionWeight(dimension);
            // A zero weight disables the affix, or excludes it in this dimension.
            if (weight <= 0) {
                continue;
            }
            candidates.add(entry.getKey());
            weights.add(weight);
        }

        List<ResourceLocation> chosen = new ArrayList<>(Math.min(count, candidates.size()));
        // Picking without replacement keeps affixes distinct; if fewer candidates than count
        // remain, fewer are returned.
        for (int picks = 0; picks < count && !candidates.isEmpty(); picks++) {
            int index = pickWeightedIndex(weights, random);
            // Both lists are removed from at the same index so weights stay aligned with
            // candidates.
            chosen.add(candidates.remove(index));
            weights.remove(index);
        }
        return chosen;
    }

    private static boolean hasRequiredAttributes(Mob mob, AffixDefinition def) {
        for (ResourceLocation attributeId : def.requiredAttributes()) {
            Attribute attribute = BuiltInRegistries.ATTRIBUTE.get(attributeId);
            // A mob lacking the attribute instance entirely fails the check, matching the null
            // skip in MobAttributeHandler.
            if (attribute == null || mob.getAttribute(BuiltInRegistries.ATTRIBUTE.wrapAsHolder(attribute)) == null) {
                return false;
            }
        }
        return true;
    }

    private static int pickWeightedIndex(List<Double> weights, RandomSource random) {
        double total = 0;
        for (double w : weights) {
            total += w;
        }
        double roll = random.nextDouble() * total;
        for (int i = 0; i < weights.size(); i++) {
            // Example: weights [10, 30], roll 25: 25-10=15, 15-30<0, so index 1 is chosen.
            roll -= weights.get(i);
            if (roll < 0) {
                return i;
            }
        }
        // Guards against floating-point rounding leaving the roll at or just above zero after the
        // loop.
        return weights.size() - 1;
    }

    /** Bridges the reload listener to {@link #apply}, decoding each JSON file via the shared codec. */
    public static final class ReloadListener extends SimpleJsonResourceReloadListener {
        public ReloadListener() {
            super(GSON, DIRECTORY);
        }

        @Override
        protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager resourceManager, ProfilerFiller profiler) {
            Map<ResourceLocation, AffixDefinition> parsed = new HashMap<>();
            // Files that fail to decode are logged and skipped; partial results are kept when the
            // codec can recover.
            files.forEach((id, json) -> AffixDefinition.CODEC.parse(JsonOps.INSTANCE, json)
                    .resultOrPartial(err -> HardcorePlus.LOGGER.warn("Skipping affix '{}': {}", id, err))
                    .ifPresent(def -> parsed.put(id, def)));
            AffixRegistry.apply(parsed);
        }
    }
}
