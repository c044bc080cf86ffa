/*
 * Holds the rarity tier and affix ids a mob rolled, with a codec that reads and writes them under
 * the keys version, rarity and affixes.
 */
package com.almedor.hardcoreplus.mob;

import com.almedor.hardcoreplus.rarity.RarityTier;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * Persisted record of what a mob rolled at spawn: its rarity and affix ids.
 */
public record MobModifierData(int version, RarityTier rarity, List<ResourceLocation> affixIds) {
    public static final int CURRENT_VERSION = 1;

    /**
     * Only rarity is required when decoding: a missing version decodes as CURRENT_VERSION (1) and
     * a missing affixes list decodes as an empty list.
     */
    public static final Codec<MobModifierData> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.INT.optionalFieldOf("version", CURRENT_VERSION).forGetter(MobModifierData::version),
            RarityTier.CODEC.fieldOf("rarity").forGetter(MobModifierData::rarity),
            ResourceLocation.CODEC.listOf().optionalFieldOf("affixes", List.of()).forGetter(MobModifierData::affixIds)
    ).apply(inst, MobModifierData::new));

    public static MobModifierData rolled(RarityTier rarity, List<ResourceLocation> affixIds) {
        // List.copyOf stores an unmodifiable copy, so later changes to the caller's list cannot
        // reach the record; it throws on null elements.
        return new MobModifierData(CURRENT_VERSION, rarity, List.copyOf(affixIds));
    }

    public boolean hasAffix(ResourceLocation id) {
        return affixIds.contains(id);
    }
}
