// Stand-in for Minecraft's ByteTag (not the real game): an immutable NBT byte.
package net.minecraft.nbt;

public final class ByteTag extends NumericTag {
	private ByteTag(byte value) {
		super(value, TAG_BYTE);
	}

	public static ByteTag valueOf(byte value) {
		return new ByteTag(value);
	}

	public static ByteTag valueOf(boolean value) {
		return valueOf((byte) (value ? 1 : 0));
	}
}
