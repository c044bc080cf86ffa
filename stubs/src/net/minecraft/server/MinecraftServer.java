// Stand-in for net.minecraft.server.MinecraftServer (not the real game/loader): the three dimensions, player list, permissions, commands, recipes, registries, ticking and saving of one world.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.logging.LogUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.function.BooleanSupplier;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.Difficulty;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.PrimaryLevelData;
import net.neoforged.fml.loading.StandInServer;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.ServerTickEvent;

import org.slf4j.Logger;

public class MinecraftServer implements CommandSource {
	private static final Logger LOGGER = LogUtils.getLogger();
	private static final String LEVEL_DAT = "level.dat";

	private final boolean dedicated;
	private final PrimaryLevelData worldData;
	private final Map<String, CompoundTag> worldFiles;
	private final RegistryAccess.Frozen registryAccess = RegistryAccess.builtIn();
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final PlayerList playerList = new PlayerList(this);
	private final RecipeManager recipeManager = new RecipeManager();
	@Nullable private GameProfile singleplayerProfile;
	private int tickCount;
	private boolean running = true;

	public MinecraftServer(boolean hardcore, boolean dedicated) { this(hardcore, dedicated, null, new HashMap<>()); }

	public MinecraftServer(boolean hardcore, boolean dedicated, @Nullable GameProfile singleplayerProfile, Map<String, CompoundTag> worldFiles) {
		this.dedicated = dedicated;
		this.singleplayerProfile = singleplayerProfile;
		this.worldFiles = worldFiles;
		this.worldData = new PrimaryLevelData(hardcore, hardcore ? Difficulty.HARD : Difficulty.NORMAL);
		CompoundTag levelDat = worldFiles.get(LEVEL_DAT);
		if (levelDat != null) {
			worldData.setGameTime(levelDat.getLong("Time"));
			worldData.setDayTime(levelDat.getLong("DayTime"));
		}
		for (ResourceKey<Level> key : new ResourceKey[] {Level.OVERWORLD, Level.NETHER, Level.END}) {
			levels.put(key, new ServerLevel(this, key, worldData, worldFiles));
		}
	}

	public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
	@Nullable public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
	public Iterable<ServerLevel> getAllLevels() { return levels.values(); }
	public Set<ResourceKey<Level>> levelKeys() { return levels.keySet(); }
	public PlayerList getPlayerList() { return playerList; }
	public PrimaryLevelData getWorldData() { return worldData; }
	public boolean isHardcore() { return worldData.isHardcore(); }
	public boolean isDedicatedServer() { return dedicated; }
	public boolean isSingleplayer() { return singleplayerProfile != null; }
	@Nullable public GameProfile getSingleplayerProfile() { return singleplayerProfile; }
	public void setSingleplayerProfile(@Nullable GameProfile profile) { this.singleplayerProfile = profile; }
	public boolean isSingleplayerOwner(GameProfile profile) { return singleplayerProfile != null && profile.getName().equals(singleplayerProfile.getName()); }
	public RegistryAccess.Frozen registryAccess() { return registryAccess; }
	public RecipeManager getRecipeManager() { return recipeManager; }
	public Commands getCommands() { return StandInServer.commands(this); }
	public CommandSourceStack createCommandSourceStack() { return CommandSourceStack.console(this); }
	public int getTickCount() { return tickCount; }
	public boolean isRunning() { return running; }
	public int getOperatorUserPermissionLevel() { return 4; }
	public int getFunctionCompilationLevel() { return 2; }

	public int getProfilePermissions(GameProfile profile) { return playerList.getOpLevel(profile); }

	public void tickServer(BooleanSupplier hasTimeLeft) {
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Pre(this));
		tickCount++;
		worldData.setGameTime(worldData.getGameTime() + 1);
		worldData.setDayTime(worldData.getDayTime() + 1);
		for (ServerLevel level : levels.values()) level.tick(hasTimeLeft);
		NeoForge.EVENT_BUS.post(new ServerTickEvent.Post(this));
	}

	public void tickServer(int ticks) {
		for (int i = 0; i < ticks; i++) tickServer(() -> true);
	}

	public boolean saveEverything(boolean suppressLogs, boolean flush, boolean force) {
		for (ServerLevel level : levels.values()) level.getDataStorage().save();
		CompoundTag levelDat = new CompoundTag();
		levelDat.putLong("Time", worldData.getGameTime());
		levelDat.putLong("DayTime", worldData.getDayTime());
		levelDat.putBoolean("hardcore", worldData.isHardcore());
		worldFiles.put(LEVEL_DAT, levelDat);
		if (!suppressLogs) LOGGER.info("Saved the game");
		return true;
	}

	public Map<String, CompoundTag> getWorldFiles() { return worldFiles; }

	public void stopServer() {
		if (!running) return;
		for (var player : java.util.List.copyOf(playerList.getPlayers())) playerList.remove(player);
		saveEverything(false, true, true);
		running = false;
	}

	public void halt(boolean waitForShutdown) { stopServer(); }

	@Override public void sendSystemMessage(Component message) { LOGGER.info(message.getString()); }
	@Override public boolean acceptsSuccess() { return true; }
	@Override public boolean acceptsFailure() { return true; }
	@Override public boolean shouldInformAdmins() { return true; }
}
