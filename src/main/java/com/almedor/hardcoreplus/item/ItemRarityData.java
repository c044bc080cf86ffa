package com.almedor.hardcoreplus.item;

import com.almedor.hardcoreplus.rarity.RarityTier;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;

import net.minecraft.resources.ResourceLocation;

/**
 * Component data for {@link com.almedor.hardcoreplus.data.ModDataComponents#ITEM_RARITY}.
 * Stored on an item stack to record its rolled {@link RarityTier} and the concrete
 * stat lines rolled onto it.
 */
public record ItemRarityData(
        int version,
        RarityTier rarity,
        List<StatLine> statLines
) {
    /** Current schema version. */
    public static final int CURRENT_VERSION = 1;

    /**
     * A missing "version" decodes as CURRENT_VERSION, so data saved before the field existed reads
     * as the current schema.
     */
    public static final Codec<ItemRarityData> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            Codec.INT.optionalFieldOf("version", CURRENT_VERSION).forGetter(ItemRarityData::version),
            RarityTier.CODEC.fieldOf("rarity").forGetter(ItemRarityData::rarity),
            StatLine.CODEC.listOf().optionalFieldOf("stat_lines", List.of()).forGetter(ItemRarityData::statLines)
    ).apply(instance, ItemRarityData::new));

    /** Creates data with no rolled stat lines. */
    public static ItemRarityData of(RarityTier rarity) {
        return new ItemRarityData(CURRENT_VERSION, rarity, List.of());
    }

    /** Creates data with a full set of rolled stat lines. */
    public static ItemRarityData rolled(RarityTier rarity, List<StatLine> statLines) {
        // The list is copied so later changes to the caller's list cannot alter stored component
        // data; List.copyOf also rejects null elements.
        return new ItemRarityData(CURRENT_VERSION, rarity, List.copyOf(statLines));
    }

    /**
     * A single rolled stat line: which stat was applied, and with what amount.
     *
     * @param statId the item stat definition id
     * @param amount the rolled amount for this item
     */
    public record StatLine(ResourceLocation statId, double amount) {
        /**
         * "amount" is required, so a stat line without one fails to decode.
         */
        public static final Codec<StatLine> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                ResourceLocation.CODEC.fieldOf("stat").forGetter(StatLine::statId),
                Codec.DOUBLE.fieldOf("amount").forGetter(StatLine::amount)
        ).apply(instance, StatLine::new));
    }
}
