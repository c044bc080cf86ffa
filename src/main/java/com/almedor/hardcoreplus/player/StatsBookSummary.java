/*
 * Carries stats, the preset name and the world day count from server to client. It has two
 * encodings: a named-field Codec and a StreamCodec for the network packet.
 */
package com.almedor.hardcoreplus.player;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;

/**
 * Snapshot the client needs to render the Chronicle GUI. Built server-side when the player
 * interacts; serialized via the {@code OpenStatsBookPayload} packet.
 */
public record StatsBookSummary(PlayerHardcoreStats stats, String presetName, long worldDays) {
    /**
     * stats and preset are required keys, so decoding fails without them, while a missing
     * world_days decodes as 0.
     */
    public static final Codec<StatsBookSummary> CODEC =
            RecordCodecBuilder.create(inst -> inst.group(
                    PlayerHardcoreStats.CODEC.fieldOf("stats").forGetter(StatsBookSummary::stats),
                    Codec.STRING.fieldOf("preset").forGetter(StatsBookSummary::presetName),
                    Codec.LONG.optionalFieldOf("world_days", 0L).forGetter(StatsBookSummary::worldDays))
                    .apply(inst, StatsBookSummary::new));

    /**
     * The order of fields sets the wire order: stats (encoded through its Codec), then a UTF-8
     * string, then a variable-length long. Both sides must use this same codec.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, StatsBookSummary> STREAM_CODEC =
            StreamCodec.composite(
                    ByteBufCodecs.fromCodec(PlayerHardcoreStats.CODEC),
                    StatsBookSummary::stats,
                    ByteBufCodecs.STRING_UTF8,
                    StatsBookSummary::presetName,
                    ByteBufCodecs.VAR_LONG,
                    StatsBookSummary::worldDays,
                    StatsBookSummary::new);
}
