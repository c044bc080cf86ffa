// Stand-in for NeoForge's packet distributor (not the real loader): encodes each payload with its registered stream codec into a Netty buffer, decodes it and calls the receiving side's handler in-process.
package net.neoforged.neoforge.network;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import com.mojang.logging.LogUtils;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.PacketFlow;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.loading.StandInServer;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.registration.NetworkRegistry;

import org.slf4j.Logger;

public final class PacketDistributor {
	private static final Logger LOGGER = LogUtils.getLogger();

	public interface ClientConnection {
		UUID playerId();

		@Nullable
		Player clientPlayer();
	}

	public record Sent(UUID target, CustomPacketPayload payload, boolean delivered) {
	}

	@Nullable
	public static volatile ClientConnection clientConnection;
	private static final List<Sent> SENT = new ArrayList<>();
	private static final List<CustomPacketPayload> TO_SERVER = new ArrayList<>();

	private PacketDistributor() {}

	public static void setClientConnection(@Nullable ClientConnection connection) {
		clientConnection = connection;
	}

	public static void sendToServer(CustomPacketPayload payload, CustomPacketPayload... payloads) {
		toServer(payload);
		for (CustomPacketPayload p : payloads) toServer(p);
	}

	public static void sendToPlayer(ServerPlayer player, CustomPacketPayload payload, CustomPacketPayload... payloads) {
		toClient(player, payload);
		for (CustomPacketPayload p : payloads) toClient(player, p);
	}

	public static void sendToAllPlayers(CustomPacketPayload payload, CustomPacketPayload... payloads) {
		MinecraftServer server = StandInServer.currentServer();
		if (server == null) return;
		for (ServerPlayer player : List.copyOf(server.getPlayerList().getPlayers())) sendToPlayer(player, payload, payloads);
	}

	public static void sendToPlayersInDimension(ServerLevel level, CustomPacketPayload payload, CustomPacketPayload... payloads) {
		for (ServerPlayer player : List.copyOf(level.players())) sendToPlayer(player, payload, payloads);
	}

	public static synchronized List<Sent> sent() { return List.copyOf(SENT); }

	public static synchronized long droppedCount() { return SENT.stream().filter(s -> !s.delivered()).count(); }

	public static synchronized List<CustomPacketPayload> sentToServer() { return List.copyOf(TO_SERVER); }

	public static synchronized void clearRecords() { SENT.clear(); TO_SERVER.clear(); }

	private static void toClient(ServerPlayer player, CustomPacketPayload payload) {
		ClientConnection conn = clientConnection;
		boolean connected = conn != null && conn.playerId().equals(player.getUUID());
		NetworkRegistry.Entry<?> entry = NetworkRegistry.get(PacketFlow.CLIENTBOUND, payload.type().id());
		boolean deliver = connected && entry != null;
		synchronized (PacketDistributor.class) {
			SENT.add(new Sent(player.getUUID(), payload, deliver));
		}
		if (!deliver) {
			if (connected) LOGGER.warn("No client handler registered for payload {}; dropped", payload.type().id());
			return;
		}
		deliver(entry, payload, new Context(PacketFlow.CLIENTBOUND, conn.clientPlayer(), null));
	}

	private static void toServer(CustomPacketPayload payload) {
		synchronized (PacketDistributor.class) {
			TO_SERVER.add(payload);
		}
		ClientConnection conn = clientConnection;
		MinecraftServer server = StandInServer.currentServer();
		if (conn == null || server == null) {
			LOGGER.warn("sendToServer({}) without a connected client and server; dropped", payload.type().id());
			return;
		}
		ServerPlayer sender = server.getPlayerList().getPlayer(conn.playerId());
		NetworkRegistry.Entry<?> entry = NetworkRegistry.get(PacketFlow.SERVERBOUND, payload.type().id());
		if (sender == null || entry == null) {
			LOGGER.warn("Server-bound payload {} has no {}; dropped", payload.type().id(), sender == null ? "player" : "handler");
			return;
		}
		deliver(entry, payload, new Context(PacketFlow.SERVERBOUND, sender, sender));
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static void deliver(NetworkRegistry.Entry<?> entry, CustomPacketPayload payload, Context context) {
		RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
		StreamCodec codec = entry.codec();
		codec.encode(buf, payload);
		CustomPacketPayload decoded = (CustomPacketPayload) codec.decode(buf);
		if (buf.readableBytes() > 0) {
			LOGGER.warn("Payload {} left {} unread byte(s)", payload.type().id(), buf.readableBytes());
		}
		((net.neoforged.neoforge.network.handling.IPayloadHandler) entry.handler()).handle(decoded, context);
	}

	private record Context(PacketFlow flow, @Nullable Player player, @Nullable ServerPlayer serverPlayer) implements IPayloadContext {
		@Override
		public void reply(CustomPacketPayload payload) {
			if (flow == PacketFlow.SERVERBOUND) sendToPlayer(serverPlayer, payload);
			else sendToServer(payload);
		}
	}
}
