/*
 * Declares tag keys only. The contents come from data files: the datagen providers write the
 * defaults, and data packs can extend them. The rarity tag is filled by ModEntityTypeTagsProvider,
 * and the loot tag matches the tags/item/loot_protected.json file written by LootScarcityProvider.
 */
package com.almedor.hardcoreplus.data;

import com.almedor.hardcoreplus.HardcorePlus;

import net.minecraft.core.registries.Registries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public final class ModTags {
    private ModTags() {}

    public static final class EntityTypes {
        /**
         * Entity types eligible for random rarity assignment.
         */
        public static final TagKey<EntityType<?>> MOB_RARITY_ELIGIBLE =
                TagKey.create(Registries.ENTITY_TYPE,
                        HardcorePlus.modId("mob_rarity_eligible"));
    }

    /**
     * The key's id must match the file path LootScarcityProvider writes, or lookups will find an
     * empty tag.
     */
    public static final class Items {
        /**
         * Items protected from loot scarcity removal.
         */
        public static final TagKey<Item> LOOT_PROTECTED =
                TagKey.create(Registries.ITEM,
                        HardcorePlus.modId("loot_protected"));
    }
}
