// Stand-in for Minecraft's entity type tags provider (not the real game): collects entity types per tag in addTags and writes data/<ns>/tags/entity_type/<path>.json as {"values": [...]}.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;

public abstract class EntityTypeTagsProvider implements DataProvider {
	private final PackOutput output;
	private final CompletableFuture<HolderLookup.Provider> lookupProvider;
	private final Map<ResourceLocation, JsonArray> tags = new LinkedHashMap<>();

	public EntityTypeTagsProvider(PackOutput output, CompletableFuture<HolderLookup.Provider> lookupProvider) {
		this.output = output;
		this.lookupProvider = lookupProvider;
	}

	protected abstract void addTags(HolderLookup.Provider provider);

	protected TagAppender tag(TagKey<EntityType<?>> tag) {
		return new TagAppender(tags.computeIfAbsent(tag.location(), id -> new JsonArray()));
	}

	/**
	 * This writes whatever was added, without the game's check that each referenced entry exists,
	 * a check that fails the run in the game.
	 */
	@Override
	public CompletableFuture<?> run(CachedOutput cache) {
		return lookupProvider.thenCompose(provider -> {
			tags.clear();
			addTags(provider);
			List<CompletableFuture<?>> writes = new ArrayList<>();
			tags.forEach((id, values) -> {
				JsonObject json = new JsonObject();
				json.add("values", values);
				writes.add(DataProvider.saveStable(cache, json, output.getOutputFolder(PackOutput.Target.DATA_PACK)
						.resolve(id.getNamespace() + "/tags/entity_type/" + id.getPath() + ".json")));
			});
			return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
		});
	}

	@Override
	public String getName() { return "Entity Type Tags"; }

	public record TagAppender(JsonArray values) {
		public TagAppender add(EntityType<?>... types) {
			for (EntityType<?> type : types) values.add(BuiltInRegistries.ENTITY_TYPE.getKey(type).toString());
			return this;
		}
	}
}
