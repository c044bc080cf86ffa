// Stand-in for net.minecraft.world.item.component.CustomData (not the real game/loader): an NBT compound carried by a stack (custom or block entity data).
package net.minecraft.world.item.component;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;

public final class CustomData {
	public static final CustomData EMPTY = new CustomData(new CompoundTag());
	public static final Codec<CustomData> CODEC = new Codec<>() {
		@Override
		public <T> DataResult<Pair<CustomData, T>> decode(DynamicOps<T> ops, T input) {
			Tag tag = convert(ops, input, NbtOps.INSTANCE);
			return tag instanceof CompoundTag compound
					? DataResult.success(Pair.of(new CustomData(compound), input))
					: DataResult.error(() -> "Not a compound: " + input);
		}

		@Override
		public <T> DataResult<T> encode(CustomData input, DynamicOps<T> ops, T prefix) {
			return DataResult.success(convert(NbtOps.INSTANCE, input.tag, ops));
		}
	};
	private final CompoundTag tag;

	private CustomData(CompoundTag tag) { this.tag = tag; }

	public static CustomData of(CompoundTag tag) { return new CustomData(tag.copy()); }
	public CompoundTag copyTag() { return tag.copy(); }
	public CompoundTag getUnsafe() { return tag; }
	public boolean contains(String key) { return tag.contains(key); }
	public boolean isEmpty() { return tag.isEmpty(); }

	static <A, B> B convert(DynamicOps<A> in, A input, DynamicOps<B> out) {
		Optional<Stream<Pair<A, A>>> map = in.getMapValues(input).result();
		if (map.isPresent()) {
			List<Pair<B, B>> entries = new ArrayList<>();
			map.get().forEach(p -> entries.add(Pair.of(convert(in, p.getFirst(), out), convert(in, p.getSecond(), out))));
			return out.createMap(entries.stream());
		}
		Optional<Stream<A>> list = in.getStream(input).result();
		if (list.isPresent()) {
			List<B> values = new ArrayList<>();
			list.get().forEach(v -> values.add(convert(in, v, out)));
			return out.createList(values.stream());
		}
		Optional<Number> number = in.getNumberValue(input).result();
		if (number.isPresent()) {
			Number n = number.get();
			if (n instanceof Integer i) return out.createInt(i);
			if (n instanceof Long l) return out.createLong(l);
			if (n instanceof Short s) return out.createShort(s);
			if (n instanceof Byte b) return out.createByte(b);
			if (n instanceof Float f) return out.createFloat(f);
			if (n instanceof Double d) return out.createDouble(d);
			double d = n.doubleValue();
			return d == Math.rint(d) && Math.abs(d) <= Integer.MAX_VALUE ? out.createInt((int) d) : out.createDouble(d);
		}
		return out.createString(in.getStringValue(input).result().orElse(""));
	}

	@Override public boolean equals(Object o) { return o instanceof CustomData other && tag.equals(other.tag); }
	@Override public int hashCode() { return tag.hashCode(); }
	@Override public String toString() { return tag.toString(); }
}
