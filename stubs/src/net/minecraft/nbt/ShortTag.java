// Stand-in for Minecraft's ShortTag (not the real game): an immutable NBT short.
package net.minecraft.nbt;

public final class ShortTag extends NumericTag {
	private ShortTag(short value) {
		super(value, TAG_SHORT);
	}

	public static ShortTag valueOf(short value) {
		return new ShortTag(value);
	}
}
