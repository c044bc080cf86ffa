// Stand-in for the game's server start (not the real game/loader): loads the mod, starts a world, loads the data pack, registers commands, fires ServerStartedEvent; main() is the dedicated server reading console commands from standard input.
package net.neoforged.fml.loading;

import com.mojang.authlib.GameProfile;
import com.mojang.logging.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.resources.ResourceManager;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;
import net.neoforged.standin.StandInDataPack;

import org.slf4j.Logger;

public final class StandInServer {
	private static final Logger LOGGER = LogUtils.getLogger();
	private static final Map<MinecraftServer, Commands> COMMANDS = new WeakHashMap<>();
	@Nullable
	private static volatile MinecraftServer current;
	@Nullable
	private static volatile ResourceManager resources;

	private StandInServer() {}

	public static MinecraftServer start(boolean dedicated, boolean hardcore) {
		return start(dedicated, hardcore, null, new HashMap<>());
	}

	public static synchronized MinecraftServer start(boolean dedicated, boolean hardcore, @Nullable GameProfile singleplayerOwner,
			Map<String, CompoundTag> worldFiles) {
		StandInLoader.loadMods(dedicated ? Dist.DEDICATED_SERVER : Dist.CLIENT);
		MinecraftServer server = new MinecraftServer(hardcore, dedicated, singleplayerOwner, worldFiles);
		current = server;
		AddReloadListenerEvent reload = NeoForge.EVENT_BUS.post(new AddReloadListenerEvent());
		resources = StandInDataPack.load(server, reload.getListeners());
		Commands commands = commands(server);
		NeoForge.EVENT_BUS.post(new RegisterCommandsEvent(commands.getDispatcher(),
				dedicated ? Commands.CommandSelection.DEDICATED : Commands.CommandSelection.INTEGRATED));
		NeoForge.EVENT_BUS.post(new ServerStartedEvent(server));
		LOGGER.info("Stand-in {} server started (hardcore={})", dedicated ? "dedicated" : "integrated", hardcore);
		return server;
	}

	@Nullable
	public static MinecraftServer currentServer() { return current; }

	@Nullable
	public static ResourceManager resources() { return resources; }

	public static synchronized Commands commands(MinecraftServer server) {
		return COMMANDS.computeIfAbsent(server, s -> new Commands(s.isDedicatedServer()
				? Commands.CommandSelection.DEDICATED : Commands.CommandSelection.INTEGRATED));
	}

	public static void runCommand(CommandSourceStack source, String command) {
		commands(source.getServer()).performPrefixedCommand(source, command);
	}

	public static synchronized void stop(MinecraftServer server) {
		LOGGER.info("Stopping server");
		server.stopServer();
		if (current == server) current = null;
	}

	public static void main(String[] args) throws IOException {
		boolean hardcore = true;
		for (String arg : args) {
			if (arg.equals("--no-hardcore") || arg.equals("--hardcore=false")) hardcore = false;
		}
		MinecraftServer server = start(true, hardcore);
		CommandSourceStack console = CommandSourceStack.console(server);
		LOGGER.info("Done! Type a command per line (a leading '/' is optional); 'stop' ends the server.");
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		String line;
		while ((line = in.readLine()) != null) {
			String command = line.strip();
			if (command.startsWith("/")) command = command.substring(1).strip();
			if (command.isEmpty()) continue;
			if (command.equals("stop")) break;
			runCommand(console, command);
			System.out.flush();
		}
		stop(server);
	}
}
