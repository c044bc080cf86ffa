// Stand-in for net.minecraft.core.Holder (not the real game/loader): a registry entry (Reference) or a plain value (Direct).
package net.minecraft.core;

import java.util.Optional;
import java.util.Set;
import java.util.stream.Stream;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public interface Holder<T> {
	T value();
	boolean isBound();
	boolean is(ResourceLocation location);
	boolean is(ResourceKey<T> key);
	boolean is(TagKey<T> tag);
	Optional<ResourceKey<T>> unwrapKey();
	Stream<TagKey<T>> tags();

	default boolean is(Holder<T> other) {
		Optional<ResourceKey<T>> key = unwrapKey();
		return key.isPresent() ? other.is(key.get()) : value() == other.value();
	}
	default String getRegisteredName() { return unwrapKey().map(k -> k.location().toString()).orElse("[unregistered]"); }
	default ResourceKey<T> getKey() { return unwrapKey().orElse(null); }

	static <T> Holder<T> direct(T value) { return new Direct<>(value); }

	record Direct<T>(T value) implements Holder<T> {
		@Override public boolean isBound() { return true; }
		@Override public boolean is(ResourceLocation location) { return false; }
		@Override public boolean is(ResourceKey<T> key) { return false; }
		@Override public boolean is(TagKey<T> tag) { return false; }
		@Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.empty(); }
		@Override public Stream<TagKey<T>> tags() { return Stream.empty(); }
	}

	class Reference<T> implements Holder<T> {
		private final MappedRegistry<T> owner;
		private final ResourceKey<T> key;
		private T value;

		Reference(MappedRegistry<T> owner, ResourceKey<T> key, T value) {
			this.owner = owner;
			this.key = key;
			this.value = value;
		}

		public ResourceKey<T> key() { return key; }
		@Override public T value() {
			if (value == null) throw new IllegalStateException("Trying to access unbound value '" + key + "'");
			return value;
		}
		void bindValue(T value) { this.value = value; }
		@Override public boolean isBound() { return value != null; }
		@Override public boolean is(ResourceLocation location) { return key.location().equals(location); }
		@Override public boolean is(ResourceKey<T> other) { return key == other; }
		@Override public boolean is(TagKey<T> tag) { return owner.isTagged(tag, value); }
		@Override public Optional<ResourceKey<T>> unwrapKey() { return Optional.of(key); }
		@Override public Stream<TagKey<T>> tags() {
			Set<TagKey<T>> tags = owner.tagsOf(value);
			return tags.stream();
		}
		@Override public String toString() { return "Reference{" + key + "=" + value + "}"; }
	}
}
