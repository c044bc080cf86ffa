// Stand-in for net.minecraft.resources.RegistryOps (not the real game/loader): a format's DynamicOps plus the registries codecs may look entries up in.
package net.minecraft.resources;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.stream.Stream;
import net.minecraft.core.HolderLookup;

public final class RegistryOps<T> implements DynamicOps<T> {
	private final DynamicOps<T> delegate;

	private RegistryOps(DynamicOps<T> delegate) { this.delegate = delegate; }

	// Entries are looked up in the built-in registries, so the lookup provider is not kept.
	public static <T> RegistryOps<T> create(DynamicOps<T> delegate, HolderLookup.Provider registries) {
		return new RegistryOps<>(delegate);
	}

	@Override public T empty() { return delegate.empty(); }
	@Override public T createNumeric(Number value) { return delegate.createNumeric(value); }
	@Override public T createString(String value) { return delegate.createString(value); }
	@Override public T createList(Stream<T> values) { return delegate.createList(values); }
	@Override public T createMap(Stream<Pair<T, T>> entries) { return delegate.createMap(entries); }
	@Override public DataResult<Number> getNumberValue(T input) { return delegate.getNumberValue(input); }
	@Override public DataResult<String> getStringValue(T input) { return delegate.getStringValue(input); }
	@Override public DataResult<Stream<T>> getStream(T input) { return delegate.getStream(input); }
	@Override public DataResult<Stream<Pair<T, T>>> getMapValues(T input) { return delegate.getMapValues(input); }
	@Override public DataResult<T> mergeToMap(T map, T key, T value) { return delegate.mergeToMap(map, key, value); }
	@Override public T createByte(byte value) { return delegate.createByte(value); }
	@Override public T createShort(short value) { return delegate.createShort(value); }
	@Override public T createInt(int value) { return delegate.createInt(value); }
	@Override public T createLong(long value) { return delegate.createLong(value); }
	@Override public T createFloat(float value) { return delegate.createFloat(value); }
	@Override public T createDouble(double value) { return delegate.createDouble(value); }
	@Override public T createBoolean(boolean value) { return delegate.createBoolean(value); }
	@Override public DataResult<Boolean> getBooleanValue(T input) { return delegate.getBooleanValue(input); }
}
