/*
 * Defines the empty server-to-client message that asks a client to open the rules editor.
 * NetworkRegistration.sendRulesScreen sends the shared INSTANCE, and the client passes it to
 * ClientPayloadHandlers.handleOpenRulesScreen.
 */
package com.almedor.hardcoreplus.network.payload;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Server tells the client to open the rules editor. Carries no data. */
public record OpenRulesScreenPayload() implements CustomPacketPayload {
    public static final Type<OpenRulesScreenPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("modauthors_hardcore_plus", "open_rules_screen"));
    public static final OpenRulesScreenPayload INSTANCE = new OpenRulesScreenPayload();

    /**
     * StreamCodec.unit writes no bytes, and every decode returns INSTANCE, so adding a field here
     * would never reach the other side.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, OpenRulesScreenPayload> STREAM_CODEC =
            StreamCodec.unit(INSTANCE);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
