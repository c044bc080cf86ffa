// Stand-in for the game's Minecraft client (not the real game): the integrated client; shows screens at a 427x240 GUI size, joins a server with a LocalPlayer (as its singleplayer owner or as a remote player), renders into a recording GuiGraphics.
package net.minecraft.client;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import javax.annotation.Nullable;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.gui.screens.Screen;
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

public class Minecraft {
	private static Minecraft instance;

	public final Font font = new Font();
	@Nullable public Screen screen;
	@Nullable public LocalPlayer player;
	@Nullable private MinecraftServer server;
	private boolean singleplayer;
	/**
	 * The GUI size here stays fixed at 427x240 until resizeDisplay is called; the game takes it
	 * from the window size and the GUI scale.
	 */
	private int guiWidth = 427;
	private int guiHeight = 240;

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
		if (screen != null && guiScreen != screen) screen.removed();
		screen = guiScreen;
		// A null screen stays null here, where the game puts up its title screen when no level is
		// loaded.
		if (guiScreen != null) guiScreen.init(this, guiWidth, guiHeight);
	}

	public void resizeDisplay(int width, int height) {
		guiWidth = width;
		guiHeight = height;
		if (screen != null) screen.resize(this, width, height);
	}

	public GuiGraphics render(int mouseX, int mouseY) {
		GuiGraphics graphics = new GuiGraphics();
		Screen current = screen;
		// Only the Pre render event is posted here; NeoForge also posts ScreenEvent.Render.Post
		// after the screen has drawn.
		if (current != null && !NeoForge.EVENT_BUS.post(new ScreenEvent.Render.Pre(current)).isCanceled()) {
			current.renderWithTooltip(graphics, mouseX, mouseY, 0f);
		}
		return graphics;
	}

	public ServerPlayer startIntegratedWorld(boolean hardcore, boolean allowCommands, String playerName) {
		MinecraftServer newServer = StandInServer.start(false, hardcore);
		GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(("OfflinePlayer:" + playerName).getBytes(StandardCharsets.UTF_8)), playerName);
		newServer.setSingleplayerProfile(profile);
		if (allowCommands) newServer.getPlayerList().op(profile, newServer.getOperatorUserPermissionLevel());
		ServerPlayer serverPlayer = new ServerPlayer(newServer, newServer.overworld(), profile);
		connect(newServer, serverPlayer, true);
		return serverPlayer;
	}

	public void connectToServer(MinecraftServer server, ServerPlayer serverPlayer) { connect(server, serverPlayer, false); }

	private void connect(MinecraftServer server, ServerPlayer serverPlayer, boolean singleplayer) {
		if (player != null) disconnect();
		this.server = server;
		this.singleplayer = singleplayer;
		LocalPlayer localPlayer = new LocalPlayer(serverPlayer);
		player = localPlayer;
		UUID id = serverPlayer.getUUID();
		PacketDistributor.setClientConnection(new PacketDistributor.ClientConnection() {
			@Override public UUID playerId() { return id; }
			@Override public Player clientPlayer() { return localPlayer; }
		});
		ServerPlayer.menuOpenListener = (opener, menu, title, extra) -> {
			if (player != null && opener == player.serverPlayer()) openMenuScreen(menu.getType(), menu, title);
		};
		setScreen(null);
		if (server.getPlayerList().getPlayer(id) == null) server.getPlayerList().placeNewPlayer(serverPlayer);
	}

	public void disconnect() {
		setScreen(null);
		if (player != null && server.getPlayerList().getPlayer(player.getUUID()) != null) server.getPlayerList().remove(player.serverPlayer());
		player = null;
		server = null;
		singleplayer = false;
		ServerPlayer.menuOpenListener = null;
		PacketDistributor.setClientConnection(null);
	}

	public boolean isSingleplayer() { return singleplayer; }

	// The client builds its own menu from the type and copies the server menu's slots into it, as the game's sync does.
	private <T extends AbstractContainerMenu> void openMenuScreen(MenuType<T> type, AbstractContainerMenu serverMenu, Component title) {
		T clientMenu = type.create(serverMenu.containerId, player.getInventory());
		clientMenu.copyStateFrom(serverMenu);
		if (MenuScreens.open(type, clientMenu, this, player.getInventory(), title)) player.containerMenu = clientMenu;
	}

	public void handleInventoryMouseClick(int containerId, int slotId, int button, ClickType clickType) {
		AbstractContainerMenu serverMenu = player.serverPlayer().containerMenu;
		if (serverMenu == null || serverMenu.containerId != containerId) return;
		// The server menu is clicked directly, and its state is copied back at once; the game
		// instead sends a click packet and waits for the server to sync.
		serverMenu.clicked(slotId, button, clickType, player.serverPlayer());
		if (player.containerMenu != null) player.containerMenu.copyStateFrom(serverMenu);
	}

	public void closeContainer(AbstractContainerMenu clientMenu) {
		if (player == null) return;
		ServerPlayer serverPlayer = player.serverPlayer();
		if (serverPlayer.containerMenu != null && serverPlayer.containerMenu.containerId == clientMenu.containerId) serverPlayer.closeContainer();
		player.containerMenu = null;
	}
}
