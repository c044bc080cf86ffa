// Stand-in for the game's Minecraft client (not the real game): the integrated client — shows screens at a 427x240 GUI size, joins an integrated server with a LocalPlayer, renders into a recording GuiGraphics.
package net.minecraft.client;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;
import com.mojang.logging.LogUtils;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.StandInLoader;
import net.neoforged.fml.loading.StandInServer;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.PacketDistributor;

import org.slf4j.Logger;

public class Minecraft {
	private static final Logger LOGGER = LogUtils.getLogger();
	public static final int DEFAULT_GUI_WIDTH = 427;
	public static final int DEFAULT_GUI_HEIGHT = 240;
	private static Minecraft instance;

	public final Font font = new Font();
	@Nullable public Screen screen;
	@Nullable public LocalPlayer player;
	@Nullable private MinecraftServer singleplayerServer;
	@Nullable private MinecraftServer remoteServer;
	private boolean isLocalServer;
	private int guiWidth = DEFAULT_GUI_WIDTH;
	private int guiHeight = DEFAULT_GUI_HEIGHT;

	private Minecraft() { }

	public static synchronized Minecraft getInstance() {
		if (instance == null) instance = new Minecraft();
		return instance;
	}

	public static Minecraft start() {
		StandInLoader.loadMods(Dist.CLIENT);
		return getInstance();
	}

	public void setScreen(@Nullable Screen guiScreen) {
		Screen old = screen;
		if (guiScreen != null && guiScreen != old) {
			ScreenEvent.Opening opening = NeoForge.EVENT_BUS.post(new ScreenEvent.Opening(old, guiScreen));
			if (opening.isCanceled()) return;
			guiScreen = opening.getNewScreen();
		}
		if (old != null && guiScreen != old) {
			old.removed();
			NeoForge.EVENT_BUS.post(new ScreenEvent.Closing(old));
		}
		screen = guiScreen;
		if (guiScreen != null) {
			guiScreen.added();
			guiScreen.init(this, guiWidth, guiHeight);
		}
	}

	public void resizeDisplay(int width, int height) {
		guiWidth = width;
		guiHeight = height;
		if (screen != null) screen.resize(this, width, height);
	}

	public int guiWidth() { return guiWidth; }
	public int guiHeight() { return guiHeight; }

	public GuiGraphics render(int mouseX, int mouseY) {
		GuiGraphics graphics = new GuiGraphics(guiWidth, guiHeight);
		Screen current = screen;
		if (current != null) {
			if (!NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(current, graphics, mouseX, mouseY, 0f)).isCanceled()) {
				current.renderWithTooltip(graphics, mouseX, mouseY, 0f);
			}
			NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Post(current, graphics, mouseX, mouseY, 0f));
		}
		return graphics;
	}

	public GuiGraphics render() { return render(-1, -1); }

	public void tick() {
		if (screen instanceof AbstractContainerScreen<?> containerScreen && player != null) {
			AbstractContainerMenu serverMenu = player.serverPlayer().containerMenu;
			if (serverMenu == null || serverMenu.containerId != containerScreen.getMenu().containerId) {
				player.containerMenu = null;
				screen = null;
				return;
			}
		}
		if (screen != null) screen.tick();
	}

	public ServerPlayer startIntegratedWorld(boolean hardcore, boolean allowCommands, String playerName) {
		MinecraftServer server = StandInServer.start(false, hardcore);
		GameProfile profile = offlineProfile(playerName);
		server.setSingleplayerProfile(profile);
		if (allowCommands) server.getPlayerList().op(profile, server.getOperatorUserPermissionLevel());
		ServerPlayer serverPlayer = new ServerPlayer(server, server.overworld(), profile);
		connect(server, serverPlayer, true);
		return serverPlayer;
	}

	public void joinIntegratedServer(MinecraftServer server, ServerPlayer serverPlayer) { connect(server, serverPlayer, true); }

	public void connectToServer(MinecraftServer server, ServerPlayer serverPlayer) { connect(server, serverPlayer, false); }

	private void connect(MinecraftServer server, ServerPlayer serverPlayer, boolean local) {
		if (player != null) disconnect();
		singleplayerServer = local ? server : null;
		remoteServer = server;
		isLocalServer = local;
		LocalPlayer local_ = new LocalPlayer(serverPlayer);
		player = local_;
		UUID id = serverPlayer.getUUID();
		PacketDistributor.setClientConnection(new PacketDistributor.ClientConnection() {
			@Override public UUID playerId() { return id; }
			@Nullable @Override public Player clientPlayer() { return local_; }
		});
		ServerPlayer.menuOpenListener = (opener, menu, title, extra) -> {
			if (player != null && opener == player.serverPlayer()) handleOpenScreen(menu.containerId, menu.getType(), title);
		};
		setScreen(null);
		if (server.getPlayerList().getPlayer(id) == null) server.getPlayerList().placeNewPlayer(serverPlayer);
	}

	public void disconnect() {
		setScreen(null);
		LocalPlayer leaving = player;
		MinecraftServer server = remoteServer;
		player = null;
		singleplayerServer = null;
		remoteServer = null;
		isLocalServer = false;
		ServerPlayer.menuOpenListener = null;
		if (leaving != null && server != null && server.getPlayerList().getPlayer(leaving.getUUID()) != null) {
			server.getPlayerList().remove(leaving.serverPlayer());
		}
		PacketDistributor.setClientConnection(null);
	}

	public static GameProfile offlineProfile(String name) {
		return new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8)), name);
	}

	public boolean isSingleplayer() { return isLocalServer && singleplayerServer != null; }

	public boolean hasSingleplayerServer() { return isLocalServer && singleplayerServer != null; }

	@Nullable
	public MinecraftServer getSingleplayerServer() { return singleplayerServer; }

	public boolean isLocalServer() { return isLocalServer; }

	public void handleOpenScreen(int containerId, MenuType<?> type, Component title) {
		if (player == null) return;
		openTyped(type, containerId, title);
	}

	private <T extends AbstractContainerMenu> void openTyped(MenuType<T> type, int containerId, Component title) {
		T clientMenu = type.create(containerId, player.getInventory());
		AbstractContainerMenu serverMenu = player.serverPlayer().containerMenu;
		if (serverMenu != null && serverMenu.containerId == containerId) clientMenu.copyStateFrom(serverMenu);
		if (MenuScreens.open(type, clientMenu, this, player.getInventory(), title)) {
			player.containerMenu = clientMenu;
		} else {
			LOGGER.warn("No screen registered for menu type {}", type);
		}
	}

	public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType clickType) {
		if (player == null) return;
		ServerPlayer twin = player.serverPlayer();
		AbstractContainerMenu serverMenu = twin.containerMenu;
		if (serverMenu == null || serverMenu.containerId != containerId) {
			LOGGER.warn("Click on container {} that the server does not have open", containerId);
			return;
		}
		serverMenu.clicked(slotId, button, clickType, twin);
		serverMenu.broadcastChanges();
		if (player.containerMenu != null) player.containerMenu.copyStateFrom(serverMenu);
	}

	public void closeContainer(AbstractContainerMenu clientMenu) {
		if (player == null) return;
		ServerPlayer twin = player.serverPlayer();
		if (twin.containerMenu != null && twin.containerMenu.containerId == clientMenu.containerId) twin.closeContainer();
		player.containerMenu = null;
	}
}
