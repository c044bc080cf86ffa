package com.almedor.hardcoreplus.world;

import com.almedor.hardcoreplus.HardcorePlus;
import com.almedor.hardcoreplus.config.PresetDefinition;
import com.almedor.hardcoreplus.config.Presets;
import com.almedor.hardcoreplus.config.RuleOverrides;
import com.almedor.hardcoreplus.config.RuleValidation;
import com.almedor.hardcoreplus.config.WorldRules;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * The per-world rules container. It holds a named {@link #presetId()} plus a sparse
 * {@link #overrides()} delta rather than a full copy of every rule.
 *
 * <p>The resolved, validated {@link WorldRules} view is cached at construction and kept in sync on
 * the mutators; callers read {@link #rules()}. Mutators mark the instance dirty so it is persisted
 * through {@link #save}.
 */
public final class HardcorePlusSavedData extends SavedData {
    public static final String DATA_NAME = "hixxys_hardcore_plus_world";

    /** The current schema version. */
    public static final int CURRENT_SCHEMA_VERSION = 1;

    /**
     * Every field is optional, so data written with fewer fields still loads and missing counts
     * read as zero.
     */
    private static final Codec<HardcorePlusSavedData> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.INT.optionalFieldOf("schema_version", CURRENT_SCHEMA_VERSION)
                    .forGetter(d -> d.schemaVersion),
            Codec.STRING.optionalFieldOf("preset", Presets.fallback().id())
                    .forGetter(d -> d.presetId),
            RuleOverrides.CODEC.optionalFieldOf("custom_overrides", RuleOverrides.EMPTY)
                    .forGetter(d -> d.overrides),
            Codec.INT.optionalFieldOf("dragon_kills", 0).forGetter(d -> d.dragonKills),
            Codec.INT.optionalFieldOf("wither_kills", 0).forGetter(d -> d.witherKills),
            Codec.INT.optionalFieldOf("mythic_dragon_kills", 0).forGetter(d -> d.mythicDragonKills),
            Codec.INT.optionalFieldOf("mythic_wither_kills", 0).forGetter(d -> d.mythicWitherKills),
            Codec.DOUBLE.optionalFieldOf("threat_override").forGetter(d -> Optional.ofNullable(d.threatOverride))
    ).apply(inst, HardcorePlusSavedData::new));

    private final int schemaVersion;
    private String presetId;
    private RuleOverrides overrides;
    private int dragonKills;
    private int witherKills;
    private int mythicDragonKills;
    private int mythicWitherKills;
    @Nullable private Double threatOverride;
    /** Resolved + validated, refreshed on any rule mutation; never recomputed per read. */
    private WorldRules cachedRules;

    private HardcorePlusSavedData(int schemaVersion, String presetId, RuleOverrides overrides, int dragonKills,
            int witherKills, int mythicDragonKills, int mythicWitherKills, Optional<Double> threatOverride) {
        this.schemaVersion = schemaVersion;
        // An unknown preset id from disk becomes the fallback preset rather than failing the load.
        this.presetId = Presets.byId(presetId) != null ? presetId : Presets.fallback().id();
        this.overrides = overrides;
        this.dragonKills = dragonKills;
        this.witherKills = witherKills;
        this.mythicDragonKills = mythicDragonKills;
        this.mythicWitherKills = mythicWitherKills;
        // A stored threat override is clamped on load as well as on set, so it always stays within
        // [0.0, 1.0].
        this.threatOverride = threatOverride.map(v -> Math.clamp(v, 0.0, 1.0)).orElse(null);
        // The cache must be built last, after presetId and overrides are both assigned.
        refreshCache();
    }

    /** A fresh per-world rules container: the fallback preset and no overrides. */
    public static HardcorePlusSavedData createBlank() {
        return new HardcorePlusSavedData(CURRENT_SCHEMA_VERSION, Presets.fallback().id(), RuleOverrides.EMPTY,
                0, 0, 0, 0, Optional.empty());
    }

    public static HardcorePlusSavedData load(CompoundTag tag, HolderLookup.Provider registries) {
        // resultOrPartial keeps whatever fields decoded after logging the error; only a total
        // failure falls back to a blank container.
        return CODEC.parse(registries.createSerializationContext(NbtOps.INSTANCE), tag)
                .resultOrPartial(err -> HardcorePlus.LOGGER.error("Failed to load Hardcore Plus world data: {}", err))
                .orElseGet(HardcorePlusSavedData::createBlank);
    }

    public static final SavedData.Factory<HardcorePlusSavedData> FACTORY =
            new SavedData.Factory<>(HardcorePlusSavedData::createBlank, HardcorePlusSavedData::load);

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        CODEC.encodeStart(registries.createSerializationContext(NbtOps.INSTANCE), this)
                .resultOrPartial(err -> HardcorePlus.LOGGER.error("Failed to save Hardcore Plus world data: {}", err))
                .ifPresent(nbt -> tag.merge((CompoundTag) nbt));
        return tag;
    }

    /** The selected preset id. */
    public String presetId() {
        return presetId;
    }

    /** The sparse per-field overrides on top of the preset. */
    public RuleOverrides overrides() {
        return overrides;
    }

    /** The resolved, validated rules view — the one and only cache; read this, never resolve. */
    public WorldRules rules() {
        return cachedRules;
    }

    /** The manual threat override, or {@code null} when none is set. */
    @Nullable
    public Double threatOverride() {
        return threatOverride;
    }

    public int dragonKills() {
        return dragonKills;
    }

    public int witherKills() {
        return witherKills;
    }

    public int mythicDragonKills() {
        return mythicDragonKills;
    }

    public int mythicWitherKills() {
        return mythicWitherKills;
    }

    /** Select a preset; an unknown id is ignored. Refreshes the cache and persists. */
    public void setPreset(String presetId) {
        // An unknown id keeps the current preset, yet the cache is still refreshed and the data
        // still marked dirty.
        this.presetId = Presets.byId(presetId) != null ? presetId : this.presetId;
        refreshCache();
        setDirty();
    }

    /** Replace the sparse overrides. Refreshes the cache and persists. */
    public void setOverrides(RuleOverrides overrides) {
        this.overrides = overrides;
        refreshCache();
        setDirty();
    }

    /** Set or clear the manual threat override; non-null is clamped to [0.0, 1.0]. */
    public void setThreatOverride(@Nullable Double value) {
        // Unlike preset changes, the threat override is not part of the rules view, so no cache
        // refresh is needed.
        this.threatOverride = value == null ? null : Math.clamp(value, 0.0, 1.0);
        setDirty();
    }

    /** Set the running boss-kill tallies (each clamped to non-negative). */
    public void setBossKills(int dragonKills, int witherKills, int mythicDragonKills, int mythicWitherKills) {
        this.dragonKills = Math.max(0, dragonKills);
        this.witherKills = Math.max(0, witherKills);
        this.mythicDragonKills = Math.max(0, mythicDragonKills);
        this.mythicWitherKills = Math.max(0, mythicWitherKills);
        setDirty();
    }

    /** Resolve preset + overrides and clamp to ranges; an unknown preset falls back to the default. */
    private void refreshCache() {
        // Resolution order: preset rules, then sparse overrides applied on top, then clamped to
        // valid ranges.
        PresetDefinition preset = Presets.byId(presetId);
        if (preset == null) {
            preset = Presets.fallback();
            presetId = preset.id();
        }
        cachedRules = RuleValidation.clamp(overrides.resolve(preset.rules()));
    }
}
