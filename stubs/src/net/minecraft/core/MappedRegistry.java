// Stand-in for net.minecraft.core.MappedRegistry (not the real game/loader): the registry implementation, with tags.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class MappedRegistry<T> implements Registry<T> {
	private final ResourceKey<? extends Registry<T>> key;
	private final Map<ResourceLocation, Holder.Reference<T>> byLocation = new LinkedHashMap<>();
	private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();
	private final Map<TagKey<T>, Set<T>> builtInTags = new HashMap<>();
	private volatile Map<TagKey<T>, Set<T>> tags = Map.of();

	public MappedRegistry(ResourceKey<? extends Registry<T>> key) {
		this.key = key;
	}

	public synchronized Holder.Reference<T> register(ResourceKey<T> entryKey, T value) {
		// Only a repeated id is refused, and there is no freeze, so registration works at any
		// time, unlike the game's registry, which throws once frozen.
		if (byLocation.containsKey(entryKey.location())) {
			throw new IllegalStateException("Duplicate registration in " + key.location() + ": " + entryKey.location());
		}
		Holder.Reference<T> ref = new Holder.Reference<>(this, entryKey, value);
		byLocation.put(entryKey.location(), ref);
		byValue.put(value, ref);
		return ref;
	}

	@Override public ResourceKey<? extends Registry<T>> key() { return key; }

	/**
	 * Every read first runs BuiltInRegistries.bootstrap(), which reads in the game's registry do
	 * not do.
	 */
	@Override public T get(ResourceLocation id) { BuiltInRegistries.bootstrap();
		Holder.Reference<T> ref = id == null ? null : byLocation.get(id);
		return ref == null ? null : ref.value();
	}
	@Override public T get(ResourceKey<T> entryKey) { return entryKey == null ? null : get(entryKey.location()); }
	@Override public ResourceLocation getKey(T value) { BuiltInRegistries.bootstrap();
		Holder.Reference<T> ref = byValue.get(value);
		return ref == null ? null : ref.key().location();
	}
	@Override public Optional<Holder.Reference<T>> getHolder(ResourceKey<T> entryKey) { BuiltInRegistries.bootstrap(); return Optional.ofNullable(byLocation.get(entryKey.location())); }
	@Override public Optional<Holder.Reference<T>> getHolder(ResourceLocation id) { BuiltInRegistries.bootstrap(); return Optional.ofNullable(byLocation.get(id)); }
	@Override public Holder<T> wrapAsHolder(T value) { BuiltInRegistries.bootstrap();
		Holder.Reference<T> ref = byValue.get(value);
		return ref != null ? ref : Holder.direct(value);
	}
	@Override public boolean containsKey(ResourceLocation id) { BuiltInRegistries.bootstrap(); return byLocation.containsKey(id); }
	@Override public Stream<Holder.Reference<T>> holders() { BuiltInRegistries.bootstrap(); return List.copyOf(byLocation.values()).stream(); }
	@Override public Iterator<T> iterator() { return stream().iterator(); }

	@Override public HolderLookup.RegistryLookup<T> asLookup() {
		MappedRegistry<T> self = this;
		return new HolderLookup.RegistryLookup<>() {
			@Override public ResourceKey<? extends Registry<? extends T>> key() { return self.key; }
			@Override public Optional<Holder.Reference<T>> get(ResourceKey<T> entryKey) { return self.getHolder(entryKey); }
			@Override public Stream<Holder.Reference<T>> listElements() { return self.holders(); }
		};
	}

	@Override public Codec<Holder<T>> holderByNameCodec() {
		return ResourceLocation.CODEC.comapFlatMap(id -> getHolder(id).<DataResult<Holder<T>>>map(DataResult::success)
				.orElseGet(() -> DataResult.error(() -> "Unknown registry key in " + key.location() + ": " + id)),
				holder -> holder.unwrapKey().map(ResourceKey::location).orElseGet(() -> getKey(holder.value())));
	}

	@Override public Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag) {
		Set<T> members = tags.getOrDefault(tag, builtInTags.getOrDefault(tag, Set.of()));
		List<Holder<T>> out = new ArrayList<>();
		for (T value : members) out.add(wrapAsHolder(value));
		return out;
	}

	public synchronized void addBuiltInTag(TagKey<T> tag, Iterable<T> values) {
		Set<T> set = builtInTags.computeIfAbsent(tag, t -> new LinkedHashSet<>());
		values.forEach(set::add);
		bindTags(Map.of());
	}

	private synchronized void bindTags(Map<TagKey<T>, List<T>> newTags) {
		Map<TagKey<T>, Set<T>> merged = new HashMap<>();
		builtInTags.forEach((tag, values) -> merged.put(tag, new LinkedHashSet<>(values)));
		newTags.forEach((tag, values) -> merged.computeIfAbsent(tag, t -> new LinkedHashSet<>()).addAll(values));
		Map<TagKey<T>, Set<T>> frozen = new HashMap<>();
		merged.forEach((tag, values) -> frozen.put(tag, Set.copyOf(values)));
		tags = Map.copyOf(frozen);
	}

	@Override public void bindTagIds(Map<ResourceLocation, List<String>> raw) {
		Map<TagKey<T>, List<T>> resolved = new HashMap<>();
		for (ResourceLocation tagId : raw.keySet()) {
			Set<T> out = new LinkedHashSet<>();
			resolveTag(tagId, raw, out, new HashSet<>());
			resolved.put(TagKey.create(key, tagId), new ArrayList<>(out));
		}
		bindTags(resolved);
	}

	private void resolveTag(ResourceLocation tagId, Map<ResourceLocation, List<String>> raw, Set<T> out, Set<ResourceLocation> visiting) {
		// Cycles and unknown ids are skipped silently, and a missing tag reference falls back to
		// its built-in members, while the game's tag loader drops a tag whose required references
		// cannot be resolved.
		if (!visiting.add(tagId)) return;
		List<String> entries = raw.get(tagId);
		if (entries == null) {
			out.addAll(builtInTags.getOrDefault(TagKey.create(key, tagId), Set.of()));
			return;
		}
		for (String entry : entries) {
			if (entry.startsWith("#")) {
				resolveTag(ResourceLocation.parse(entry.substring(1)), raw, out, visiting);
			} else {
				T value = get(ResourceLocation.parse(entry));
				if (value != null && byLocation.containsKey(ResourceLocation.parse(entry))) out.add(value);
			}
		}
	}

	@Override public boolean isTagged(TagKey<T> tag, T value) {
		Set<T> members = tags.get(tag);
		if (members == null) members = builtInTags.getOrDefault(tag, Set.of());
		return value != null && members.contains(value);
	}

	Set<TagKey<T>> tagsOf(T value) {
		return tags.entrySet().stream().filter(e -> e.getValue().contains(value)).map(Map.Entry::getKey).collect(Collectors.toSet());
	}

}
