// Stand-in for Minecraft's LongTag (not the real game): an immutable NBT long.
package net.minecraft.nbt;

public final class LongTag extends NumericTag {
	private LongTag(long value) {
		super(value, TAG_LONG);
	}

	public static LongTag valueOf(long value) {
		return new LongTag(value);
	}
}
