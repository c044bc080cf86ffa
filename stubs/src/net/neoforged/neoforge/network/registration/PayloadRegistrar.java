// Stand-in for NeoForge's payload registrar (not the real loader): keeps each payload type's stream codec and handler, per receiving side.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
	public record Entry<T extends CustomPacketPayload>(StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
	}

	/**
	 * These maps are static and shared by every registrar, so registering an id again replaces its
	 * earlier entry.
	 */
	public static final Map<ResourceLocation, Entry<?>> TO_CLIENT = new HashMap<>();
	public static final Map<ResourceLocation, Entry<?>> TO_SERVER = new HashMap<>();

	public <T extends CustomPacketPayload> PayloadRegistrar playToClient(CustomPacketPayload.Type<T> type,
			StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		TO_CLIENT.put(type.id(), new Entry<>(codec, handler));
		return this;
	}

	public <T extends CustomPacketPayload> PayloadRegistrar playToServer(CustomPacketPayload.Type<T> type,
			StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler) {
		TO_SERVER.put(type.id(), new Entry<>(codec, handler));
		return this;
	}

	/**
	 * Ignores the thread choice and returns this registrar; handlers run on the caller's thread.
	 */
	public PayloadRegistrar executesOn(HandlerThread thread) {
		return this;
	}
}
