// Stand-in for the game's LocalPlayer (not the real game): the integrated client's player; it is not in any level and reads its permissions, game mode and inventory through its ServerPlayer twin (what the game syncs).
package net.minecraft.client.player;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
	private final ServerPlayer serverPlayer;

	public LocalPlayer(ServerPlayer serverPlayer) {
		super(serverPlayer.level(), serverPlayer.blockPosition(), serverPlayer.getYRot(), serverPlayer.getGameProfile());
		this.serverPlayer = serverPlayer;
	}

	@Override
	public boolean hasPermissions(int level) { return serverPlayer.hasPermissions(level); }

	@Override
	public boolean isCreative() { return serverPlayer.isCreative(); }

	@Override
	public boolean isSpectator() { return serverPlayer.isSpectator(); }

	@Override
	public Inventory getInventory() { return serverPlayer.getInventory(); }

	public ServerPlayer serverPlayer() { return serverPlayer; }
}
