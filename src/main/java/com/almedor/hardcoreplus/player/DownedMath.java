package com.almedor.hardcoreplus.player;

import net.minecraft.util.Mth;

/** Pure bleedout calculation. */
public final class DownedMath {
    /**
     * Floor applied after the threat reduction, so a low base such as 10 still yields 15 seconds.
     */
    public static final int MIN_BLEEDOUT_SECONDS = 15;
    /** Highest threat shortens bleedout by at most this fraction of the configured base. */
    public static final double MAX_THREAT_REDUCTION = 0.5;

    private DownedMath() {}

    /** {@code threatScore} is clamped to [0, 1]. */
    public static double effectiveBleedoutSeconds(double baseSeconds, double threatScore) {
        double threat = Mth.clamp(threatScore, 0.0, 1.0);
        double seconds = baseSeconds * (1.0 - threat * MAX_THREAT_REDUCTION);
        return Math.max(seconds, MIN_BLEEDOUT_SECONDS);
    }
}
