// Stand-in for Minecraft's ListTag (not the real game): an NBT list whose elements all share one tag type.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class ListTag extends AbstractList<Tag> implements Tag {
	private final List<Tag> list = new ArrayList<>();
	private byte type = TAG_END;

	public ListTag() {}

	public byte getElementType() { return type; }
	public byte getId() { return TAG_LIST; }

	@Override public int size() { return list.size(); }
	@Override public Tag get(int index) { return list.get(index); }

	@Override
	public Tag set(int index, Tag tag) {
		checkType(tag, size() == 1);
		return list.set(index, tag);
	}

	@Override
	public void add(int index, Tag tag) {
		checkType(tag, isEmpty());
		list.add(index, tag);
	}

	@Override
	public Tag remove(int index) {
		Tag old = list.remove(index);
		if (list.isEmpty()) type = TAG_END;
		return old;
	}

	private void checkType(Tag tag, boolean mayReset) {
		if (tag.getId() == TAG_END) throw new UnsupportedOperationException("Cannot add an end tag to a list");
		if (mayReset || type == TAG_END) {
			type = tag.getId();
		} else if (type != tag.getId()) {
			throw new UnsupportedOperationException("Trying to add tag of type " + tag.getId() + " to list of " + type);
		}
	}

	public CompoundTag getCompound(int index) {
		return index >= 0 && index < size() && get(index) instanceof CompoundTag c ? c : new CompoundTag();
	}

	public String getString(int index) {
		if (index < 0 || index >= size()) return "";
		Tag tag = get(index);
		return tag instanceof StringTag ? tag.getAsString() : tag.toString();
	}

	public int getInt(int index) {
		return index >= 0 && index < size() && get(index) instanceof IntTag t ? t.getAsInt() : 0;
	}

	public ListTag copy() {
		ListTag out = new ListTag();
		for (Tag tag : list) out.add(tag.copy());
		return out;
	}

	public String getAsString() { return toString(); }

	@Override public boolean equals(Object o) { return o instanceof ListTag l && list.equals(l.list); }
	@Override public int hashCode() { return list.hashCode(); }
	@Override public String toString() { return list.toString().replace(", ", ","); }
}
