// Stand-in for NeoForge's packet distributor (not the real loader): encodes each payload with its registered stream codec into a Netty buffer, decodes it and calls the receiving side's handler in-process.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.loading.StandInServer;
import net.neoforged.neoforge.network.registration.PayloadRegistrar;

public final class PacketDistributor {
	public interface ClientConnection {
		UUID playerId();

		@Nullable
		Player clientPlayer();
	}

	public record Sent(UUID target, CustomPacketPayload payload, boolean delivered) {
	}

	@Nullable
	private static ClientConnection clientConnection;
	private static final List<Sent> SENT = new ArrayList<>();

	private PacketDistributor() {}

	public static void setClientConnection(@Nullable ClientConnection connection) {
		clientConnection = connection;
	}

	/**
	 * Runs the server handler at once on the calling thread when a client connection and server
	 * are set, and otherwise drops the payload; NeoForge instead sends it over the client's
	 * network connection.
	 */
	public static void sendToServer(CustomPacketPayload payload) {
		requireRegistered(PayloadRegistrar.TO_SERVER, payload, "server");
		ClientConnection connection = clientConnection;
		MinecraftServer server = StandInServer.currentServer();
		if (connection != null && server != null) {
			deliver(PayloadRegistrar.TO_SERVER, payload, server.getPlayerList().getPlayer(connection.playerId()));
		}
	}

	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload) {
		requireRegistered(PayloadRegistrar.TO_CLIENT, payload, "client");
		ClientConnection connection = clientConnection;
		boolean delivered = connection != null && connection.playerId().equals(player.getUUID());
		SENT.add(new Sent(player.getUUID(), payload, delivered));
		if (delivered) deliver(PayloadRegistrar.TO_CLIENT, payload, connection.clientPlayer());
	}

	public static void sendToAllPlayers(CustomPacketPayload payload) {
		MinecraftServer server = StandInServer.currentServer();
		if (server != null) List.copyOf(server.getPlayerList().getPlayers()).forEach(player -> sendToPlayer(player, payload));
	}

	public static List<Sent> sent() { return List.copyOf(SENT); }

	private static void requireRegistered(Map<ResourceLocation, PayloadRegistrar.Entry<?>> handlers, CustomPacketPayload payload, String side) {
		if (!handlers.containsKey(payload.type().id()))
			throw new UnsupportedOperationException("Payload " + payload.type().id() + " may not be sent to the " + side + "!");
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void deliver(Map<ResourceLocation, PayloadRegistrar.Entry<?>> handlers, CustomPacketPayload payload, Player receiver) {
		PayloadRegistrar.Entry entry = handlers.get(payload.type().id());
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
		entry.codec().encode(buf, payload);
		entry.handler().handle((CustomPacketPayload) entry.codec().decode(buf), () -> receiver);
	}
}
