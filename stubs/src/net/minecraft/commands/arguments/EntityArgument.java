// Stand-in for Minecraft's entity argument (not the real game): parses a player name (or @s).
package net.minecraft.commands.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;


import net.minecraft.commands.CommandSourceStack;
import net.minecraft.server.level.ServerPlayer;

public class EntityArgument implements ArgumentType<String> {
	private static final SimpleCommandExceptionType NO_PLAYERS_FOUND = new SimpleCommandExceptionType(new LiteralMessage("No player was found"));

	public static EntityArgument player() {
		return new EntityArgument();
	}

	public static ServerPlayer getPlayer(CommandContext<CommandSourceStack> context, String name) throws CommandSyntaxException {
		String selector = context.getArgument(name, String.class);
		// Only @s, run by a player, acts as a selector, and any other text is a name matched
		// ignoring case, while the game also takes @p, @a, @r, @e and UUIDs.
		if (selector.equals("@s") && context.getSource().getPlayer() != null) return context.getSource().getPlayer();
		for (ServerPlayer player : context.getSource().getServer().getPlayerList().getPlayers()) {
			if (player.getGameProfile().getName().equalsIgnoreCase(selector)) return player;
		}
		throw NO_PLAYERS_FOUND.create();
	}

	@Override
	public String parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		while (reader.canRead() && reader.peek() != ' ') reader.skip();
		return reader.getString().substring(start, reader.getCursor());
	}
}
