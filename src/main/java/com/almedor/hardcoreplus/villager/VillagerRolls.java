package com.almedor.hardcoreplus.villager;

/** Pure villager-enhancement math; the chance caps at 0.60. */
public final class VillagerRolls {

    /** Hard ceiling on an enhanced-offer roll. */
    public static final double MAX_ENHANCED_CHANCE = 0.60;

    private VillagerRolls() {}

    /**
     * The chance that an enhanced offer appears: {@code min(0.60, 0.10 + worldDays*0.004 +
     * threat*0.15)}.
     */
    public static double enhancedChance(long worldDays, double threat) {
        // Example: day 50 at threat 0.4 gives 0.10 + 0.20 + 0.06 = 0.36; by day 125 with no threat
        // the sum already reaches 0.60 and stays capped.
        double chance = 0.10 + worldDays * 0.004 + threat * 0.15;
        return Math.min(chance, MAX_ENHANCED_CHANCE);
    }

    /**
     * The emerald price for an offer of the given rarity tier id; any unlisted id gets the base
     * price.
     */
    public static int priceFor(int rarityId) {
        // Tier 0 and any unknown or negative id fall to the default price of 4.
        return switch (rarityId) {
            case 1 -> 6;
            case 2 -> 12;
            case 3 -> 20;
            default -> 4;
        };
    }
}
