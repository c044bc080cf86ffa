/*
 * Reads the stats attachment, and for a kill derives a new record and writes it back, because the
 * record itself cannot be changed in place.
 */
package com.almedor.hardcoreplus.player;

import com.almedor.hardcoreplus.data.ModAttachments;

import net.minecraft.server.level.ServerPlayer;

/** Mutators/readers for {@link PlayerHardcoreStats}; uses {@link ModAttachments#PLAYER_STATS}. */
public final class PlayerStatsManager {
    private PlayerStatsManager() {}

    public static PlayerHardcoreStats stats(ServerPlayer player) {
        return player.getData(ModAttachments.PLAYER_STATS.get());
    }

    public static void addMobKill(ServerPlayer player, boolean rareOrBetter) {
        player.setData(ModAttachments.PLAYER_STATS.get(), stats(player).withMobKill(rareOrBetter));
    }
}
