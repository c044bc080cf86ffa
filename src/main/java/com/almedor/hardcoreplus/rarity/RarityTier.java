/*
 * Defines the five ordered rarity tiers, each with a numeric id, a lowercase serialized name and a
 * chat color. The serialized name drives the string codec and the name lookups, while the network
 * codec sends the ordinal instead.
 */
package com.almedor.hardcoreplus.rarity;

import io.netty.buffer.ByteBuf;

import java.util.Arrays;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.util.StringRepresentable;

/**
 * The five rarity tiers. COMMON has no base affixes.
 */
public enum RarityTier implements StringRepresentable {
    COMMON(0, "common", ChatFormatting.GRAY),
    RARE(1, "rare", ChatFormatting.AQUA),
    EPIC(2, "epic", ChatFormatting.LIGHT_PURPLE),
    LEGENDARY(3, "legendary", ChatFormatting.GOLD),
    MYTHIC(4, "mythic", ChatFormatting.RED);

    public static final EnumCodec<RarityTier> CODEC = StringRepresentable.fromEnum(RarityTier::values);
    /**
     * Encodes a tier as its ordinal and decodes by indexing values(), so the wire id must fall in
     * 0..4 and reordering the constants changes what each id means.
     */
    public static final StreamCodec<ByteBuf, RarityTier> STREAM_CODEC = ByteBufCodecs.idMapper(
            id -> RarityTier.values()[id],
            tier -> tier.ordinal());

    /** Base number of normal affixes per tier, indexed by ordinal. */
    public static final int[] BASE_AFFIX_COUNTS = {0, 1, 2, 3, 0};

    /**
     * Each constant's id equals its ordinal as declared.
     */
    private final int id;
    private final String name;
    private final ChatFormatting color;

    RarityTier(int id, String name, ChatFormatting color) {
        this.id = id;
        this.name = name;
        this.color = color;
    }

    public int id() {
        return this.id;
    }

    public ChatFormatting color() {
        return this.color;
    }

    public boolean isMythic() {
        return this == MYTHIC;
    }

    public boolean isCommon() {
        return this == COMMON;
    }

    @Override
    public String getSerializedName() {
        return this.name;
    }

    /** Look up by serialized name, or {@code null}. */
    public static RarityTier byNameSafe(String name) {
        // Matches ignoring case, so "EPIC" and "epic" both give EPIC; an unknown or null name
        // matches nothing and yields null.
        return Arrays.stream(values()).filter(t -> t.name.equalsIgnoreCase(name)).findFirst().orElse(null);
    }

    /**
     * Same lookup as byNameSafe, with a miss as an empty Optional instead of null.
     */
    public static Optional<RarityTier> byPath(String path) {
        return Optional.ofNullable(byNameSafe(path));
    }
}
