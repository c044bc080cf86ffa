// Stand-in for Minecraft's FloatTag (not the real game): an immutable NBT float.
package net.minecraft.nbt;

public final class FloatTag extends NumericTag {
	private FloatTag(float value) {
		super(value, TAG_FLOAT);
	}

	public static FloatTag valueOf(float value) {
		return new FloatTag(value);
	}
}
