package com.almedor.hardcoreplus.network;

import com.almedor.hardcoreplus.HardcorePlus;
import com.almedor.hardcoreplus.client.ClientPayloadHandlers;
import com.almedor.hardcoreplus.config.RuleManager;
import com.almedor.hardcoreplus.config.RuleOverrides;
import com.almedor.hardcoreplus.network.payload.OpenRulesScreenPayload;
import com.almedor.hardcoreplus.network.payload.OpenStatsBookPayload;
import com.almedor.hardcoreplus.network.payload.RequestRulesSyncPayload;
import com.almedor.hardcoreplus.network.payload.RequestStatsBookPayload;
import com.almedor.hardcoreplus.network.payload.SyncRulesPayload;
import com.almedor.hardcoreplus.network.payload.UpdateRulesPayload;
import com.almedor.hardcoreplus.player.StatsBookHandler;
import com.almedor.hardcoreplus.world.HardcorePlusSavedData;

import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.network.registration.HandlerThread;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

/**
 * Payload handlers and senders. Rule updates are only accepted from players
 * allowed to configure the rules (operators, or the integrated-server host) — the
 * rules are applied server-side.
 */
public final class NetworkRegistration {
    /**
     * Both sides must register with the same version string; a client and server whose values
     * differ fail the payload channel negotiation.
     */
    private static final String PROTOCOL_VERSION = "1";

    private NetworkRegistration() {
    }

    @SubscribeEvent
    public static void onRegisterPayloads(RegisterPayloadHandlersEvent event) {
        PayloadRegistrar registrar = event.registrar(PROTOCOL_VERSION);
        // Handlers run on the main server or client thread, so they may touch world data and
        // players directly instead of the network thread.
        registrar.executesOn(HandlerThread.MAIN);

        // client -> server
        registrar.playToServer(RequestRulesSyncPayload.TYPE, RequestRulesSyncPayload.STREAM_CODEC,
                (payload, context) -> sendRulesTo((ServerPlayer) context.player()));
        // The payload comes from any connected client, so the handler checks permissions itself
        // before anything is applied.
        registrar.playToServer(UpdateRulesPayload.TYPE, UpdateRulesPayload.STREAM_CODEC,
                (payload, context) -> handleUpdateRules((ServerPlayer) context.player(), payload));
        registrar.playToServer(RequestStatsBookPayload.TYPE, RequestStatsBookPayload.STREAM_CODEC,
                (payload, context) -> StatsBookHandler.openFor((ServerPlayer) context.player()));

        // server -> client: registered on both sides, since a server refuses to send a payload it
        // never registered. The lambdas keep the client-only handler class from loading on a
        // dedicated server; it is only loaded when a client runs a handler.
        registrar.playToClient(SyncRulesPayload.TYPE, SyncRulesPayload.STREAM_CODEC,
                (payload, context) -> ClientPayloadHandlers.handleRulesSync(payload, context));
        registrar.playToClient(OpenRulesScreenPayload.TYPE, OpenRulesScreenPayload.STREAM_CODEC,
                (payload, context) -> ClientPayloadHandlers.handleOpenRulesScreen(payload, context));
        registrar.playToClient(OpenStatsBookPayload.TYPE, OpenStatsBookPayload.STREAM_CODEC,
                (payload, context) -> ClientPayloadHandlers.handleOpenStatsBook(payload, context));
    }

    private static void handleUpdateRules(ServerPlayer player, UpdateRulesPayload payload) {
        MinecraftServer server = player.getServer();
        // A player detached from a server has no world to update, so the request is dropped
        // without a reply.
        if (server == null) return;
        if (!mayConfigure(player)) {
            HardcorePlus.LOGGER.warn("[Hardcore Plus] Denied rules update from unauthorized player {}",
                    player.getGameProfile().getName());
            // The second argument true shows the denial in the action bar rather than in chat.
            player.displayClientMessage(Component.translatable("commands.hardcoreplus.denied"), true);
            return;
        }
        String presetId = payload.presetId();
        // A blank preset id is ignored silently, with no denial message and no log line.
        if (presetId == null || presetId.isBlank()) return;
        // Missing overrides are treated as no overrides, so the preset is applied unchanged.
        RuleOverrides overrides = payload.overrides() == null ? RuleOverrides.EMPTY : payload.overrides();
        RuleManager.applyClientUpdate(server, presetId, overrides);
        HardcorePlus.LOGGER.info("[Hardcore Plus] {} applied preset '{}' with overrides",
                player.getGameProfile().getName(), presetId);
    }

    /** Operators may always configure; in single-player the host counts as one. */
    public static boolean mayConfigure(ServerPlayer player) {
        // Permission level 2 is the usual operator level for cheat commands.
        if (player.hasPermissions(Commands.LEVEL_GAMEMASTERS)) return true;
        MinecraftServer server = player.getServer();
        // Lets the host of an integrated server configure rules even when cheats are off and its
        // permission level is below 2.
        return server != null && server.isSingleplayerOwner(player.getGameProfile());
    }

    // ---- server -> client senders ---------------------------------------------------------

    /** Sends the current rules to one player (no screen opened). */
    public static void sendRulesTo(ServerPlayer player) {
        MinecraftServer server = player.getServer();
        if (server == null) return;
        // Rules are always read from the overworld's saved data, whichever dimension the player is
        // in.
        HardcorePlusSavedData data = RuleManager.data(server.overworld());
        PacketDistributor.sendToPlayer(player, new SyncRulesPayload(data.presetId(), data.rules()));
    }

    /** Asks the client to open the rules editor. */
    public static void sendRulesScreen(ServerPlayer player) {
        PacketDistributor.sendToPlayer(player, OpenRulesScreenPayload.INSTANCE);
    }

    /** Broadcasts new rules to everyone. */
    public static void sendRulesSync(MinecraftServer server, HardcorePlusSavedData data) {
        SyncRulesPayload payload = new SyncRulesPayload(data.presetId(), data.rules());
        // Goes to every player on the server, including the one who made the change.
        PacketDistributor.sendToAllPlayers(payload);
    }
}
