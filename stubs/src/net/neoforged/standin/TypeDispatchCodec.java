// Stand-in host codec (not the real library): a map value whose "type"-like key names the map codec that decodes the rest, as DFU's Codec.dispatch does.
package net.neoforged.standin;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.RecordBuilder;

import java.util.function.Function;

import net.minecraft.resources.ResourceLocation;

public record TypeDispatchCodec<E>(String typeKey, Function<ResourceLocation, MapCodec<? extends E>> byName,
		Function<E, MapCodec<? extends E>> codecOf, Function<MapCodec<? extends E>, ResourceLocation> nameOf) implements Codec<E> {
	@Override
	public <T> DataResult<Pair<E, T>> decode(DynamicOps<T> ops, T input) {
		// Every ops is read as a plain map with the type key beside the other fields; unlike DFU's
		// KeyDispatchCodec, ops that compress maps get no separate value entry.
		return ops.getMap(input).flatMap(map -> ops.getStringValue(map.get(typeKey)).flatMap(name -> {
			ResourceLocation id = ResourceLocation.tryParse(name);
			MapCodec<? extends E> codec = id == null ? null : byName.apply(id);
			if (codec == null) return DataResult.error(() -> "Unknown " + typeKey + " '" + name + "'");
			return codec.decode(ops, map).map(value -> Pair.of(value, input));
		}));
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
