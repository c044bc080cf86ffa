// Stand-in for net.minecraft.core.RegistryAccess (not the real game/loader): every registry by key; builtIn() is the host's server registries.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.enchantment.Enchantments;

public interface RegistryAccess extends HolderLookup.Provider {
	<E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key);
	Stream<Registry<?>> registries();

	default <E> Registry<E> registryOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
		return this.<E>registry(key).orElseThrow(() -> new IllegalStateException("Missing registry: " + key.location()));
	}

	@Override
	default <T> Optional<HolderLookup.RegistryLookup<T>> lookup(ResourceKey<? extends Registry<? extends T>> key) {
		return this.<T>registry(key).map(Registry::asLookup);
	}

	interface Frozen extends RegistryAccess {}

	static Frozen builtIn() { return Holder_.INSTANCE; }

	static Frozen fromRegistries(Iterable<? extends Registry<?>> registries) {
		Map<ResourceKey<?>, Registry<?>> byKey = new HashMap<>();
		registries.forEach(r -> byKey.put(r.key(), r));
		return new Frozen() {
			@SuppressWarnings("unchecked")
			@Override public <E> Optional<Registry<E>> registry(ResourceKey<? extends Registry<? extends E>> key) {
				return Optional.ofNullable((Registry<E>) byKey.get(key));
			}
			@Override public Stream<Registry<?>> registries() { return byKey.values().stream(); }
		};
	}

	final class Holder_ {
		private Holder_() {}
		static final Frozen INSTANCE;
		static {
			java.util.List<Registry<?>> all = new java.util.ArrayList<>();
			BuiltInRegistries.REGISTRY.forEach(all::add);
			// Enchantments are data-driven in the game, not a built-in registry; this stub adds
			// one here anyway.
			all.add(Enchantments.registry());
			INSTANCE = fromRegistries(all);
		}
	}
}
