// Stand-in for Minecraft's CompoundTag (not the real game): a string-keyed NBT map; typed getters return 0/""/empty when the key is missing or of another type.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

public final class CompoundTag implements Tag {
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	public CompoundTag() {}

	public byte getId() { return TAG_COMPOUND; }
	public Set<String> getAllKeys() { return tags.keySet(); }
	public int size() { return tags.size(); }
	public boolean isEmpty() { return tags.isEmpty(); }

	@Nullable
	public Tag put(String key, Tag value) {
		if (value == null) throw new NullPointerException("Invalid null NBT value with key " + key);
		return tags.put(key, value);
	}

	public void putByte(String key, byte value) { put(key, ByteTag.valueOf(value)); }
	public void putShort(String key, short value) { put(key, ShortTag.valueOf(value)); }
	public void putInt(String key, int value) { put(key, IntTag.valueOf(value)); }
	public void putLong(String key, long value) { put(key, LongTag.valueOf(value)); }
	public void putFloat(String key, float value) { put(key, FloatTag.valueOf(value)); }
	public void putDouble(String key, double value) { put(key, DoubleTag.valueOf(value)); }
	public void putString(String key, String value) { put(key, StringTag.valueOf(value)); }
	public void putBoolean(String key, boolean value) { put(key, ByteTag.valueOf(value)); }
	public void putIntArray(String key, int[] value) { put(key, new IntArrayTag(value)); }

	public void putUUID(String key, UUID uuid) {
		long most = uuid.getMostSignificantBits();
		long least = uuid.getLeastSignificantBits();
		putIntArray(key, new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least});
	}

	public boolean hasUUID(String key) {
		return get(key) instanceof IntArrayTag t && t.size() == 4;
	}

	public UUID getUUID(String key) {
		if (!(get(key) instanceof IntArrayTag t) || t.size() != 4) {
			throw new IllegalArgumentException("Expected UUID-Array to be of length 4 at key " + key);
		}
		int[] a = t.getAsIntArray();
		return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
	}

	@Nullable
	public Tag get(String key) { return tags.get(key); }

	public byte getTagType(String key) {
		Tag tag = tags.get(key);
		return tag == null ? TAG_END : tag.getId();
	}

	public boolean contains(String key) { return tags.containsKey(key); }

	public boolean contains(String key, int type) {
		int actual = getTagType(key);
		return actual == type || (type == TAG_ANY_NUMERIC && actual >= TAG_BYTE && actual <= TAG_DOUBLE);
	}

	private NumericTag numeric(String key) {
		return contains(key, TAG_ANY_NUMERIC) ? (NumericTag) tags.get(key) : IntTag.valueOf(0);
	}

	public byte getByte(String key) { return numeric(key).getAsByte(); }
	public short getShort(String key) { return numeric(key).getAsShort(); }
	public int getInt(String key) { return numeric(key).getAsInt(); }
	public long getLong(String key) { return numeric(key).getAsLong(); }
	public float getFloat(String key) { return numeric(key).getAsFloat(); }
	public double getDouble(String key) { return numeric(key).getAsDouble(); }
	public boolean getBoolean(String key) { return getByte(key) != 0; }
	public String getString(String key) { return contains(key, TAG_STRING) ? tags.get(key).getAsString() : ""; }
	public int[] getIntArray(String key) { return contains(key, TAG_INT_ARRAY) ? ((IntArrayTag) tags.get(key)).getAsIntArray() : new int[0]; }
	public CompoundTag getCompound(String key) { return contains(key, TAG_COMPOUND) ? (CompoundTag) tags.get(key) : new CompoundTag(); }

	public ListTag getList(String key, int type) {
		if (contains(key, TAG_LIST)) {
			ListTag list = (ListTag) tags.get(key);
			if (list.isEmpty() || list.getElementType() == type) return list;
		}
		return new ListTag();
	}

	public void remove(String key) { tags.remove(key); }

	public CompoundTag copy() {
		CompoundTag out = new CompoundTag();
		tags.forEach((k, v) -> out.put(k, v.copy()));
		return out;
	}

	public CompoundTag merge(CompoundTag other) {
		for (String key : other.tags.keySet()) {
			Tag value = other.tags.get(key);
			if (value instanceof CompoundTag c && contains(key, TAG_COMPOUND)) {
				getCompound(key).merge(c);
			} else {
				put(key, value.copy());
			}
		}
		return this;
	}

	public String getAsString() { return toString(); }

	@Override public boolean equals(Object o) { return o instanceof CompoundTag c && tags.equals(c.tags); }
	@Override public int hashCode() { return tags.hashCode(); }

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("{");
		tags.forEach((k, v) -> sb.append(sb.length() == 1 ? "" : ",").append(k).append(':').append(v));
		return sb.append('}').toString();
	}
}
