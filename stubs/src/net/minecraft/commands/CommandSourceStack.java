// Stand-in for Minecraft's command source (not the real game): who runs a command (console at level 4 or a player at their level), its level and server, and where feedback goes.
package net.minecraft.commands;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack implements SharedSuggestionProvider {
	public static final SimpleCommandExceptionType ERROR_NOT_PLAYER =
			new SimpleCommandExceptionType(new LiteralMessage("A player is required to run this command here"));
	public static final SimpleCommandExceptionType ERROR_NOT_ENTITY =
			new SimpleCommandExceptionType(new LiteralMessage("An entity is required to run this command here"));

	private final CommandSource source;
	private final Vec3 worldPosition;
	private final Vec2 rotation;
	private final ServerLevel level;
	private final int permissionLevel;
	private final String textName;
	private final Component displayName;
	private final MinecraftServer server;
	@Nullable
	private final Entity entity;
	private final List<Component> feedback = new ArrayList<>();
	private final List<Component> failures = new ArrayList<>();

	public CommandSourceStack(CommandSource source, Vec3 worldPosition, Vec2 rotation, ServerLevel level, int permissionLevel,
			String textName, Component displayName, MinecraftServer server, @Nullable Entity entity) {
		this.source = source;
		this.worldPosition = worldPosition;
		this.rotation = rotation;
		this.level = level;
		this.permissionLevel = permissionLevel;
		this.textName = textName;
		this.displayName = displayName;
		this.server = server;
		this.entity = entity;
	}

	public static CommandSourceStack console(MinecraftServer server) {
		return console(server, c -> System.out.println(c.getString()));
	}

	public static CommandSourceStack console(MinecraftServer server, Consumer<Component> sink) {
		CommandSource out = new CommandSource() {
			@Override
			public void sendSystemMessage(Component message) { sink.accept(message); }

			@Override
			public boolean acceptsSuccess() { return true; }

			@Override
			public boolean acceptsFailure() { return true; }

			@Override
			public boolean shouldInformAdmins() { return true; }
		};
		return new CommandSourceStack(out, Vec3.ZERO, Vec2.ZERO, server.overworld(), 4, "Server", Component.literal("Server"), server, null);
	}

	public static CommandSourceStack forPlayer(ServerPlayer player) {
		int level = player.getPermissionLevel();
		CommandSource out = new CommandSource() {
			@Override
			public void sendSystemMessage(Component message) { player.sendSystemMessage(message); }

			@Override
			public boolean acceptsSuccess() { return true; }

			@Override
			public boolean acceptsFailure() { return true; }

			@Override
			public boolean shouldInformAdmins() { return true; }
		};
		String name = player.getGameProfile().getName();
		return new CommandSourceStack(out, player.position(), player.getRotationVector(), player.serverLevel(), level, name,
				Component.literal(name), player.getServer(), player);
	}

	public MinecraftServer getServer() { return server; }

	public Vec3 getPosition() { return worldPosition; }

	public Vec2 getRotation() { return rotation; }

	public ServerLevel getLevel() { return level; }

	@Nullable
	public Entity getEntity() { return entity; }

	public Entity getEntityOrException() throws CommandSyntaxException {
		if (entity == null) throw ERROR_NOT_ENTITY.create();
		return entity;
	}

	@Nullable
	public ServerPlayer getPlayer() { return entity instanceof ServerPlayer p ? p : null; }

	public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
		if (entity instanceof ServerPlayer p) return p;
		throw ERROR_NOT_PLAYER.create();
	}

	public boolean isPlayer() { return entity instanceof ServerPlayer; }

	public boolean hasPermission(int level) { return permissionLevel >= level; }

	public int getPermissionLevel() { return permissionLevel; }

	public String getTextName() { return textName; }

	public Component getDisplayName() { return displayName; }

	public void sendSuccess(Supplier<Component> message, boolean allowLogging) {
		Component text = message.get();
		synchronized (feedback) {
			feedback.add(text);
		}
		if (source.acceptsSuccess()) source.sendSystemMessage(text);
		if (allowLogging && source.shouldInformAdmins() && entity != null) {
			org.slf4j.LoggerFactory.getLogger(CommandSourceStack.class).info("[{}: {}]", textName, text.getString());
		}
	}

	public void sendFailure(Component message) {
		synchronized (feedback) {
			feedback.add(message);
			failures.add(message);
		}
		if (source.acceptsFailure()) source.sendSystemMessage(message);
	}

	public void sendSystemMessage(Component message) {
		synchronized (feedback) {
			feedback.add(message);
		}
		source.sendSystemMessage(message);
	}

	public List<Component> feedback() {
		synchronized (feedback) {
			return List.copyOf(feedback);
		}
	}

	public List<Component> failures() {
		synchronized (feedback) {
			return List.copyOf(failures);
		}
	}

	@Override
	public Collection<String> getOnlinePlayerNames() {
		List<String> names = new ArrayList<>();
		for (ServerPlayer p : server.getPlayerList().getPlayers()) names.add(p.getGameProfile().getName());
		return names;
	}
}
