// Stand-in for DataFixerUpper's DynamicOps (not the real library): how codecs build and read one serialized format (JSON, NBT).
package com.mojang.serialization;

import com.mojang.datafixers.util.Pair;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Stream;

public interface DynamicOps<T> {
	T empty();

	T createNumeric(Number value);

	T createString(String value);

	T createList(Stream<T> values);

	T createMap(Stream<Pair<T, T>> entries);

	DataResult<Number> getNumberValue(T input);

	DataResult<String> getStringValue(T input);

	DataResult<Stream<T>> getStream(T input);

	DataResult<Stream<Pair<T, T>>> getMapValues(T input);

	DataResult<T> mergeToMap(T map, T key, T value);

	default T createByte(byte value) { return createNumeric(value); }
	default T createShort(short value) { return createNumeric(value); }
	default T createInt(int value) { return createNumeric(value); }
	default T createLong(long value) { return createNumeric(value); }
	default T createFloat(float value) { return createNumeric(value); }
	default T createDouble(double value) { return createNumeric(value); }
	default T createBoolean(boolean value) { return createByte((byte) (value ? 1 : 0)); }

	default DataResult<Boolean> getBooleanValue(T input) {
		return getNumberValue(input).map(n -> n.byteValue() != 0);
	}

	default DataResult<MapLike<T>> getMap(T input) {
		return getMapValues(input).map(entries -> {
			Map<T, T> map = new LinkedHashMap<>();
			entries.forEach(p -> map.put(p.getFirst(), p.getSecond()));
			return MapLike.forMap(map, this);
		});
	}

	default DataResult<T> mergeToPrimitive(T prefix, T value) {
		return prefix.equals(empty()) ? DataResult.success(value) : DataResult.error(() -> "Cannot merge " + value + " into " + prefix, value);
	}

	default RecordBuilder<T> mapBuilder() {
		return new RecordBuilder.MapBuilder<>(this);
	}
}
