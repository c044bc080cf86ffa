// Stand-in for Minecraft's FriendlyByteBuf (not the real game): a Netty ByteBuf over the buffer it wraps (shared bytes, own read/write indexes).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.DuplicatedByteBuf;

@SuppressWarnings("deprecation")
public class FriendlyByteBuf extends DuplicatedByteBuf {
	/**
	 * The game's wrapper shares the source's read and write indexes.
	 */
	public FriendlyByteBuf(ByteBuf source) {
		super(source);
	}
}
