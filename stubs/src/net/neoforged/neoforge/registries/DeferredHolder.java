// Stand-in for NeoForge's DeferredHolder (not the real game/loader): a holder for an entry registered later; get() fails until its registry has it.
package net.neoforged.neoforge.registries;

import java.util.Optional;
import java.util.function.Supplier;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public class DeferredHolder<R, T extends R> implements Holder<R>, Supplier<T> {
	protected final ResourceKey<R> key;
	private Holder<R> holder;

	protected DeferredHolder(ResourceKey<R> key) { this.key = key; }

	public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<? extends Registry<R>> registryKey, ResourceLocation valueName) {
		return create(ResourceKey.create(registryKey, valueName));
	}

	public static <R, T extends R> DeferredHolder<R, T> create(ResourceKey<R> key) { return new DeferredHolder<>(key); }

	/**
	 * A registry missing from the root registry only leaves the holder unbound, so get() ends in
	 * the NullPointerException below; NeoForge throws IllegalStateException for a missing
	 * registry.
	 */
	@SuppressWarnings("unchecked")
	private Holder<R> bind(boolean throwOnMissing) {
		if (holder == null) {
			Registry<R> registry = (Registry<R>) BuiltInRegistries.REGISTRY.get(key.registry());
			if (registry != null) holder = registry.getHolder(key).orElse(null);
		}
		if (holder == null && throwOnMissing) {
			throw new NullPointerException("Trying to access unbound value: " + key);
		}
		return holder;
	}

	@SuppressWarnings("unchecked")
	@Override public T get() { return (T) bind(true).value(); }
	@Override public R value() { return bind(true).value(); }
	public ResourceLocation getId() { return key.location(); }
	@Override public ResourceKey<R> getKey() { return key; }
	@Override public boolean isBound() { return bind(false) != null && holder.isBound(); }
	@Override public boolean is(ResourceLocation id) { return key.location().equals(id); }
	@Override public boolean is(ResourceKey<R> other) { return other == key; }
	@Override public boolean is(TagKey<R> tag) { return isBound() && holder.is(tag); }
	@Override public Optional<ResourceKey<R>> unwrapKey() { return Optional.of(key); }
	@Override public Stream<TagKey<R>> tags() { return isBound() ? holder.tags() : Stream.empty(); }

	@Override public boolean equals(Object o) {
		return this == o || (o instanceof Holder<?> h && h.unwrapKey().map(k -> k == key).orElse(false));
	}
	@Override public int hashCode() { return key.hashCode(); }
}
