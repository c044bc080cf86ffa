// Stand-in for Minecraft's RegistryFriendlyByteBuf (not the real game): the FriendlyByteBuf that play-phase packets and recipe serializers encode into.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
	/**
	 * Takes no registry access, unlike the game's constructor.
	 */
	public RegistryFriendlyByteBuf(ByteBuf source) {
		super(source);
	}
}
