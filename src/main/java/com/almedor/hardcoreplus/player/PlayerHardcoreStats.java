/*
 * Immutable per-player counters with a codec for saving them. Each with* method returns a new
 * record with one or two counters raised, so a caller must store the result back on the player, as
 * PlayerStatsManager.addMobKill does.
 */
package com.almedor.hardcoreplus.player;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Per-player lifetime stats, stored as a player attachment.
 */
public record PlayerHardcoreStats(
        int version, long mobKills, long rareOrBetterKills, long downedCount, long revivesPerformed) {
    public static final int CURRENT_VERSION = 1;

    /**
     * Every field is optional with a default, so saved data missing a key still decodes: data
     * holding only mob_kills 5 becomes version 1, 5 kills and 0 for the other counters.
     */
    public static final Codec<PlayerHardcoreStats> CODEC =
            RecordCodecBuilder.create(inst -> inst.group(
                    Codec.INT.optionalFieldOf("version", CURRENT_VERSION).forGetter(PlayerHardcoreStats::version),
                    Codec.LONG.optionalFieldOf("mob_kills", 0L).forGetter(PlayerHardcoreStats::mobKills),
                    Codec.LONG.optionalFieldOf("rare_or_better_kills", 0L)
                            .forGetter(PlayerHardcoreStats::rareOrBetterKills),
                    Codec.LONG.optionalFieldOf("downed_count", 0L).forGetter(PlayerHardcoreStats::downedCount),
                    Codec.LONG.optionalFieldOf("revives_performed", 0L)
                            .forGetter(PlayerHardcoreStats::revivesPerformed))
                    .apply(inst, PlayerHardcoreStats::new));

    public static PlayerHardcoreStats empty() {
        return new PlayerHardcoreStats(CURRENT_VERSION, 0L, 0L, 0L, 0L);
    }

    public PlayerHardcoreStats withMobKill(boolean rareOrBetter) {
        // A rare-or-better kill raises both mobKills and rareOrBetterKills by one, while a common
        // kill raises only mobKills; version is carried over unchanged.
        return new PlayerHardcoreStats(
                version,
                mobKills + 1,
                rareOrBetterKills + (rareOrBetter ? 1 : 0),
                downedCount,
                revivesPerformed);
    }

    public PlayerHardcoreStats withDowned() {
        return new PlayerHardcoreStats(version, mobKills, rareOrBetterKills, downedCount + 1, revivesPerformed);
    }

    public PlayerHardcoreStats withRevivePerformed() {
        return new PlayerHardcoreStats(version, mobKills, rareOrBetterKills, downedCount, revivesPerformed + 1);
    }
}
