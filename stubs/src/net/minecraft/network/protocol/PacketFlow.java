// Stand-in for Minecraft's packet direction (not the real game): which side receives a payload.
package net.minecraft.network.protocol;

public enum PacketFlow {
	SERVERBOUND, CLIENTBOUND;

	public PacketFlow getOpposite() { return this == CLIENTBOUND ? SERVERBOUND : CLIENTBOUND; }

	public boolean isClientbound() { return this == CLIENTBOUND; }

	public boolean isServerbound() { return this == SERVERBOUND; }
}
