// Stand-in for net.minecraft.server.level.ServerPlayer (not the real game/loader): a connection-less server player: permissions from the server, recorded chat and action-bar messages, death message, menus, respawn copy.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.attachment.AttachmentHolder;

public class ServerPlayer extends Player {
	public final MinecraftServer server;
	public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
	private final List<Component> chatMessages = new ArrayList<>();
	private final List<Component> actionBarMessages = new ArrayList<>();
	private int containerCounter;

	// Lets the integrated client open the screen of a menu the server opened.
	@Nullable public static MenuOpenListener menuOpenListener;

	@FunctionalInterface
	public interface MenuOpenListener {
		void opened(ServerPlayer player, AbstractContainerMenu menu, Component title, @Nullable RegistryFriendlyByteBuf extraData);
	}

	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
		super(level, new BlockPos(0, 64, 0), 0.0F, profile);
		this.server = server;
	}

	public ServerLevel serverLevel() { return (ServerLevel) level(); }
	@Override public MinecraftServer getServer() { return server; }
	@Override public boolean isCreative() { return gameMode.getGameModeForPlayer() == GameType.CREATIVE; }
	@Override public boolean isSpectator() { return gameMode.getGameModeForPlayer() == GameType.SPECTATOR; }
	public boolean setGameMode(GameType type) { return gameMode.changeGameModeForPlayer(type); }
	public int getPermissionLevel() { return server.getProfilePermissions(getGameProfile()); }
	@Override public boolean hasPermissions(int level) { return getPermissionLevel() >= level; }
	public CommandSourceStack createCommandSourceStack() { return CommandSourceStack.forPlayer(this); }

	public void sendSystemMessage(Component message) { sendSystemMessage(message, false); }
	public void sendSystemMessage(Component message, boolean overlay) { (overlay ? actionBarMessages : chatMessages).add(message); }
	@Override public void displayClientMessage(Component message, boolean actionBar) { sendSystemMessage(message, actionBar); }
	public List<Component> getChatMessages() { return chatMessages; }
	public List<Component> getActionBarMessages() { return actionBarMessages; }

	@Override
	protected void onDeath(net.minecraft.world.damagesource.DamageSource source) {
		super.onDeath(source);
		// Every online player always gets a plain "<name> died" line here, whereas the game builds
		// the death message from the combat tracker and sends it only when the showDeathMessages
		// game rule is on.
		server.getPlayerList().getPlayers().forEach(player -> player.sendSystemMessage(Component.literal(getScoreboardName() + " died")));
	}

	@Override
	public OptionalInt openMenu(@Nullable MenuProvider provider) {
		if (provider == null) return OptionalInt.empty();
		closeContainer();
		containerCounter = containerCounter % 100 + 1;
		// A provider that returns no menu still yields the new id here, while the game returns an
		// empty OptionalInt in that case.
		AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
		containerMenu = menu;
		if (menuOpenListener != null) menuOpenListener.opened(this, menu, provider.getDisplayName(), null);
		return OptionalInt.of(containerCounter);
	}

	@Override
	public void closeContainer() {
		if (containerMenu != null) containerMenu.removed(this);
		// In the game containerMenu falls back to the player's inventory menu and is never null;
		// this stub leaves it null after closing.
		containerMenu = null;
	}

	// Copies what the game keeps into the new player object: attachments marked copyOnDeath after a death, everything after leaving the End.
	public void restoreFrom(ServerPlayer that, boolean keepEverything) {
		AttachmentHolder.copyAttachments(that, this, registryAccess(), !keepEverything);
		// When keepEverything is false, the inventory is never copied here, whereas the game also
		// copies it on death when the keepInventory game rule is on.
		if (keepEverything) {
			getInventory().replaceWith(that.getInventory());
			foodData = that.getFoodData();
			setHealth(that.getHealth());
		}
		gameMode.changeGameModeForPlayer(that.gameMode.getGameModeForPlayer());
	}
}
