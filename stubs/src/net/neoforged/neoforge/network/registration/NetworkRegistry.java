// Stand-in for NeoForge's payload registry (not the real loader): the stream codec and handler of every registered payload type, per direction.
package net.neoforged.neoforge.network.registration;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public final class NetworkRegistry {
	public record Entry<T extends CustomPacketPayload>(CustomPacketPayload.Type<T> type,
			StreamCodec<? super RegistryFriendlyByteBuf, T> codec, IPayloadHandler<T> handler,
			HandlerThread thread, String version, boolean optional) {
	}

	private static final Map<ResourceLocation, Entry<?>> TO_CLIENT = new LinkedHashMap<>();
	private static final Map<ResourceLocation, Entry<?>> TO_SERVER = new LinkedHashMap<>();

	private NetworkRegistry() {}

	static synchronized void register(PacketFlow flow, Entry<?> entry) {
		Map<ResourceLocation, Entry<?>> map = flow == PacketFlow.CLIENTBOUND ? TO_CLIENT : TO_SERVER;
		if (map.containsKey(entry.type().id())) {
			throw new IllegalStateException("Payload " + entry.type().id() + " is already registered for " + flow);
		}
		map.put(entry.type().id(), entry);
	}

	@Nullable
	public static synchronized Entry<?> get(PacketFlow flow, ResourceLocation id) {
		return (flow == PacketFlow.CLIENTBOUND ? TO_CLIENT : TO_SERVER).get(id);
	}

	public static synchronized Map<ResourceLocation, Entry<?>> all(PacketFlow flow) {
		return Map.copyOf(flow == PacketFlow.CLIENTBOUND ? TO_CLIENT : TO_SERVER);
	}
}
