package com.almedor.hardcoreplus.rarity;

import net.minecraft.util.RandomSource;

/**
 * Inputs for one rarity roll. {@code rules} is passed explicitly so the roller
 * has no item-context or config coupling.
 */
public record RollContext(WorldRulesSnapshot rules, double threat, RandomSource random) {
    /** The subset of world rules the roller needs. */
    public record WorldRulesSnapshot(double rareChance, double epicChance, double legendaryChance,
                                     int maxNormalAffixes, double threatRarityBonusCap) {
    }
}
