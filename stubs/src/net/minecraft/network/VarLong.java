// Stand-in for Minecraft's VarLong (not the real game): 7-bits-per-byte variable-length long encoding.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public final class VarLong {
	private VarLong() {}

	public static ByteBuf write(ByteBuf buf, long value) {
		while ((value & ~0x7FL) != 0) {
			buf.writeByte((int) (value & 0x7F) | 0x80);
			value >>>= 7;
		}
		return buf.writeByte((int) value);
	}

	public static long read(ByteBuf buf) {
		long result = 0;
		for (int shift = 0; shift < 70; shift += 7) {
			byte b = buf.readByte();
			result |= (long) (b & 0x7F) << shift;
			if ((b & 0x80) == 0) return result;
		}
		throw new IllegalStateException("VarLong too big");
	}
}
