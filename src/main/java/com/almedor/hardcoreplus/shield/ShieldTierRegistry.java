package com.almedor.hardcoreplus.shield;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.almedor.hardcoreplus.HardcorePlus;
import com.almedor.hardcoreplus.shield.ShieldTierDefinition.Registered;
import com.mojang.serialization.JsonOps;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.Item;

/**
 * In-memory shield-tier registry. The reload listener parses tier files and {@link #apply populates}
 * it; everything else only reads. Backed by a volatile immutable map so reads are lock-free and safe
 * across reloads. A non-base tier without a known upgrade material is dropped at apply time.
 */
public final class ShieldTierRegistry {

    private ShieldTierRegistry() {}

    public static final String DIRECTORY = "hardcore_plus/shield_tiers";

    /** Gson used to parse tier files. */
    public static final Gson GSON = new GsonBuilder().create();

    /**
     * Replaced whole, never mutated, so a reader always sees one complete set; a reload swaps the
     * reference in a single write.
     */
    private static volatile Map<ResourceLocation, Registered> byId = Map.of();

    /** Registered tier with this id, if any. */
    public static Optional<Registered> get(ResourceLocation id) {
        return Optional.ofNullable(byId.get(id));
    }

    /** The registered tier keyed by this item, if any. */
    public static Optional<Registered> byMaterialItem(Item item) {
        // Linear scan; if two tiers share a material item, which one is found first is not defined
        // because the map has no order.
        return byId.values().stream()
                .filter(tier -> tier.definition().materialItem().map(item::equals).orElse(false))
                .findFirst();
    }

    /** The lowest-order tier (the starting tier), if any are registered. */
    public static Optional<Registered> firstTier() {
        return byId.values().stream().min(Comparator.comparingInt(t -> t.definition().order()));
    }

    /** The tier whose order is one above the given tier's, or empty if none exists. An unknown
     * {@code currentId} yields the first tier. */
    public static Optional<Registered> nextTier(ResourceLocation currentId) {
        // An id that is not registered, including one dropped on reload, is treated as pre-tier,
        // so the caller gets the starting tier.
        Registered current = byId.get(currentId);
        if (current == null) {
            return firstTier();
        }
        // Needs orders to be consecutive: a gap (for example 0, 1, 3) makes tier 1 look like the
        // last tier.
        return byId.values().stream()
                .filter(tier -> tier.definition().order() == current.definition().order() + 1)
                .findFirst();
    }

    /** All registered tiers, lowest {@code order} first. */
    public static List<Registered> ordered() {
        return byId.values().stream()
                .sorted(Comparator.comparingInt(t -> t.definition().order()))
                .toList();
    }

    /** Installs parsed tiers (validating each tier's material item first) as the active set. */
    public static void apply(Map<ResourceLocation, ShieldTierDefinition> parsed) {
        Map<ResourceLocation, Registered> validated = new HashMap<>();
        parsed.forEach((id, def) -> {
            // Order 0 is the base tier and needs no upgrade material; every other tier must have a
            // material item that resolved.
            boolean materialKnown = def.order() == 0 || def.materialItem().isPresent();
            if (!materialKnown) {
                HardcorePlus.LOGGER.warn("Skipping shield tier '{}': unknown upgrade material", id);
                return;
            }
            validated.put(id, new Registered(id, def));
        });
        // The copy is immutable and is published only after every entry is checked, so no reader
        // sees a half-built set.
        byId = Map.copyOf(validated);
        HardcorePlus.LOGGER.info("[Hardcore Plus] Loaded {} shield tier definition(s)", validated.size());
    }

    /** Installs tiers as the active set without validating their material items. */
    static void applyUnchecked(Map<ResourceLocation, ShieldTierDefinition> parsed) {
        Map<ResourceLocation, Registered> seeded = new HashMap<>();
        parsed.forEach((id, def) -> seeded.put(id, new Registered(id, def)));
        byId = Map.copyOf(seeded);
    }

    /** Reload listener wiring parsed JSON into the registry. */
    public static final class ReloadListener extends SimpleJsonResourceReloadListener {

        public ReloadListener() {
            super(GSON, DIRECTORY);
        }

        @Override
        protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager resourceManager,
                             ProfilerFiller profiler) {
            Map<ResourceLocation, ShieldTierDefinition> parsed = new HashMap<>();
            // A file that fails to parse is logged and skipped, and the other files still load; a
            // partial result is kept only if the codec returns one.
            files.forEach((id, json) -> ShieldTierDefinition.CODEC
                    .parse(JsonOps.INSTANCE, json)
                    .resultOrPartial(err -> HardcorePlus.LOGGER.warn("Skipping shield tier '{}': {}", id, err))
                    .ifPresent(def -> parsed.put(id, def)));

            // Runs even when nothing parsed, so an empty directory empties the registry and does
            // not keep the old tiers.
            ShieldTierRegistry.apply(parsed);
        }
    }
}
