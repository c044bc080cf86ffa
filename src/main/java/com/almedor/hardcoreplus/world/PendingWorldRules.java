package com.almedor.hardcoreplus.world;

import com.almedor.hardcoreplus.HardcorePlus;
import com.almedor.hardcoreplus.config.RuleManager;
import com.almedor.hardcoreplus.config.RuleOverrides;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;

/**
 * Holds the rules chosen during world creation until the world's {@code HardcorePlusSavedData}
 * exists.
 *
 * <p>{@link #applyIfFresh} applies the staged state only to a world that is both Hardcore and
 * fresh (overworld day time below {@link #FRESH_WORLD_MAX_DAY_TIME}); otherwise the staged state
 * is discarded and the world keeps the rules it already has.
 */
public final class PendingWorldRules {
    /** A world whose overworld day time is still below this counts as newly created. */
    private static final long FRESH_WORLD_MAX_DAY_TIME = 100L;

    /**
     * Static, so the staged state is shared across the whole process and outlives any one server
     * until it is cleared.
     */
    @Nullable
    private static String presetId;

    @Nullable
    private static RuleOverrides overrides;

    private PendingWorldRules() {}

    /** Stage a chosen preset + overrides. */
    public static void set(String preset, RuleOverrides pendingOverrides) {
        presetId = preset;
        overrides = pendingOverrides;
    }

    /** Whether a preset has been staged. */
    public static boolean isConfigured() {
        return presetId != null;
    }

    /** The staged preset id, or {@code null} when nothing is staged. */
    @Nullable
    public static String presetId() {
        return presetId;
    }

    /** The staged overrides, or {@code null} when nothing is staged. */
    @Nullable
    public static RuleOverrides overrides() {
        return overrides;
    }

    /** Drop any staged state without applying it. */
    public static void clear() {
        presetId = null;
        overrides = null;
    }

    /**
     * Apply the staged state onto the overworld's rules and broadcast them. A no-op when nothing
     * is staged. Never applied to a world that isn't both Hardcore and fresh; the staged state is
     * cleared in every other case.
     */
    public static void applyIfFresh(MinecraftServer server) {
        // Both values must be present; a preset staged without overrides is kept here as it is and
        // is neither applied nor cleared.
        if (presetId == null || overrides == null) {
            return;
        }
        if (!server.isHardcore()) {
            HardcorePlus.LOGGER.info("[Hardcore Plus] Discarding pending world-creation rules: world is not Hardcore");
            clear();
            return;
        }
        // 100 ticks is about five seconds of play, so a world that has been loaded before will not
        // have its chosen rules overwritten.
        if (server.overworld().getDayTime() >= FRESH_WORLD_MAX_DAY_TIME) {
            HardcorePlus.LOGGER.info("[Hardcore Plus] Discarding pending world-creation rules: world is not new");
            clear();
            return;
        }
        HardcorePlusSavedData data = RuleManager.data(server.overworld());
        // The preset is applied before the overrides, and each setter refreshes the cache and
        // marks the data dirty.
        data.setPreset(presetId);
        data.setOverrides(overrides);
        RuleManager.broadcast(server);
        HardcorePlus.LOGGER.info("[Hardcore Plus] Applied world-creation rules: preset '{}'", presetId);
        // Cleared after applying so a later server start in the same process cannot apply it
        // again.
        clear();
    }
}
