// Stand-in for Minecraft's tags provider (not the real game): collects tag entries in addTags and writes data/<ns>/tags/<registry>/<path>.json as {"values": [...]}.
package net.minecraft.data.tags;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.Registry;
import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public abstract class TagsProvider<T> implements DataProvider {
	protected final PackOutput.PathProvider pathProvider;
	protected final CompletableFuture<HolderLookup.Provider> lookupProvider;
	protected final ResourceKey<? extends Registry<T>> registryKey;
	protected final Map<ResourceLocation, TagAppender<T>> builders = new LinkedHashMap<>();

	protected TagsProvider(PackOutput output, ResourceKey<? extends Registry<T>> registryKey,
			CompletableFuture<HolderLookup.Provider> lookupProvider) {
		this.pathProvider = output.createRegistryTagsPathProvider(registryKey);
		this.registryKey = registryKey;
		this.lookupProvider = lookupProvider;
	}

	protected abstract void addTags(HolderLookup.Provider provider);

	protected TagAppender<T> tag(TagKey<T> tag) {
		return builders.computeIfAbsent(tag.location(), id -> new TagAppender<>());
	}

	@Override
	public CompletableFuture<?> run(CachedOutput output) {
		return lookupProvider.thenCompose(provider -> {
			builders.clear();
			addTags(provider);
			List<CompletableFuture<?>> writes = new ArrayList<>();
			builders.forEach((id, appender) -> {
				JsonObject json = new JsonObject();
				if (appender.replace) json.addProperty("replace", true);
				JsonArray values = new JsonArray();
				appender.entries.forEach(values::add);
				json.add("values", values);
				writes.add(DataProvider.saveStable(output, json, pathProvider.json(id)));
			});
			return CompletableFuture.allOf(writes.toArray(CompletableFuture[]::new));
		});
	}

	@Override
	public String getName() { return "Tags for " + registryKey.location(); }

	public static class TagAppender<T> {
		final List<String> entries = new ArrayList<>();
		boolean replace;

		protected TagAppender() {}

		protected void addEntry(String entry) {
			if (!entries.contains(entry)) entries.add(entry);
		}

		public TagAppender<T> add(ResourceKey<T> key) {
			addEntry(key.location().toString());
			return this;
		}

		@SafeVarargs
		public final TagAppender<T> add(ResourceKey<T>... keys) {
			for (ResourceKey<T> key : keys) add(key);
			return this;
		}

		public TagAppender<T> addTag(TagKey<T> tag) {
			addEntry("#" + tag.location());
			return this;
		}

		public TagAppender<T> replace(boolean replace) {
			this.replace = replace;
			return this;
		}
	}
}
