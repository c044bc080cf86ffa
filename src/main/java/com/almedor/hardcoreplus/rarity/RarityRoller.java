package com.almedor.hardcoreplus.rarity;

import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.util.Mth;

/**
 * Rolls a logical rarity tier. Pure logic; the caller maps the tier to affixes.
 */
public final class RarityRoller {
    private RarityRoller() {
    }

    /** A single roll should not let drop chances swallow the COMMON band. */
    private static final double HARD_CHANCE_CAP = 0.5D;

    /**
     * Shared across threads and read with getAndSet, so a forced tier is consumed by exactly one
     * roll.
     */
    private static final AtomicReference<RarityTier> FORCED_NEXT = new AtomicReference<>();

    public static RarityTier roll(RollContext context) {
        RarityTier forced = FORCED_NEXT.getAndSet(null);
        if (forced != null) {
            return forced;
        }
        // Threat scales every chance; with threat 0.5 and a cap of 1.0 the bonus is 1.5, so a 0.1
        // rare chance becomes 0.15.
        double bonus = 1.0D + context.threat() * context.rules().threatRarityBonusCap();

        double legendary = scaled(context.rules().legendaryChance(), bonus);
        double epic = scaled(context.rules().epicChance(), bonus);
        double rare = scaled(context.rules().rareChance(), bonus);

        // Bands are stacked from the rarest up: a value below legendary wins first, then epic,
        // then rare, with COMMON taking the rest. MYTHIC never comes from this roll.
        double value = context.random().nextDouble();
        if (value < legendary) return RarityTier.LEGENDARY;
        if (value < legendary + epic) return RarityTier.EPIC;
        if (value < legendary + epic + rare) return RarityTier.RARE;
        return RarityTier.COMMON;
    }

    private static double scaled(double chance, double bonus) {
        // Caps each band at 0.5 separately; the three together can still go over 1, which leaves
        // no room for COMMON.
        return Mth.clamp(chance * bonus, 0.0D, HARD_CHANCE_CAP);
    }

    /** Forces the result of the next roll only. */
    public static void setForcedNext(RarityTier tier) {
        FORCED_NEXT.set(tier);
    }
}
