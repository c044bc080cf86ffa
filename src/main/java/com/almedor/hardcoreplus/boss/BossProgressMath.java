/*
 * Boss multipliers are 1 + kills × perKill, capped at 5.0 for health and 2.5 for damage, with no
 * lower bound, so a negative perKill can push them below 1. Mythic variants multiply that
 * already-capped value by 3.0 or 1.5, so their own caps of 15.0 and 3.75 can never cut them
 * further. For example, 10 kills at 0.5 gives 6.0, capped to 5.0, or 15.0 for Mythic health.
 */
package com.almedor.hardcoreplus.boss;

/**
 * Pure scaling formulas for world-progress difficulty.
 * Regular bosses ramp gently and cap; Mythic bosses ramp much harder and cap much higher.
 */
public final class BossProgressMath {
    private BossProgressMath() {}

    public static final double MAX_HEALTH_MULTIPLIER = 5.0;
    public static final double MAX_DAMAGE_MULTIPLIER = 2.5;
    public static final double MYTHIC_HEALTH_MULTIPLIER = 3.0;
    public static final double MYTHIC_DAMAGE_MULTIPLIER = 1.5;

    public static double healthMultiplier(int kills, double perKill) {
        return capped(1.0 + kills * perKill, MAX_HEALTH_MULTIPLIER);
    }

    public static double damageMultiplier(int kills, double perKill) {
        return capped(1.0 + kills * perKill, MAX_DAMAGE_MULTIPLIER);
    }

    public static double mythicHealthMultiplier(int kills, double perKill) {
        // With 0 kills, a Mythic boss still starts at ×3.0 health, and likewise ×1.5 damage below.
        return capped(healthMultiplier(kills, perKill) * MYTHIC_HEALTH_MULTIPLIER, MAX_HEALTH_MULTIPLIER * MYTHIC_HEALTH_MULTIPLIER);
    }

    public static double mythicDamageMultiplier(int kills, double perKill) {
        return capped(damageMultiplier(kills, perKill) * MYTHIC_DAMAGE_MULTIPLIER, MAX_DAMAGE_MULTIPLIER * MYTHIC_DAMAGE_MULTIPLIER);
    }

    private static double capped(double value, double cap) {
        return Math.min(value, cap);
    }
}
