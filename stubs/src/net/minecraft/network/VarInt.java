// Stand-in for Minecraft's VarInt (not the real game): 7-bits-per-byte variable-length int encoding.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public final class VarInt {
	private VarInt() {}

	public static ByteBuf write(ByteBuf buf, int value) {
		while ((value & ~0x7F) != 0) {
			buf.writeByte((value & 0x7F) | 0x80);
			value >>>= 7;
		}
		return buf.writeByte(value);
	}

	public static int read(ByteBuf buf) {
		int result = 0;
		for (int shift = 0; shift < 35; shift += 7) {
			byte b = buf.readByte();
			result |= (b & 0x7F) << shift;
			if ((b & 0x80) == 0) return result;
		}
		throw new IllegalStateException("VarInt too big");
	}
}
