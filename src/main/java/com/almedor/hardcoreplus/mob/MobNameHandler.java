/*
 * Gives a non-Common mob a visible custom name built from its rolled data: a bracketed rarity
 * label in the tier's color, one translatable component per affix, then the entity type's own
 * name.
 */
package com.almedor.hardcoreplus.mob;

import com.almedor.hardcoreplus.rarity.RarityTier;

import java.util.Comparator;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;

/**
 * Renames only non-Common mobs (readable rarity name + affix names). Affix names are
 * translatable components ({@code affix.<ns>.<path>}) so they follow the player's locale.
 */
public final class MobNameHandler {
    private MobNameHandler() {}

    public static void apply(Mob mob, MobModifierData data) {
        if (data.rarity().isCommon()) {
            return; // Common mobs are never renamed
        }
        MutableComponent name = Component.literal("[" + capitalizedName(data.rarity()) + "] ")
                .withStyle(data.rarity().color());
        // Sorting by the full id string fixes the word order whatever order the affixes were
        // rolled in, so applying again on reload rebuilds the same name.
        data.affixIds().stream()
                .sorted(Comparator.comparing(ResourceLocation::toString))
                .forEach(affixId -> name.append(Component.translatable(translationKey(affixId))).append(" "));
        name.append(mob.getType().getDescription());
        mob.setCustomName(name);
        mob.setCustomNameVisible(true);
    }

    public static String translationKey(ResourceLocation affixId) {
        // For example, the id example:swift becomes "affix.example.swift".
        return "affix." + affixId.getNamespace() + "." + affixId.getPath();
    }

    private static String capitalizedName(RarityTier tier) {
        String name = tier.getSerializedName();
        // Only the first character is upper-cased, so "rare" becomes "Rare"; an empty serialized
        // name would make charAt(0) throw.
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }
}
