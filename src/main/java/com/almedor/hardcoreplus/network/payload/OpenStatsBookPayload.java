/*
 * Carries a StatsBookSummary from server to client so the client can open the stats book with it.
 * NetworkRegistration registers it as play-to-client and routes it to
 * ClientPayloadHandlers.handleOpenStatsBook.
 */
package com.almedor.hardcoreplus.network.payload;

import com.almedor.hardcoreplus.player.StatsBookSummary;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Server tells the client to open the stats book with this summary. */
public record OpenStatsBookPayload(StatsBookSummary summary) implements CustomPacketPayload {
    public static final Type<OpenStatsBookPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("modauthors_hardcore_plus", "open_stats_book"));

    /**
     * The summary is encoded by wrapping its own Codec with ByteBufCodecs.fromCodec, so any change
     * to StatsBookSummary.CODEC changes the wire format and needs matching client and server
     * builds.
     */
    public static final StreamCodec<ByteBuf, OpenStatsBookPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.fromCodec(StatsBookSummary.CODEC), OpenStatsBookPayload::summary,
            OpenStatsBookPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
