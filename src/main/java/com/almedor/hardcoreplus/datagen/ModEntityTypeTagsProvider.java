/*
 * Fills the MOB_RARITY_ELIGIBLE entity tag with its default members through the vanilla tag
 * provider. The constructor passes the registry lookup future straight to the superclass. Data
 * packs can add further entity types to the tag.
 */
package com.almedor.hardcoreplus.datagen;

import com.almedor.hardcoreplus.data.ModTags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.PackOutput;
import net.minecraft.data.tags.EntityTypeTagsProvider;
import net.minecraft.world.entity.EntityType;

public class ModEntityTypeTagsProvider extends EntityTypeTagsProvider {

    public ModEntityTypeTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
        super(output, lookupProvider);
    }

    /**
     * Adding or removing types here changes only the generated default tag file.
     */
    @Override
    protected void addTags(HolderLookup.Provider provider) {
        // Default: vanilla hostile mobs eligible for rarity assignment.
        tag(ModTags.EntityTypes.MOB_RARITY_ELIGIBLE)
                .add(EntityType.ZOMBIE, EntityType.SKELETON, EntityType.SPIDER, EntityType.CREEPER);
    }
}
