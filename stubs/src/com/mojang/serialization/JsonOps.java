// Stand-in for DataFixerUpper's JsonOps (not the real library): DynamicOps over Gson's JsonElement tree.
package com.mojang.serialization;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.mojang.datafixers.util.Pair;

import java.util.stream.Stream;

public final class JsonOps implements DynamicOps<JsonElement> {
	public static final JsonOps INSTANCE = new JsonOps();

	private JsonOps() {}

	public JsonElement empty() { return JsonNull.INSTANCE; }
	public JsonElement createNumeric(Number value) { return new JsonPrimitive(value); }
	public JsonElement createBoolean(boolean value) { return new JsonPrimitive(value); }
	public JsonElement createString(String value) { return new JsonPrimitive(value); }

	public DataResult<Number> getNumberValue(JsonElement input) {
		if (input instanceof JsonPrimitive p && p.isNumber()) return DataResult.success(p.getAsNumber());
		if (input instanceof JsonPrimitive p && p.isBoolean()) return DataResult.success(p.getAsBoolean() ? 1 : 0);
		return DataResult.error(() -> "Not a number: " + input);
	}

	public DataResult<Boolean> getBooleanValue(JsonElement input) {
		if (input instanceof JsonPrimitive p && p.isBoolean()) return DataResult.success(p.getAsBoolean());
		return getNumberValue(input).map(n -> n.byteValue() != 0);
	}

	public DataResult<String> getStringValue(JsonElement input) {
		return input instanceof JsonPrimitive p && p.isString() ? DataResult.success(p.getAsString()) : DataResult.error(() -> "Not a string: " + input);
	}

	public JsonElement createList(Stream<JsonElement> values) {
		JsonArray array = new JsonArray();
		values.forEach(array::add);
		return array;
	}

	public DataResult<Stream<JsonElement>> getStream(JsonElement input) {
		return input instanceof JsonArray array ? DataResult.success(array.asList().stream()) : DataResult.error(() -> "Not a json array: " + input);
	}

	public JsonElement createMap(Stream<Pair<JsonElement, JsonElement>> entries) {
		JsonObject object = new JsonObject();
		entries.forEach(p -> object.add(p.getFirst().getAsString(), p.getSecond()));
		return object;
	}

	public DataResult<Stream<Pair<JsonElement, JsonElement>>> getMapValues(JsonElement input) {
		if (!(input instanceof JsonObject object)) return DataResult.error(() -> "Not a JSON object: " + input);
		return DataResult.success(object.entrySet().stream().map(e -> Pair.of(createString(e.getKey()), e.getValue())));
	}

	public DataResult<JsonElement> mergeToMap(JsonElement map, JsonElement key, JsonElement value) {
		if (!(map instanceof JsonObject) && !map.isJsonNull()) return DataResult.error(() -> "Not a map: " + map, map);
		JsonObject out = new JsonObject();
		if (map instanceof JsonObject old) old.entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
		// Any primitive key is turned into text here, unlike DataFixerUpper's JsonOps, which
		// returns an error for a key that is not a JSON string.
		out.add(key.getAsString(), value);
		return DataResult.success(out);
	}
}
