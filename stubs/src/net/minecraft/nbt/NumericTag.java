// Stand-in for Minecraft's NumericTag (not the real game): an immutable number tag; floating values floor when read as integers.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
	private final Number value;
	private final byte id;

	NumericTag(Number value, byte id) {
		this.value = value;
		this.id = id;
	}

	public byte getId() { return id; }
	public Number getAsNumber() { return value; }
	public double getAsDouble() { return value.doubleValue(); }
	public float getAsFloat() { return value.floatValue(); }
	public long getAsLong() { return id >= TAG_FLOAT ? (long) Math.floor(value.doubleValue()) : value.longValue(); }
	public int getAsInt() { return id >= TAG_FLOAT ? (int) Math.floor(value.doubleValue()) : value.intValue(); }
	public byte getAsByte() { return (byte) getAsInt(); }
	public NumericTag copy() { return this; }

	@Override public boolean equals(Object o) { return o instanceof NumericTag n && id == n.id && value.equals(n.value); }
	@Override public int hashCode() { return value.hashCode(); }
	/**
	 * Plain number text, while the game's tags print SNBT suffixes such as 5b or 1.0d.
	 */
	@Override public String toString() { return value.toString(); }
}
