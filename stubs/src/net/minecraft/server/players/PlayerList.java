// Stand-in for net.minecraft.server.players.PlayerList (not the real game/loader): the online players, operators, log-in (PlayerLoggedInEvent) and respawn.
package net.minecraft.server.players;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class PlayerList {
	private final MinecraftServer server;
	private final List<ServerPlayer> players = new ArrayList<>();
	private final Map<UUID, Integer> ops = new HashMap<>();

	public PlayerList(MinecraftServer server) { this.server = server; }

	public List<ServerPlayer> getPlayers() { return players; }

	@Nullable
	public ServerPlayer getPlayer(UUID uuid) {
		for (ServerPlayer player : players) if (player.getUUID().equals(uuid)) return player;
		return null;
	}

	public void placeNewPlayer(ServerPlayer player) {
		players.add(player);
		player.serverLevel().addNewPlayer(player);
		NeoForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
	}

	public void remove(ServerPlayer player) {
		// The game also saves the player, takes it out of its level and posts PlayerLoggedOutEvent
		// on removal; none of this happens here.
		player.setRemoved();
		players.remove(player);
	}

	public ServerPlayer respawn(ServerPlayer player, boolean keepInventory) {
		remove(player);
		// The new player always goes to the overworld and no PlayerRespawnEvent is posted, unlike
		// NeoForge, which picks the respawn dimension and fires that event.
		ServerPlayer fresh = new ServerPlayer(server, server.overworld(), player.getGameProfile());
		fresh.setId(player.getId());
		fresh.restoreFrom(player, keepInventory);
		players.add(fresh);
		fresh.serverLevel().addNewPlayer(fresh);
		return fresh;
	}

	public void op(GameProfile profile, int level) { ops.put(profile.getId(), level); }
	public int getOpLevel(GameProfile profile) { return ops.getOrDefault(profile.getId(), 0); }
}
