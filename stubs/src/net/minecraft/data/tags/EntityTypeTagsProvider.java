// Stand-in for Minecraft's entity type tags provider (not the real game): writes data/<ns>/tags/entity_type/*.json from entity types.
package net.minecraft.data.tags;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.data.PackOutput;
import net.minecraft.world.entity.EntityType;

public abstract class EntityTypeTagsProvider extends IntrinsicHolderTagsProvider<EntityType<?>> {
	public EntityTypeTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
		super(output, Registries.ENTITY_TYPE, lookupProvider,
				type -> BuiltInRegistries.ENTITY_TYPE.getResourceKey(type)
						.orElseThrow(() -> new IllegalStateException("Unregistered entity type " + type)));
	}
}
