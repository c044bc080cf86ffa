// Stand-in for net.minecraft.server.level.ServerPlayer (not the real game/loader): a connection-less server player: permissions from the server, recorded chat and action-bar messages, menus, respawn copy.
package net.minecraft.server.level;

import com.mojang.authlib.GameProfile;

import io.netty.buffer.Unpooled;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.GameType;
import net.neoforged.neoforge.attachment.AttachmentHolder;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;

public class ServerPlayer extends Player {
	public final MinecraftServer server;
	public final ServerPlayerGameMode gameMode;
	private final List<Component> chatMessages = new ArrayList<>();
	private final List<Component> actionBarMessages = new ArrayList<>();
	private int containerCounter;

	@Nullable public static MenuOpenListener menuOpenListener;

	@FunctionalInterface
	public interface MenuOpenListener {
		void opened(ServerPlayer player, AbstractContainerMenu menu, Component title, @Nullable RegistryFriendlyByteBuf extraData);
	}

	public ServerPlayer(MinecraftServer server, ServerLevel level, GameProfile profile) {
		super(level, level.getSharedSpawnPos(), 0.0F, profile);
		this.server = server;
		this.gameMode = new ServerPlayerGameMode(this);
	}

	public ServerLevel serverLevel() { return (ServerLevel) level(); }
	@Override public MinecraftServer getServer() { return server; }
	@Override public boolean isCreative() { return gameMode.getGameModeForPlayer() == GameType.CREATIVE; }
	@Override public boolean isSpectator() { return gameMode.getGameModeForPlayer() == GameType.SPECTATOR; }
	public boolean setGameMode(GameType type) { return gameMode.changeGameModeForPlayer(type); }

	public int getPermissionLevel() { return server.getProfilePermissions(getGameProfile()); }
	@Override public boolean hasPermissions(int level) { return getPermissionLevel() >= level; }
	public CommandSourceStack createCommandSourceStack() { return CommandSourceStack.forPlayer(this); }

	@Override public void sendSystemMessage(Component message) { sendSystemMessage(message, false); }
	public void sendSystemMessage(Component message, boolean overlay) { (overlay ? actionBarMessages : chatMessages).add(message); }
	@Override public void displayClientMessage(Component message, boolean actionBar) { sendSystemMessage(message, actionBar); }
	public List<Component> getChatMessages() { return chatMessages; }
	public List<Component> getActionBarMessages() { return actionBarMessages; }
	@Override public boolean acceptsSuccess() { return true; }
	@Override public boolean acceptsFailure() { return true; }
	@Override public boolean shouldInformAdmins() { return true; }

	public InteractionResult useItem(InteractionHand hand) { return gameMode.useItem(this, level(), getItemInHand(hand), hand); }

	@Override
	public OptionalInt openMenu(@Nullable MenuProvider provider) { return openMenu(provider, (Consumer<RegistryFriendlyByteBuf>) null); }

	@Override
	public OptionalInt openMenu(@Nullable MenuProvider provider, @Nullable Consumer<RegistryFriendlyByteBuf> extraDataWriter) {
		if (provider == null) return OptionalInt.empty();
		if (containerMenu != null) closeContainer();
		containerCounter = containerCounter % 100 + 1;
		AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
		if (menu == null) return OptionalInt.empty();
		RegistryFriendlyByteBuf extra = null;
		if (extraDataWriter != null) {
			extra = new RegistryFriendlyByteBuf(Unpooled.buffer());
			extraDataWriter.accept(extra);
		}
		containerMenu = menu;
		if (menuOpenListener != null) menuOpenListener.opened(this, menu, provider.getDisplayName(), extra);
		return OptionalInt.of(containerCounter);
	}

	@Override
	public void closeContainer() {
		if (containerMenu != null) containerMenu.removed(this);
		containerMenu = null;
	}

	public void restoreFrom(ServerPlayer that, boolean keepEverything) {
		AttachmentHolder.copyAttachments(that, this, registryAccess(), !keepEverything);
		if (keepEverything) {
			getInventory().replaceWith(that.getInventory());
			foodData = that.getFoodData();
			experienceLevel = that.experienceLevel;
			totalExperience = that.totalExperience;
			for (AttributeInstance instance : that.getAttributes().getSyncableAttributes()) {
				AttributeInstance mine = getAttribute(instance.getAttribute());
				if (mine != null) mine.replaceFrom(instance);
			}
			setHealth(that.getHealth());
		}
		gameMode.changeGameModeForPlayer(that.gameMode.getGameModeForPlayer());
		NeoForge.EVENT_BUS.post(new PlayerEvent.Clone(this, that, !keepEverything));
	}

	@Override
	public String toString() { return "ServerPlayer['" + getGameProfile().getName() + "'/" + getId() + "]"; }
}
