// Stand-in for Minecraft's NumericTag (not the real game): an immutable number tag; floating values floor when read as integers.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
	private final Number value;

	NumericTag(Number value) {
		this.value = value;
	}

	public Number getAsNumber() { return value; }
	public double getAsDouble() { return value.doubleValue(); }
	public float getAsFloat() { return value.floatValue(); }
	public long getAsLong() { return floating() ? (long) Math.floor(value.doubleValue()) : value.longValue(); }
	public int getAsInt() { return floating() ? (int) Math.floor(value.doubleValue()) : value.intValue(); }
	public short getAsShort() { return (short) (getAsInt() & 0xFFFF); }
	public byte getAsByte() { return (byte) (getAsInt() & 0xFF); }

	private boolean floating() {
		return value instanceof Double || value instanceof Float;
	}

	public NumericTag copy() { return this; }
	public String getAsString() { return toString(); }

	@Override public boolean equals(Object o) { return o != null && o.getClass() == getClass() && value.equals(((NumericTag) o).value); }
	@Override public int hashCode() { return value.hashCode(); }

	@Override
	public String toString() {
		return value + switch (getId()) {
			case TAG_BYTE -> "b";
			case TAG_SHORT -> "s";
			case TAG_LONG -> "L";
			case TAG_FLOAT -> "f";
			case TAG_DOUBLE -> "d";
			default -> "";
		};
	}
}
