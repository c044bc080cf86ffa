package com.almedor.hardcoreplus;

import com.mojang.authlib.GameProfile;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Wolf;
import net.neoforged.fml.loading.StandInServer;

/** Drives the stand-in host the way the game does: server start, console and player commands, joins, ticks. */
public final class TestWorld {
    private TestWorld() {}

    /** A dedicated server world, loaded through the mod loader and the data pack. */
    public static MinecraftServer start(boolean hardcore) {
        return StandInServer.start(true, hardcore);
    }

    /** Runs a console command (permission level 4) and returns what it printed. */
    public static List<String> console(MinecraftServer server, String command) {
        List<String> out = new ArrayList<>();
        // A console source, so each printed line is collected into out in order.
        StandInServer.commands(server).performPrefixedCommand(
                CommandSourceStack.console(server, message -> out.add(message.getString())), command);
        return out;
    }

    /** Places a new player in the overworld (firing the login event), at the given operator level. */
    public static ServerPlayer join(MinecraftServer server, String name, int opLevel) {
        // A name-based UUID, so the same name gives the same player id on every run.
        GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(name.getBytes()), name);
        // Opped before placing, so the level already applies when the login event fires.
        server.getPlayerList().op(profile, opLevel);
        ServerPlayer player = new ServerPlayer(server, server.overworld(), profile);
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }

    /** Runs a command as the player's own source and returns the chat lines it added. */
    public static List<String> run(ServerPlayer player, String command) {
        // Lines already in chat are skipped, so only this command's output is returned.
        int before = player.getChatMessages().size();
        StandInServer.commands(player.getServer()).performPrefixedCommand(player.createCommandSourceStack(), command);
        return player.getChatMessages().subList(before, player.getChatMessages().size()).stream()
                .map(Component::getString).toList();
    }

    /** A wolf spawned beside the owner's level origin and tamed by them. */
    public static Wolf tamedWolf(ServerPlayer owner) {
        // The position is fixed and does not follow the owner. The spawn uses the spawn egg
        // reason.
        Wolf wolf = EntityType.WOLF.spawn(owner.serverLevel(), new BlockPos(2, 64, 0), MobSpawnType.SPAWN_EGG);
        // tame sets the owner, so isOwnedBy holds for the owner in the pet handlers.
        wolf.tame(owner);
        return wolf;
    }

    /** A random source that always rolls the given value (and 0 for a bounded int). */
    public static RandomSource fixed(double roll) {
        return new RandomSource() {
            // Every bounded int pick gives the first choice.
            public int nextInt(int bound) { return 0; }
            public float nextFloat() { return (float) roll; }
            public double nextDouble() { return roll; }
        };
    }

    public static void tick(MinecraftServer server, int ticks) {
        for (int i = 0; i < ticks; i++) {
            // The supplier reports no spare time, so each call runs exactly one tick with no extra
            // work.
            server.tickServer(() -> false);
        }
    }
}
