/*
 * Receives server payloads on the client: a rules sync overwrites the cached preset id and rules,
 * which other client code reads through the static getters, while the two open payloads replace
 * the current screen. Both fields are volatile, so a handler's write is visible to readers on any
 * thread.
 */
package com.almedor.hardcoreplus.client;

import com.almedor.hardcoreplus.client.screen.HardcoreRulesScreen;
import com.almedor.hardcoreplus.client.screen.StatsBookScreen;
import com.almedor.hardcoreplus.config.WorldRules;
import com.almedor.hardcoreplus.network.payload.OpenRulesScreenPayload;
import com.almedor.hardcoreplus.network.payload.OpenStatsBookPayload;
import com.almedor.hardcoreplus.network.payload.SyncRulesPayload;

import net.minecraft.client.Minecraft;
import net.neoforged.neoforge.network.handling.IPayloadContext;

/**
 * Handles client-bound payloads and caches the rules and preset id the server has synced.
 */
public final class ClientPayloadHandlers {
    private ClientPayloadHandlers() {}

    /**
     * presetId() returns this value until the first sync arrives; rules stays null until then,
     * which is what hasSyncedRules() tests.
     */
    private static volatile String presetId = "pain";
    private static volatile WorldRules rules = null;

    public static void handleRulesSync(SyncRulesPayload payload, IPayloadContext context) {
        presetId = payload.presetId();
        rules = payload.rules();
    }

    public static void handleOpenRulesScreen(OpenRulesScreenPayload payload, IPayloadContext context) {
        // Opens the rules screen with no parent and the false flag, unlike world creation, which
        // passes its screen and true.
        Minecraft.getInstance().setScreen(new HardcoreRulesScreen(null, false));
    }

    public static void handleOpenStatsBook(OpenStatsBookPayload payload, IPayloadContext context) {
        Minecraft.getInstance().setScreen(new StatsBookScreen(payload.summary()));
    }

    public static String presetId() { return presetId; }
    public static WorldRules rules() { return rules; }
    public static boolean hasSyncedRules() { return rules != null; }
}
