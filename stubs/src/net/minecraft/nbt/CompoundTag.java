// Stand-in for Minecraft's CompoundTag (not the real game): a string-keyed NBT map; typed getters return 0/""/empty when the key is missing or of another type.
package net.minecraft.nbt;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.annotation.Nullable;

public final class CompoundTag implements Tag {
	private final Map<String, Tag> tags = new LinkedHashMap<>();

	public byte getId() { return TAG_COMPOUND; }
	public Set<String> getAllKeys() { return tags.keySet(); }
	public int size() { return tags.size(); }
	public boolean isEmpty() { return tags.isEmpty(); }
	@Nullable public Tag put(String key, Tag value) { return tags.put(key, value); }
	public void putShort(String key, short value) { put(key, ShortTag.valueOf(value)); }
	public void putInt(String key, int value) { put(key, IntTag.valueOf(value)); }
	public void putLong(String key, long value) { put(key, LongTag.valueOf(value)); }
	public void putFloat(String key, float value) { put(key, FloatTag.valueOf(value)); }
	public void putDouble(String key, double value) { put(key, DoubleTag.valueOf(value)); }
	public void putString(String key, String value) { put(key, StringTag.valueOf(value)); }
	public void putBoolean(String key, boolean value) { put(key, ByteTag.valueOf(value)); }

	public void putUUID(String key, UUID uuid) {
		long most = uuid.getMostSignificantBits();
		long least = uuid.getLeastSignificantBits();
		put(key, new IntArrayTag(new int[] {(int) (most >> 32), (int) most, (int) (least >> 32), (int) least}));
	}

	public boolean hasUUID(String key) {
		return get(key) instanceof IntArrayTag t && t.size() == 4;
	}

	public UUID getUUID(String key) {
		if (!hasUUID(key)) throw new IllegalArgumentException("Expected UUID-Array to be of length 4 at key " + key);
		int[] a = ((IntArrayTag) get(key)).getAsIntArray();
		return new UUID((long) a[0] << 32 | a[1] & 0xFFFFFFFFL, (long) a[2] << 32 | a[3] & 0xFFFFFFFFL);
	}

	@Nullable public Tag get(String key) { return tags.get(key); }
	public boolean contains(String key) { return tags.containsKey(key); }

	public boolean contains(String key, int type) {
		int actual = contains(key) ? get(key).getId() : TAG_END;
		return actual == type || (type == TAG_ANY_NUMERIC && actual >= TAG_BYTE && actual <= TAG_DOUBLE);
	}

	private NumericTag numeric(String key) {
		return get(key) instanceof NumericTag n ? n : IntTag.valueOf(0);
	}

	public int getInt(String key) { return numeric(key).getAsInt(); }
	public long getLong(String key) { return numeric(key).getAsLong(); }
	public float getFloat(String key) { return numeric(key).getAsFloat(); }
	public double getDouble(String key) { return numeric(key).getAsDouble(); }
	public boolean getBoolean(String key) { return numeric(key).getAsByte() != 0; }
	public String getString(String key) { return get(key) instanceof StringTag s ? s.getAsString() : ""; }
	public CompoundTag getCompound(String key) { return get(key) instanceof CompoundTag c ? c : new CompoundTag(); }

	public ListTag getList(String key, int type) {
		return get(key) instanceof ListTag list && (list.isEmpty() || list.getElementType() == type) ? list : new ListTag();
	}

	public void remove(String key) { tags.remove(key); }

	public CompoundTag copy() {
		return new CompoundTag().merge(this);
	}

	public CompoundTag merge(CompoundTag other) {
		other.tags.forEach((key, value) -> {
			if (value instanceof CompoundTag c && get(key) instanceof CompoundTag own) own.merge(c);
			else put(key, value.copy());
		});
		return this;
	}

	@Override public boolean equals(Object o) { return o instanceof CompoundTag c && tags.equals(c.tags); }
	@Override public int hashCode() { return tags.hashCode(); }
	/**
	 * This prints the map's own key=value form rather than the game's SNBT key:value form.
	 */
	@Override public String toString() { return tags.toString(); }
}
