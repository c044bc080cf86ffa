// Stand-in for net.minecraft.core.component.DataComponentMap (not the real game/loader): an immutable set of typed components (an item's defaults).
package net.minecraft.core.component;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class DataComponentMap {
	private final Map<DataComponentType<?>, Object> values;

	private DataComponentMap(Map<DataComponentType<?>, Object> values) { this.values = values; }

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type) { return (T) values.get(type); }
	public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
		T value = get(type);
		return value != null ? value : fallback;
	}
	public Set<DataComponentType<?>> keySet() { return values.keySet(); }
	public Map<DataComponentType<?>, Object> asMap() { return values; }

	public static Builder builder() { return new Builder(); }

	public static final class Builder {
		private final Map<DataComponentType<?>, Object> values = new LinkedHashMap<>();

		public <T> Builder set(DataComponentType<T> type, T value) {
			if (value == null) values.remove(type); else values.put(type, value);
			return this;
		}
		public Builder addAll(DataComponentMap other) { values.putAll(other.values); return this; }
		public DataComponentMap build() { return new DataComponentMap(java.util.Collections.unmodifiableMap(new LinkedHashMap<>(values))); }
	}
}
