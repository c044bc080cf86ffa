// Stand-in for net.minecraft.core.Registry (not the real game/loader): id <-> value maps with holders and tags.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends Iterable<T> {
	ResourceKey<? extends Registry<T>> key();
	T get(ResourceLocation id);
	T get(ResourceKey<T> key);
	ResourceLocation getKey(T value);
	Optional<ResourceKey<T>> getResourceKey(T value);
	int getId(T value);
	T byId(int id);
	Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key);
	Optional<Holder.Reference<T>> getHolder(ResourceLocation id);
	Holder<T> wrapAsHolder(T value);
	boolean containsKey(ResourceLocation id);
	boolean containsKey(ResourceKey<T> key);
	Set<ResourceLocation> keySet();
	Set<Map.Entry<ResourceKey<T>, T>> entrySet();
	Stream<Holder.Reference<T>> holders();
	int size();
	HolderLookup.RegistryLookup<T> asLookup();
	Codec<T> byNameCodec();
	Codec<Holder<T>> holderByNameCodec();
	Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag);

	void bindTags(Map<TagKey<T>, List<T>> tags);
	void bindTagIds(Map<ResourceLocation, List<String>> tags);
	boolean isTagged(TagKey<T> tag, T value);

	default Optional<T> getOptional(ResourceLocation id) { return Optional.ofNullable(get(id)); }
	default Optional<T> getOptional(ResourceKey<T> key) { return Optional.ofNullable(get(key)); }
	default Holder.Reference<T> getHolderOrThrow(ResourceKey<T> key) {
		return getHolder(key).orElseThrow(() -> new IllegalStateException("Missing key in " + key() + ": " + key));
	}
	default Stream<T> stream() { return holders().map(Holder.Reference::value); }

	static <T> T register(Registry<? super T> registry, String id, T value) {
		return register(registry, ResourceLocation.parse(id), value);
	}

	@SuppressWarnings("unchecked")
	static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
		((MappedRegistry<V>) registry).register(ResourceKey.create(registry.key(), id), value);
		return value;
	}

	@SuppressWarnings("unchecked")
	static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
		((MappedRegistry<V>) registry).register(key, value);
		return value;
	}

	@SuppressWarnings("unchecked")
	static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
		return ((MappedRegistry<T>) registry).register(ResourceKey.create(registry.key(), id), value);
	}

	static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceKey<T> key, T value) {
		return ((MappedRegistry<T>) registry).register(key, value);
	}
}
