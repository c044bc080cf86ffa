/*
 * Empty client-to-server request to open the stats book. On receipt, the server calls
 * StatsBookHandler.openFor for the sending player on the main thread.
 */
package com.almedor.hardcoreplus.network.payload;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Client asks to open the stats book. Carries no data. */
public record RequestStatsBookPayload() implements CustomPacketPayload {
    public static final Type<RequestStatsBookPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("modauthors_hardcore_plus", "request_stats_book"));
    public static final RequestStatsBookPayload INSTANCE = new RequestStatsBookPayload();

    /**
     * No bytes go on the wire; the TYPE id alone picks the server handler, and decoding returns
     * INSTANCE.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestStatsBookPayload> STREAM_CODEC =
            StreamCodec.unit(INSTANCE);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
