// Stand-in for DataFixerUpper's RecordBuilder (not the real library): collects map entries while encoding, then merges them into a prefix.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.stream.Stream;

public interface RecordBuilder<T> {
	DynamicOps<T> ops();

	RecordBuilder<T> add(DataResult<T> key, DataResult<T> value);

	RecordBuilder<T> withErrorsFrom(DataResult<?> result);

	DataResult<T> build(T prefix);

	default RecordBuilder<T> add(T key, T value) {
		return add(DataResult.success(key), DataResult.success(value));
	}

	default RecordBuilder<T> add(T key, DataResult<T> value) {
		return add(DataResult.success(key), value);
	}

	default RecordBuilder<T> add(String key, T value) {
		return add(ops().createString(key), value);
	}

	default RecordBuilder<T> add(String key, DataResult<T> value) {
		return add(ops().createString(key), value);
	}

	default DataResult<T> build(DataResult<T> prefix) {
		return prefix.flatMap(this::build);
	}

	final class MapBuilder<T> implements RecordBuilder<T> {
		private final DynamicOps<T> ops;
		private final List<Pair<T, T>> entries = new ArrayList<>();
		private final List<String> errors = new ArrayList<>();

		public MapBuilder(DynamicOps<T> ops) {
			this.ops = ops;
		}

		public DynamicOps<T> ops() {
			return ops;
		}

		public RecordBuilder<T> add(DataResult<T> key, DataResult<T> value) {
			withErrorsFrom(key).withErrorsFrom(value);
			if (key.result().isPresent() && value.result().isPresent()) {
				entries.add(Pair.of(key.result().get(), value.result().get()));
			}
			return this;
		}

		public RecordBuilder<T> withErrorsFrom(DataResult<?> result) {
			result.error().ifPresent(e -> errors.add(e.message()));
			return this;
		}

		public DataResult<T> build(T prefix) {
			DataResult<T> out = Objects.equals(prefix, ops.empty()) ? DataResult.success(ops.createMap(Stream.empty()))
					: ops.getMapValues(prefix).isSuccess() ? DataResult.success(prefix)
					: DataResult.error(() -> "Cannot build a map into non-map prefix " + prefix);
			for (Pair<T, T> e : entries) {
				out = out.flatMap(map -> ops.mergeToMap(map, e.getFirst(), e.getSecond()));
			}
			if (errors.isEmpty()) return out;
			String message = String.join("; ", errors);
			return out.result().<DataResult<T>>map(partial -> DataResult.error(() -> message, partial))
					.orElseGet(() -> DataResult.error(() -> message));
		}
	}
}
