// Stand-in for Minecraft's entity selector (not the real game): a player name, or @s / @p, resolved among the server's players.
package net.minecraft.commands.arguments.selector;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.server.level.ServerPlayer;

public class EntitySelector {
	private final String text;

	public EntitySelector(String text) {
		this.text = text;
	}

	public ServerPlayer findSinglePlayer(CommandSourceStack source) throws CommandSyntaxException {
		if (text.equals("@s")) {
			if (source.getPlayer() == null) throw EntityArgument.NO_PLAYERS_FOUND.create();
			return source.getPlayer();
		}
		if (text.equals("@p")) {
			ServerPlayer self = source.getPlayer();
			if (self != null) return self;
			var players = source.getServer().getPlayerList().getPlayers();
			if (players.isEmpty()) throw EntityArgument.NO_PLAYERS_FOUND.create();
			return players.get(0);
		}
		for (ServerPlayer p : source.getServer().getPlayerList().getPlayers()) {
			if (p.getGameProfile().getName().equalsIgnoreCase(text)) return p;
		}
		throw EntityArgument.NO_PLAYERS_FOUND.create();
	}

	@Override
	public String toString() { return text; }
}
