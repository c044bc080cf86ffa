// Stand-in for Minecraft's command source (not the real game): who runs a command (console at level 4 or a player at their level), its level and server, and where feedback goes.
package net.minecraft.commands;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack implements SharedSuggestionProvider {
	private static final SimpleCommandExceptionType ERROR_NOT_PLAYER =
			new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));

	private final Consumer<Component> output;
	private final MinecraftServer server;
	private final ServerLevel level;
	private final int permissionLevel;
	@Nullable
	private final ServerPlayer player;

	private CommandSourceStack(Consumer<Component> output, MinecraftServer server, ServerLevel level, int permissionLevel,
			@Nullable ServerPlayer player) {
		this.output = output;
		this.server = server;
		this.level = level;
		this.permissionLevel = permissionLevel;
		this.player = player;
	}

	public static CommandSourceStack console(MinecraftServer server) {
		return console(server, message -> System.out.println(message.getString()));
	}

	public static CommandSourceStack console(MinecraftServer server, Consumer<Component> output) {
		return new CommandSourceStack(output, server, server.overworld(), 4, null);
	}

	public static CommandSourceStack forPlayer(ServerPlayer player) {
		return new CommandSourceStack(player::sendSystemMessage, player.getServer(), player.serverLevel(), player.getPermissionLevel(), player);
	}

	public MinecraftServer getServer() { return server; }

	public ServerLevel getLevel() { return level; }

	@Nullable
	public ServerPlayer getPlayer() { return player; }

	public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
		if (player == null) throw ERROR_NOT_PLAYER.create();
		return player;
	}

	public boolean hasPermission(int level) { return permissionLevel >= level; }

	/**
	 * allowLogging is ignored and the message always reaches this output, while the game's stack
	 * also skips silent sources and, when allowLogging is set, tells opped players and the log.
	 */
	public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
		output.accept(message.get());
	}

	/**
	 * The message is sent unstyled, whereas the game's stack shows failures in red.
	 */
	public void sendFailure(Component message) {
		output.accept(message);
	}
}
