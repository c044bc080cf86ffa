// Stand-in for NeoForge's payload registrar (not the real loader): stores each payload type's stream codec and handler in NetworkRegistry.
package net.neoforged.neoforge.network.registration;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
	private final String version;
	private final HandlerThread thread;
	private final boolean optional;

	public PayloadRegistrar(String version) {
		this(version, HandlerThread.MAIN, false);
	}

	private PayloadRegistrar(String version, HandlerThread thread, boolean optional) {
		this.version = version;
		this.thread = thread;
		this.optional = optional;
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
			StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		NetworkRegistry.register(PacketFlow.CLIENTBOUND, new NetworkRegistry.Entry<>(type, codec, handler, thread, version, optional));
		return this;
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
			StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		NetworkRegistry.register(PacketFlow.SERVERBOUND, new NetworkRegistry.Entry<>(type, codec, handler, thread, version, optional));
		return this;
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playBidirectional(CustomPacketPayload.Type<T> type,
			StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		playToClient(type, codec, handler);
		return playToServer(type, codec, handler);
	}

	public PayloadRegistrar executesOn(HandlerThread thread) {
		return new PayloadRegistrar(version, thread, optional);
	}

	public PayloadRegistrar optional() {
		return new PayloadRegistrar(version, thread, true);
	}

	public PayloadRegistrar versioned(String version) {
		return new PayloadRegistrar(version, thread, optional);
	}
}
