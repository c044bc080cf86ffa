// Stand-in for DataFixerUpper's Codec (not the real library): two-way conversion between a Java value and any DynamicOps format.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.codecs.PrimitiveCodec;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.Function;

public interface Codec<A> {
	<T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix);

	<T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input);

	default <T> DataResult<T> encodeStart(DynamicOps<T> ops, A input) {
		return encode(input, ops, ops.empty());
	}

	default <T> DataResult<A> parse(DynamicOps<T> ops, T input) {
		return decode(ops, input).map(Pair::getFirst);
	}

	default Codec<List<A>> listOf() {
		Codec<A> self = this;
		return new Codec<>() {
			public <T> DataResult<T> encode(List<A> input, DynamicOps<T> ops, T prefix) {
				List<T> out = new ArrayList<>();
				List<String> errors = new ArrayList<>();
				for (A element : input) {
					DataResult<T> r = self.encodeStart(ops, element);
					r.error().ifPresent(e -> errors.add(e.message()));
					r.result().ifPresent(out::add);
				}
				T list = ops.createList(out.stream());
				return errors.isEmpty() ? ops.mergeToPrimitive(prefix, list) : withErrors(errors, list);
			}

			public <T> DataResult<Pair<List<A>, T>> decode(DynamicOps<T> ops, T input) {
				return ops.getStream(input).flatMap(stream -> {
					List<A> out = new ArrayList<>();
					List<String> errors = new ArrayList<>();
					stream.forEach(element -> {
						DataResult<A> r = self.parse(ops, element);
						r.error().ifPresent(e -> errors.add(e.message()));
						r.result().ifPresent(out::add);
					});
					return withErrors(errors, Pair.of(List.copyOf(out), ops.empty()));
				});
			}

			@Override public String toString() { return "ListCodec[" + self + "]"; }
		};
	}

	default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		Codec<A> self = this;
		return new Codec<>() {
			public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) {
				return self.encode(from.apply(input), ops, prefix);
			}

			public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
				return self.decode(ops, input).map(p -> Pair.of(to.apply(p.getFirst()), p.getSecond()));
			}

			@Override public String toString() { return self + "[xmapped]"; }
		};
	}

	default <S> Codec<S> comapFlatMap(Function<? super A, ? extends DataResult<? extends S>> to, Function<? super S, ? extends A> from) {
		Codec<A> self = this;
		return new Codec<>() {
			public <T> DataResult<T> encode(S input, DynamicOps<T> ops, T prefix) {
				return self.encode(from.apply(input), ops, prefix);
			}

			public <T> DataResult<Pair<S, T>> decode(DynamicOps<T> ops, T input) {
				return self.decode(ops, input).flatMap(p -> to.apply(p.getFirst()).map(s -> Pair.<S, T>of(s, p.getSecond())));
			}

			@Override public String toString() { return self + "[comapFlatMapped]"; }
		};
	}

	default MapCodec<A> fieldOf(String name) {
		Codec<A> self = this;
		return new MapCodec<>() {
			public <T> DataResult<A> decode(DynamicOps<T> ops, MapLike<T> input) {
				T value = input.get(name);
				if (value == null) return DataResult.error(() -> "No key " + name + " in " + input);
				return self.parse(ops, value).mapError(e -> name + ": " + e);
			}

			public <T> RecordBuilder<T> encode(A input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
				return prefix.add(name, self.encodeStart(ops, input));
			}

			@Override public String toString() { return "Field[" + name + ": " + self + "]"; }
		};
	}

	default MapCodec<Optional<A>> optionalFieldOf(String name) {
		Codec<A> self = this;
		return new MapCodec<>() {
			public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, MapLike<T> input) {
				T value = input.get(name);
				if (value == null || Objects.equals(value, ops.empty())) return DataResult.success(Optional.empty());
				return self.parse(ops, value).map(Optional::of).mapError(e -> name + ": " + e);
			}

			public <T> RecordBuilder<T> encode(Optional<A> input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
				return input.isPresent() ? prefix.add(name, self.encodeStart(ops, input.get())) : prefix;
			}

			@Override public String toString() { return "OptionalField[" + name + ": " + self + "]"; }
		};
	}

	default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		return optionalFieldOf(name).xmap(o -> o.orElse(defaultValue),
				a -> Objects.equals(a, defaultValue) ? Optional.empty() : Optional.of(a));
	}

	static <K, V> Codec<Map<K, V>> unboundedMap(Codec<K> keyCodec, Codec<V> valueCodec) {
		return new Codec<>() {
			public <T> DataResult<T> encode(Map<K, V> input, DynamicOps<T> ops, T prefix) {
				RecordBuilder<T> builder = ops.mapBuilder();
				input.forEach((k, v) -> builder.add(keyCodec.encodeStart(ops, k), valueCodec.encodeStart(ops, v)));
				return builder.build(prefix);
			}

			public <T> DataResult<Pair<Map<K, V>, T>> decode(DynamicOps<T> ops, T input) {
				return ops.getMap(input).flatMap(map -> {
					Map<K, V> out = new LinkedHashMap<>();
					List<String> errors = new ArrayList<>();
					map.entries().forEach(e -> {
						DataResult<K> k = keyCodec.parse(ops, e.getFirst());
						DataResult<V> v = valueCodec.parse(ops, e.getSecond());
						k.error().ifPresent(err -> errors.add(err.message()));
						v.error().ifPresent(err -> errors.add(err.message()));
						if (k.isSuccess() && v.isSuccess()) out.put(k.getOrThrow(), v.getOrThrow());
					});
					return withErrors(errors, Pair.of(Map.copyOf(out), input));
				});
			}

			@Override public String toString() { return "UnboundedMapCodec[" + keyCodec + " -> " + valueCodec + "]"; }
		};
	}

	private static <R> DataResult<R> withErrors(List<String> errors, R value) {
		return errors.isEmpty() ? DataResult.success(value) : DataResult.error(() -> String.join("; ", errors), value);
	}

	PrimitiveCodec<Boolean> BOOL = new PrimitiveCodec<>() {
		public <T> DataResult<Boolean> read(DynamicOps<T> ops, T input) { return ops.getBooleanValue(input); }
		public <T> T write(DynamicOps<T> ops, Boolean value) { return ops.createBoolean(value); }
		@Override public String toString() { return "Bool"; }
	};

	PrimitiveCodec<Byte> BYTE = new PrimitiveCodec<>() {
		public <T> DataResult<Byte> read(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(Number::byteValue); }
		public <T> T write(DynamicOps<T> ops, Byte value) { return ops.createByte(value); }
		@Override public String toString() { return "Byte"; }
	};

	PrimitiveCodec<Short> SHORT = new PrimitiveCodec<>() {
		public <T> DataResult<Short> read(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(Number::shortValue); }
		public <T> T write(DynamicOps<T> ops, Short value) { return ops.createShort(value); }
		@Override public String toString() { return "Short"; }
	};

	PrimitiveCodec<Integer> INT = new PrimitiveCodec<>() {
		public <T> DataResult<Integer> read(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(Number::intValue); }
		public <T> T write(DynamicOps<T> ops, Integer value) { return ops.createInt(value); }
		@Override public String toString() { return "Int"; }
	};

	PrimitiveCodec<Long> LONG = new PrimitiveCodec<>() {
		public <T> DataResult<Long> read(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(Number::longValue); }
		public <T> T write(DynamicOps<T> ops, Long value) { return ops.createLong(value); }
		@Override public String toString() { return "Long"; }
	};

	PrimitiveCodec<Float> FLOAT = new PrimitiveCodec<>() {
		public <T> DataResult<Float> read(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(Number::floatValue); }
		public <T> T write(DynamicOps<T> ops, Float value) { return ops.createFloat(value); }
		@Override public String toString() { return "Float"; }
	};

	PrimitiveCodec<Double> DOUBLE = new PrimitiveCodec<>() {
		public <T> DataResult<Double> read(DynamicOps<T> ops, T input) { return ops.getNumberValue(input).map(Number::doubleValue); }
		public <T> T write(DynamicOps<T> ops, Double value) { return ops.createDouble(value); }
		@Override public String toString() { return "Double"; }
	};

	PrimitiveCodec<String> STRING = new PrimitiveCodec<>() {
		public <T> DataResult<String> read(DynamicOps<T> ops, T input) { return ops.getStringValue(input); }
		public <T> T write(DynamicOps<T> ops, String value) { return ops.createString(value); }
		@Override public String toString() { return "String"; }
	};
}
