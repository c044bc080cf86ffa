// Stand-in for Minecraft's StringTag (not the real game): an immutable NBT string.
package net.minecraft.nbt;

public record StringTag(String data) implements Tag {
	public static StringTag valueOf(String data) {
		return new StringTag(data);
	}

	public byte getId() { return TAG_STRING; }
	public StringTag copy() { return this; }
	public String getAsString() { return data; }
	/**
	 * No escaping inside the quotes, unlike the game.
	 */
	@Override public String toString() { return '"' + data + '"'; }
}
