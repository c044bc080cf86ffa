/*
 * Carries a preset id and per-rule overrides from the client's editor to the server.
 * NetworkRegistration.handleUpdateRules drops it unless the sender is an operator or the
 * single-player host. It also ignores a blank id and treats null overrides as RuleOverrides.EMPTY
 * before calling RuleManager.applyClientUpdate.
 */
package com.almedor.hardcoreplus.network.payload;

import com.almedor.hardcoreplus.config.RuleOverrides;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/**
 * Client sends an updated preset + per-rule overrides. The server validates the sender's
 * rights before applying.
 */
public record UpdateRulesPayload(String presetId, RuleOverrides overrides) implements CustomPacketPayload {
    public static final Type<UpdateRulesPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("modauthors_hardcore_plus", "update_rules"));

    /**
     * The preset id is read first as a UTF-8 string, then the overrides through
     * RuleOverrides.CODEC; encoding and decoding share this order.
     */
    public static final StreamCodec<ByteBuf, UpdateRulesPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, UpdateRulesPayload::presetId,
            ByteBufCodecs.fromCodec(RuleOverrides.CODEC), UpdateRulesPayload::overrides,
            UpdateRulesPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
