/*
 * Checks that rules chosen before a world exists are applied when a fresh server starts and that
 * the rules and the threat override are still there after a stop and a second start. The same
 * files map is handed to both starts, so the second server loads what the first one saved.
 */
package com.almedor.hardcoreplus.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import com.almedor.hardcoreplus.TestWorld;
import com.almedor.hardcoreplus.config.Presets;
import com.almedor.hardcoreplus.config.RuleManager;
import com.almedor.hardcoreplus.config.RuleOverrides;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.neoforged.fml.loading.StandInServer;
import org.junit.jupiter.api.Test;

/** J2: world-creation rules are applied at server start to a fresh hardcore world, and rules survive save and load. */
class WorldRulesTest {
    @Test
    void pendingRulesApplyToAFreshHardcoreWorldAndSurviveARestart() {
        PendingWorldRules.set("hell", RuleOverrides.withRareChance(0.3));
        Map<String, CompoundTag> files = new HashMap<>();
        MinecraftServer server = StandInServer.start(true, true, null, files);
        // Starting the server consumes the pending rules.
        assertFalse(PendingWorldRules.isConfigured());
        TestWorld.console(server, "hardcoreplus debug threat 0.4");
        // Stopping the server writes its saved data into the files map.
        server.stopServer();

        HardcorePlusSavedData data = RuleManager.data(StandInServer.start(true, true, null, files).overworld());
        assertEquals("hell", data.presetId());
        assertEquals(0.3, data.rules().rareChance());
        // Only the rare chance was overridden; the epic chance stays at the HELL preset's value.
        assertEquals(Presets.HELL.rules().epicChance(), data.rules().epicChance());
        assertEquals(0.4, data.threatOverride());
    }
}
