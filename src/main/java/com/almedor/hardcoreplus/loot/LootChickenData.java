package com.almedor.hardcoreplus.loot;

import com.almedor.hardcoreplus.rarity.RarityTier;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Marks a chicken as a loot chicken and carries which tier was rolled.
 * Immutable — a tier is decided once at spawn.
 */
public record LootChickenData(int version, RarityTier tier) {

    /**
     * Bump when the stored shape changes; records saved without a version field decode as this
     * value.
     */
    public static final int CURRENT_VERSION = 1;

    /**
     * The version is optional on read so older saves still decode, while the tier is required and
     * fails decoding when absent.
     */
    public static final Codec<LootChickenData> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.INT.optionalFieldOf("version", CURRENT_VERSION).forGetter(LootChickenData::version),
            RarityTier.CODEC.fieldOf("tier").forGetter(LootChickenData::tier)
    ).apply(inst, LootChickenData::new));

    public static LootChickenData of(RarityTier tier) {
        return new LootChickenData(CURRENT_VERSION, tier);
    }
}
