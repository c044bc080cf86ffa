// Stand-in for Minecraft's NbtOps (not the real game): DynamicOps over NBT tags so codecs can read and write CompoundTags.
package net.minecraft.nbt;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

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
		ListTag list = new ListTag();
		values.forEach(list::add);
		return list;
	}

	/**
	 * Only a ListTag streams here; Minecraft also streams the elements of byte, int and long array
	 * tags, which this stub reports as errors.
	 */
	public DataResult<Stream<Tag>> getStream(Tag input) {
		return input instanceof ListTag list ? DataResult.success(list.stream()) : DataResult.error(() -> "Not a list: " + input);
	}

	public Tag createMap(Stream<Pair<Tag, Tag>> entries) {
		CompoundTag out = new CompoundTag();
		entries.forEach(p -> out.put(p.getFirst().getAsString(), p.getSecond()));
		return out;
	}

	public DataResult<Stream<Pair<Tag, Tag>>> getMapValues(Tag input) {
		if (!(input instanceof CompoundTag c)) return DataResult.error(() -> "Not a map: " + input);
		return DataResult.success(c.getAllKeys().stream().map(k -> Pair.of(createString(k), c.get(k))));
	}

	/**
	 * The key is read with getAsString whatever its type, where Minecraft rejects a key that is
	 * not a StringTag.
	 */
	public DataResult<Tag> mergeToMap(Tag map, Tag key, Tag value) {
		if (!(map instanceof CompoundTag) && map != EndTag.INSTANCE) return DataResult.error(() -> "Not a map: " + map, map);
		CompoundTag out = map instanceof CompoundTag old ? old.copy() : new CompoundTag();
		out.put(key.getAsString(), value);
		return DataResult.success(out);
	}
}
