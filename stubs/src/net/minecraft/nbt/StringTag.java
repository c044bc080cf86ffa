// Stand-in for Minecraft's StringTag (not the real game): an immutable NBT string.
package net.minecraft.nbt;

public final class StringTag implements Tag {
	private final String data;

	private StringTag(String data) {
		this.data = data;
	}

	public static StringTag valueOf(String data) {
		return new StringTag(data);
	}

	public byte getId() { return TAG_STRING; }
	public StringTag copy() { return this; }
	public String getAsString() { return data; }

	@Override public boolean equals(Object o) { return o instanceof StringTag s && data.equals(s.data); }
	@Override public int hashCode() { return data.hashCode(); }
	@Override public String toString() { return '"' + data.replace("\\", "\\\\").replace("\"", "\\\"") + '"'; }
}
