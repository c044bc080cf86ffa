// Stand-in for net.minecraft.server.players.PlayerList (not the real game/loader): the online players, operators, log-in (PlayerLoggedInEvent), respawn (PlayerEvent.Clone, PlayerRespawnEvent) and broadcasts.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();
	private final Map<UUID, Integer> ops = new HashMap<>();

	public PlayerList(MinecraftServer server) { this.server = server; }

	public MinecraftServer getServer() { return server; }
	public List<ServerPlayer> getPlayers() { return players; }
	public int getPlayerCount() { return players.size(); }
	public String[] getPlayerNamesArray() { return players.stream().map(p -> p.getGameProfile().getName()).toArray(String[]::new); }

	@Nullable
	public ServerPlayer getPlayerByName(String name) {
		for (ServerPlayer p : players) if (p.getGameProfile().getName().equalsIgnoreCase(name)) return p;
		return null;
	}

	@Nullable
	public ServerPlayer getPlayer(UUID uuid) {
		for (ServerPlayer p : players) if (p.getUUID().equals(uuid)) return p;
		return null;
	}

	public void placeNewPlayer(ServerPlayer player) {
		players.add(player);
		player.serverLevel().addNewPlayer(player);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
	}

	public void remove(ServerPlayer player) {
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedOutEvent(player));
		player.serverLevel().removePlayerImmediately(player, Entity.RemovalReason.UNLOADED_WITH_PLAYER);
		players.remove(player);
	}

	public ServerPlayer respawn(ServerPlayer player, boolean keepInventory, Entity.RemovalReason reason) {
		players.remove(player);
		player.serverLevel().removePlayerImmediately(player, reason);
		ServerLevel level = server.overworld();
		ServerPlayer fresh = new ServerPlayer(server, level, player.getGameProfile());
		fresh.setId(player.getId());
		fresh.restoreFrom(player, keepInventory);
		level.addRespawnedPlayer(fresh);
		players.add(fresh);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(fresh, keepInventory));
		return fresh;
	}

	public void broadcastSystemMessage(Component message, boolean overlay) {
		server.sendSystemMessage(message);
		for (ServerPlayer p : players) p.sendSystemMessage(message, overlay);
	}

	public void op(GameProfile profile) { ops.put(profile.getId(), server.getOperatorUserPermissionLevel()); }
	public void op(GameProfile profile, int level) { ops.put(profile.getId(), level); }
	public void deop(GameProfile profile) { ops.remove(profile.getId()); }
	public boolean isOp(GameProfile profile) { return ops.containsKey(profile.getId()); }
	public int getOpLevel(GameProfile profile) { return ops.getOrDefault(profile.getId(), 0); }
}
