// Stand-in for Minecraft's NbtOps (not the real game): DynamicOps over NBT tags so codecs can read and write CompoundTags.
package net.minecraft.nbt;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapLike;

import java.util.List;
import java.util.stream.Stream;

public class NbtOps implements DynamicOps<Tag> {
	public static final NbtOps INSTANCE = new NbtOps();

	protected NbtOps() {}

	public Tag empty() { return EndTag.INSTANCE; }
	public Tag createNumeric(Number value) { return DoubleTag.valueOf(value.doubleValue()); }
	public Tag createByte(byte value) { return ByteTag.valueOf(value); }
	public Tag createShort(short value) { return ShortTag.valueOf(value); }
	public Tag createInt(int value) { return IntTag.valueOf(value); }
	public Tag createLong(long value) { return LongTag.valueOf(value); }
	public Tag createFloat(float value) { return FloatTag.valueOf(value); }
	public Tag createDouble(double value) { return DoubleTag.valueOf(value); }
	public Tag createBoolean(boolean value) { return ByteTag.valueOf(value); }
	public Tag createString(String value) { return StringTag.valueOf(value); }

	public DataResult<Number> getNumberValue(Tag input) {
		return input instanceof NumericTag n ? DataResult.success(n.getAsNumber()) : DataResult.error(() -> "Not a number: " + input);
	}

	public DataResult<String> getStringValue(Tag input) {
		return input instanceof StringTag s ? DataResult.success(s.getAsString()) : DataResult.error(() -> "Not a string: " + input);
	}

	public Tag createList(Stream<Tag> values) {
		List<Tag> items = values.toList();
		boolean uniform = items.stream().map(Tag::getId).distinct().count() <= 1;
		ListTag list = new ListTag();
		for (Tag tag : items) {
			if (uniform && !isWrapper(tag)) {
				list.add(tag);
			} else {
				CompoundTag wrapper = new CompoundTag();
				wrapper.put("", tag);
				list.add(wrapper);
			}
		}
		return list;
	}

	private static boolean isWrapper(Tag tag) {
		return tag instanceof CompoundTag c && c.size() == 1 && c.contains("");
	}

	public DataResult<Stream<Tag>> getStream(Tag input) {
		if (input instanceof ListTag list) {
			return DataResult.success(list.stream().map(t -> isWrapper(t) ? ((CompoundTag) t).get("") : t));
		}
		if (input instanceof IntArrayTag array) {
			return DataResult.success(java.util.Arrays.stream(array.getAsIntArray()).mapToObj(IntTag::valueOf));
		}
		return DataResult.error(() -> "Not a list: " + input);
	}

	public Tag createMap(Stream<Pair<Tag, Tag>> entries) {
		CompoundTag out = new CompoundTag();
		entries.forEach(p -> out.put(p.getFirst().getAsString(), p.getSecond()));
		return out;
	}

	public DataResult<Stream<Pair<Tag, Tag>>> getMapValues(Tag input) {
		if (!(input instanceof CompoundTag c)) return DataResult.error(() -> "Not a map: " + input);
		return DataResult.success(c.getAllKeys().stream().map(k -> Pair.of((Tag) StringTag.valueOf(k), c.get(k))));
	}

	@Override
	public DataResult<MapLike<Tag>> getMap(Tag input) {
		if (!(input instanceof CompoundTag c)) return DataResult.error(() -> "Not a map: " + input);
		return DataResult.success(new MapLike<>() {
			public Tag get(Tag key) { return key instanceof StringTag s ? c.get(s.getAsString()) : null; }
			public Tag get(String key) { return c.get(key); }
			public Stream<Pair<Tag, Tag>> entries() { return getMapValues(c).getOrThrow(); }
			@Override public String toString() { return "MapLike[" + c + "]"; }
		});
	}

	public DataResult<Tag> mergeToMap(Tag map, Tag key, Tag value) {
		if (!(map instanceof CompoundTag) && map != EndTag.INSTANCE) return DataResult.error(() -> "mergeToMap called with not a map: " + map, map);
		if (!(key instanceof StringTag)) return DataResult.error(() -> "key is not a string: " + key, map);
		CompoundTag out = new CompoundTag();
		if (map instanceof CompoundTag old) old.getAllKeys().forEach(k -> out.put(k, old.get(k)));
		out.put(key.getAsString(), value);
		return DataResult.success(out);
	}

	@Override
	public String toString() {
		return "NBT";
	}
}
