// Stand-in for DataFixerUpper's Codec (not the real library): two-way conversion between a Java value and any DynamicOps format.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiFunction;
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
					self.encodeStart(ops, element).resultOrPartial(errors::add).ifPresent(out::add);
				}
				T list = ops.createList(out.stream());
				// Any prefix other than the empty value fails here, unlike DataFixerUpper's list
				// codec, which appends the encoded elements to a list prefix.
				return errors.isEmpty() ? ops.mergeToPrimitive(prefix, list) : withErrors(errors, list);
			}

			public <T> DataResult<Pair<List<A>, T>> decode(DynamicOps<T> ops, T input) {
				return ops.getStream(input).flatMap(stream -> {
					List<A> out = new ArrayList<>();
					List<String> errors = new ArrayList<>();
					stream.forEach(element -> self.parse(ops, element).resultOrPartial(errors::add).ifPresent(out::add));
					return withErrors(errors, Pair.of(List.copyOf(out), ops.empty()));
				});
			}
		};
	}

	default <S> Codec<S> xmap(Function<? super A, ? extends S> to, Function<? super S, ? extends A> from) {
		return comapFlatMap(a -> DataResult.success(to.apply(a)), from);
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
		};
	}

	default Codec<A> validate(Function<? super A, ? extends DataResult<A>> check) {
		Codec<A> self = this;
		return new Codec<>() {
			public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
				return check.apply(input).flatMap(a -> self.encode(a, ops, prefix));
			}

			public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
				return self.decode(ops, input).flatMap(p -> check.apply(p.getFirst()).map(a -> Pair.<A, T>of(a, p.getSecond())));
			}
		};
	}

	default MapCodec<A> fieldOf(String name) {
		return optionalFieldOf(name).comapFlatMap(
				o -> o.isPresent() ? DataResult.success(o.get()) : DataResult.error(() -> "No key " + name), Optional::of);
	}

	default MapCodec<Optional<A>> optionalFieldOf(String name) {
		Codec<A> self = this;
		return new MapCodec<>() {
			public <T> DataResult<Optional<A>> decode(DynamicOps<T> ops, MapLike<T> input) {
				T value = input.get(name);
				if (value == null || Objects.equals(value, ops.empty())) return DataResult.success(Optional.empty());
				return self.parse(ops, value).map(Optional::of);
			}

			public <T> RecordBuilder<T> encode(Optional<A> input, DynamicOps<T> ops, RecordBuilder<T> prefix) {
				return input.isPresent() ? prefix.add(name, self.encodeStart(ops, input.get())) : prefix;
			}
		};
	}

	default MapCodec<A> optionalFieldOf(String name, A defaultValue) {
		return optionalFieldOf(name).comapFlatMap(o -> DataResult.success(o.orElse(defaultValue)),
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
				return ops.getMapValues(input).flatMap(entries -> {
					Map<K, V> out = new LinkedHashMap<>();
					List<String> errors = new ArrayList<>();
					entries.forEach(e -> {
						Optional<K> k = keyCodec.parse(ops, e.getFirst()).resultOrPartial(errors::add);
						Optional<V> v = valueCodec.parse(ops, e.getSecond()).resultOrPartial(errors::add);
						if (k.isPresent() && v.isPresent()) out.put(k.get(), v.get());
					});
					// Map.copyOf drops the key order of the input, unlike DataFixerUpper, whose
					// decoded map keeps it.
					return withErrors(errors, Pair.of(Map.copyOf(out), input));
				});
			}
		};
	}

	private static <R> DataResult<R> withErrors(List<String> errors, R value) {
		return errors.isEmpty() ? DataResult.success(value) : DataResult.error(() -> String.join("; ", errors), value);
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static <A> Codec<A> primitive(BiFunction<DynamicOps<Object>, Object, DataResult<A>> read, BiFunction<DynamicOps<Object>, A, Object> write) {
		return new Codec<>() {
			public <T> DataResult<T> encode(A input, DynamicOps<T> ops, T prefix) {
				return ops.mergeToPrimitive(prefix, (T) write.apply((DynamicOps) ops, input));
			}

			public <T> DataResult<Pair<A, T>> decode(DynamicOps<T> ops, T input) {
				return read.apply((DynamicOps) ops, input).map(a -> Pair.of(a, ops.empty()));
			}
		};
	}

	Codec<Boolean> BOOL = primitive(DynamicOps::getBooleanValue, DynamicOps::createBoolean);
	Codec<Integer> INT = primitive((ops, input) -> ops.getNumberValue(input).map(Number::intValue), DynamicOps::createInt);
	Codec<Long> LONG = primitive((ops, input) -> ops.getNumberValue(input).map(Number::longValue), DynamicOps::createLong);
	Codec<Float> FLOAT = primitive((ops, input) -> ops.getNumberValue(input).map(Number::floatValue), DynamicOps::createFloat);
	Codec<Double> DOUBLE = primitive((ops, input) -> ops.getNumberValue(input).map(Number::doubleValue), DynamicOps::createDouble);
	Codec<String> STRING = primitive(DynamicOps::getStringValue, DynamicOps::createString);
}
