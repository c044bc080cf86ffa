// Stand-in host codec (not the real library): a map value whose "type"-like key names the map codec that decodes the rest, as DFU's Codec.dispatch does.
package net.neoforged.standin;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.MapLike;
import com.mojang.serialization.RecordBuilder;

import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;

public final class TypeDispatchCodec<E> implements Codec<E> {
	private final String typeKey;
	private final Function<ResourceLocation, MapCodec<? extends E>> byName;
	private final Function<E, MapCodec<? extends E>> codecOf;
	private final Function<MapCodec<? extends E>, ResourceLocation> nameOf;

	public TypeDispatchCodec(String typeKey, Function<ResourceLocation, MapCodec<? extends E>> byName,
			Function<E, MapCodec<? extends E>> codecOf, Function<MapCodec<? extends E>, ResourceLocation> nameOf) {
		this.typeKey = typeKey;
		this.byName = byName;
		this.codecOf = codecOf;
		this.nameOf = nameOf;
	}

	@Override
	public <T> DataResult<Pair<E, T>> decode(DynamicOps<T> ops, T input) {
		return ops.getMap(input).flatMap(map -> {
			T typeValue = map.get(typeKey);
			if (typeValue == null) return DataResult.error(() -> "Missing \"" + typeKey + "\" in " + input);
			return ops.getStringValue(typeValue).flatMap(name -> {
				ResourceLocation id = ResourceLocation.tryParse(name);
				@Nullable MapCodec<? extends E> codec = id == null ? null : byName.apply(id);
				if (codec == null) return DataResult.<Pair<E, T>>error(() -> "Unknown " + typeKey + " '" + name + "'");
				return codec.decode(ops, withoutKey(map)).map(value -> Pair.<E, T>of(value, input));
			});
		});
	}

	private <T> MapLike<T> withoutKey(MapLike<T> map) {
		return new MapLike<>() {
			@Override
			public T get(T key) { return map.get(key); }

			@Override
			public T get(String key) { return typeKey.equals(key) ? null : map.get(key); }

			@Override
			public java.util.stream.Stream<Pair<T, T>> entries() { return map.entries(); }
		};
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> DataResult<T> encode(E input, DynamicOps<T> ops, T prefix) {
		MapCodec<E> codec = (MapCodec<E>) codecOf.apply(input);
		ResourceLocation name = nameOf.apply(codec);
		if (name == null) return DataResult.error(() -> "Unregistered codec for " + input);
		RecordBuilder<T> builder = ops.mapBuilder();
		builder.add(typeKey, ops.createString(name.toString()));
		return codec.encode(input, ops, builder).build(prefix);
	}
}
