/*
 * Names where a rarity roll came from and the highest tier it may produce; allowsMythic is true
 * only for sources capped at MYTHIC.
 */
package com.almedor.hardcoreplus.item;

import com.almedor.hardcoreplus.rarity.RarityTier;

/** Where a rarity roll came from; controls maximum tier. */
public enum ItemRaritySource {
    LOOT(RarityTier.LEGENDARY),
    ELITE_DROP(RarityTier.MYTHIC),
    DEBUG(RarityTier.MYTHIC);

    private final RarityTier maxTier;

    ItemRaritySource(RarityTier maxTier) {
        this.maxTier = maxTier;
    }

    public RarityTier maxTier() {
        return maxTier;
    }

    public boolean allowsMythic() {
        return maxTier == RarityTier.MYTHIC;
    }
}
