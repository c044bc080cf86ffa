// Stand-in for DataFixerUpper's RecordBuilder (not the real library): collects map entries while encoding, then merges them into a prefix.
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

public interface RecordBuilder<T> {
	DynamicOps<T> ops();

	RecordBuilder<T> add(DataResult<T> key, DataResult<T> value);

	DataResult<T> build(T prefix);

	default RecordBuilder<T> add(String key, T value) {
		return add(key, DataResult.success(value));
	}

	default RecordBuilder<T> add(String key, DataResult<T> value) {
		return add(DataResult.success(ops().createString(key)), value);
	}

	final class MapBuilder<T> implements RecordBuilder<T> {
		private final DynamicOps<T> ops;
		private final List<Pair<DataResult<T>, DataResult<T>>> entries = new ArrayList<>();

		public MapBuilder(DynamicOps<T> ops) {
			this.ops = ops;
		}

		public DynamicOps<T> ops() {
			return ops;
		}

		public RecordBuilder<T> add(DataResult<T> key, DataResult<T> value) {
			entries.add(Pair.of(key, value));
			return this;
		}

		public DataResult<T> build(T prefix) {
			DataResult<T> out = prefix.equals(ops.empty()) ? DataResult.success(ops.createMap(Stream.empty())) : ops.getMapValues(prefix).map(m -> prefix);
			for (Pair<DataResult<T>, DataResult<T>> e : entries) {
				out = out.flatMap(map -> e.first().flatMap(key -> e.second().flatMap(value -> ops.mergeToMap(map, key, value))));
			}
			return out;
		}
	}
}
