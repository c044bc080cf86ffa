package com.almedor.hardcoreplus.survival;

import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;

public final class ScarcityMath {

    private ScarcityMath() {}

    /**
     * Scales {@code count} by {@code multiplier}, keeping the whole part and rounding the fractional
     * part up at random with matching probability. A multiplier of 1 or more, or a non-positive count,
     * leaves the count unchanged.
     */
    public static int keptCount(int count, double multiplier, RandomSource random) {
        if (count <= 0 || multiplier >= 1.0) {
            return count;
        }
        // For example, count 5 with multiplier 0.3 gives 1.5: one item always stays and a second
        // stays half the time.
        double scaled = count * multiplier;
        int kept = Mth.floor(scaled);
        double remainder = scaled - kept;
        // Only fractional parts round up, so the result is always the floor or the floor plus one.
        if (remainder > 0 && random.nextDouble() < remainder) {
            kept++;
        }
        return kept;
    }

    /** True when one bonus durability hit should land: the chance is {@code multiplier - 1}, so never
     * at {@code <= 1} and always at {@code >= 2}. */
    public static boolean extraDurabilityHit(double multiplier, RandomSource random) {
        // For example, a multiplier of 1.25 adds a hit 25% of the time; values of 2 or more add
        // exactly one hit, never more.
        double chance = multiplier - 1.0;
        return chance > 0.0 && random.nextDouble() < chance;
    }
}
