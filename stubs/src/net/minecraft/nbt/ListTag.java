// Stand-in for Minecraft's ListTag (not the real game): an NBT list; its element type is that of its first element.
package net.minecraft.nbt;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

public final class ListTag extends AbstractList<Tag> implements Tag {
	private final List<Tag> list = new ArrayList<>();

	public byte getElementType() { return isEmpty() ? TAG_END : list.get(0).getId(); }
	public byte getId() { return TAG_LIST; }
	@Override public int size() { return list.size(); }
	@Override public Tag get(int index) { return list.get(index); }
	@Override public Tag set(int index, Tag tag) { return list.set(index, tag); }
	@Override public void add(int index, Tag tag) { list.add(index, tag); }
	@Override public Tag remove(int index) { return list.remove(index); }

	public CompoundTag getCompound(int index) {
		return index < size() && get(index) instanceof CompoundTag c ? c : new CompoundTag();
	}

	public ListTag copy() {
		ListTag out = new ListTag();
		forEach(tag -> out.add(tag.copy()));
		return out;
	}
}
