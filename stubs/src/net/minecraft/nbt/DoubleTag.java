// Stand-in for Minecraft's DoubleTag (not the real game): an immutable NBT double.
package net.minecraft.nbt;

public final class DoubleTag extends NumericTag {
	private DoubleTag(double value) {
		super(value, TAG_DOUBLE);
	}

	public static DoubleTag valueOf(double value) {
		return new DoubleTag(value);
	}
}
