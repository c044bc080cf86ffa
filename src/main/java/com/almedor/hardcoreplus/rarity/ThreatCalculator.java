/*
 * Computes a 0..1 world threat at a position by blending local difficulty with overworld age. A
 * threat override in the saved data replaces the computation entirely. Also copies the active
 * world rules into the snapshot that rarity rolls take.
 */
package com.almedor.hardcoreplus.rarity;

import com.almedor.hardcoreplus.config.RuleManager;
import com.almedor.hardcoreplus.config.WorldRules;
import com.almedor.hardcoreplus.world.HardcorePlusSavedData;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Mth;

/**
 * Single-source "world threat" (0..1) for rarity rolls: vanilla local
 * difficulty + world age. Higher = richer rewards.
 * Honors the saved threat override.
 */
public final class ThreatCalculator {
    private ThreatCalculator() {
    }

    private static final double THREAT_AGE_FULL_DAYS = 30.0D;
    private static final double DIFFICULTY_FULL = 4.0D;

    public static double compute(ServerLevel level, BlockPos pos) {
        HardcorePlusSavedData data = RuleManager.data(level);
        Double override = data.threatOverride();
        // The override is returned as stored, without clamping.
        if (override != null) {
            return override;
        }

        double localDifficulty = level.getCurrentDifficultyAt(pos).getEffectiveDifficulty();
        // Effective difficulty 2.0 gives 2.0 / 4 = 0.5 pressure; anything at or above 4 saturates
        // at 1.
        double difficultyPressure = Mth.clamp(localDifficulty / DIFFICULTY_FULL, 0.0D, 1.0D);

        // Day count always comes from the overworld clock, whichever level is passed.
        long days = level.getServer().overworld().getDayTime() / 24000L;
        // Age pressure reaches its maximum after 30 days and is scaled by the worldAgePressure
        // rule.
        double agePressure = Math.min(1.0D, days / THREAT_AGE_FULL_DAYS)
                * data.rules().worldAgePressure();

        // With difficulty pressure 0.5, 15 days and worldAgePressure 1.0: 0.45 × 0.5 + 0.55 × 0.5
        // = 0.5.
        return Mth.clamp(0.45D * difficultyPressure + 0.55D * agePressure, 0.0D, 1.0D);
    }

    /** Build the minimal RollContext snapshot from the level's active world rules. */
    public static RollContext.WorldRulesSnapshot snapshot(ServerLevel level) {
        WorldRules rules = RuleManager.rules(level);
        return new RollContext.WorldRulesSnapshot(
                rules.rareChance(),
                rules.epicChance(),
                rules.legendaryChance(),
                rules.maxNormalAffixes(),
                rules.threatRarityBonusCap());
    }
}
