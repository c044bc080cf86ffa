/*
 * Sends the active preset id and the full WorldRules from server to client. NetworkRegistration
 * builds it from the overworld's saved data, in sendRulesTo for one player and in sendRulesSync
 * for everyone. The client handles it in ClientPayloadHandlers.handleRulesSync.
 */
package com.almedor.hardcoreplus.network.payload;

import com.almedor.hardcoreplus.config.WorldRules;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import io.netty.buffer.ByteBuf;

import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;

/** Server pushes the current rules + active preset id to a client. */
public record SyncRulesPayload(String presetId, WorldRules rules) implements CustomPacketPayload {
    public static final Type<SyncRulesPayload> TYPE =
            new Type<>(ResourceLocation.fromNamespaceAndPath("modauthors_hardcore_plus", "sync_rules"));

    /**
     * Map-shaped Codec with the keys "preset" and "rules". It is separate from the STREAM_CODEC
     * below and is not what travels over the network.
     */
    public static final Codec<SyncRulesPayload> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.STRING.fieldOf("preset").forGetter(SyncRulesPayload::presetId),
            WorldRules.CODEC.fieldOf("rules").forGetter(SyncRulesPayload::rules)
    ).apply(inst, SyncRulesPayload::new));

    /**
     * The preset id is written first as a UTF-8 string, then the rules through WorldRules.CODEC;
     * decoding reads them in the same order, so the two entries must stay in this order.
     */
    public static final StreamCodec<ByteBuf, SyncRulesPayload> STREAM_CODEC = StreamCodec.composite(
            ByteBufCodecs.STRING_UTF8, SyncRulesPayload::presetId,
            ByteBufCodecs.fromCodec(WorldRules.CODEC), SyncRulesPayload::rules,
            SyncRulesPayload::new);

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
