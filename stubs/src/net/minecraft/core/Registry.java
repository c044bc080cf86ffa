// Stand-in for net.minecraft.core.Registry (not the real game/loader): id <-> value maps with holders and tags.
package net.minecraft.core;

import com.mojang.serialization.Codec;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Registry<T> extends Iterable<T> {
	ResourceKey<? extends Registry<T>> key();
	T get(ResourceLocation id);
	T get(ResourceKey<T> key);
	ResourceLocation getKey(T value);
	Optional<Holder.Reference<T>> getHolder(ResourceKey<T> key);
	Optional<Holder.Reference<T>> getHolder(ResourceLocation id);
	Holder<T> wrapAsHolder(T value);
	boolean containsKey(ResourceLocation id);
	default Optional<T> getOptional(ResourceLocation id) { return containsKey(id) ? Optional.ofNullable(get(id)) : Optional.empty(); }
	Stream<Holder.Reference<T>> holders();
	HolderLookup.RegistryLookup<T> asLookup();
	Codec<Holder<T>> holderByNameCodec();
	Iterable<Holder<T>> getTagOrEmpty(TagKey<T> tag);

	void bindTagIds(Map<ResourceLocation, List<String>> tags);
	boolean isTagged(TagKey<T> tag, T value);

	default Stream<T> stream() { return holders().map(Holder.Reference::value); }

	/**
	 * This stub casts to MappedRegistry, so any other registry class throws ClassCastException,
	 * whereas the game accepts any WritableRegistry.
	 */
	@SuppressWarnings("unchecked")
	static <V, T extends V> T register(Registry<V> registry, ResourceLocation id, T value) {
		((MappedRegistry<V>) registry).register(ResourceKey.create(registry.key(), id), value);
		return value;
	}

	@SuppressWarnings("unchecked")
	static <T> Holder.Reference<T> registerForHolder(Registry<T> registry, ResourceLocation id, T value) {
		return ((MappedRegistry<T>) registry).register(ResourceKey.create(registry.key(), id), value);
	}
}
