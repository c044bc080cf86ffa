// Stand-in for Minecraft's StringRepresentable (not the real game): enums with a serialized name, and a name-based enum Codec.
package net.minecraft.util;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.Arrays;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

public interface StringRepresentable {
	String getSerializedName();

	static <E extends Enum<E> & StringRepresentable> EnumCodec<E> fromEnum(Supplier<E[]> values) {
		return new EnumCodec<>(values.get());
	}

	class EnumCodec<E extends Enum<E> & StringRepresentable> implements Codec<E> {
		private final Map<String, E> byName;

		EnumCodec(E[] values) {
			this.byName = Arrays.stream(values).collect(Collectors.toMap(StringRepresentable::getSerializedName, Function.identity()));
		}

		@Nullable
		public E byName(@Nullable String name) {
			return byName.get(name);
		}

		public <T> DataResult<T> encode(E input, DynamicOps<T> ops, T prefix) {
			// The game's enum codec writes the ordinal instead of the name when the ops compress
			// maps; this stub always writes the serialized name.
			return ops.mergeToPrimitive(prefix, ops.createString(input.getSerializedName()));
		}

		public <T> DataResult<Pair<E, T>> decode(DynamicOps<T> ops, T input) {
			return ops.getStringValue(input).flatMap(name -> byName.containsKey(name) ? DataResult.success(Pair.of(byName.get(name), ops.empty()))
					: DataResult.error(() -> "Unknown element name: " + name));
		}
	}
}
