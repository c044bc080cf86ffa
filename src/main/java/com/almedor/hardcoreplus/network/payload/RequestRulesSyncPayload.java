/*
 * Empty client-to-server request for the current rules. The server answers through
 * NetworkRegistration.sendRulesTo with a SyncRulesPayload for that player only, without opening a
 * screen.
 */
package com.almedor.hardcoreplus.network.payload;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Client asks the server for the current rules (no reply screen). Carries no data. */
public record RequestRulesSyncPayload() implements CustomPacketPayload {
    public static final Type<RequestRulesSyncPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("modauthors_hardcore_plus", "request_rules_sync"));
    public static final RequestRulesSyncPayload INSTANCE = new RequestRulesSyncPayload();

    /**
     * Unit codec: nothing is written on encode, and decoding always yields the shared INSTANCE
     * rather than a new record.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, RequestRulesSyncPayload> STREAM_CODEC =
            StreamCodec.unit(INSTANCE);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
