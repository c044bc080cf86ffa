// Stand-in for net.minecraft.server.MinecraftServer (not the real game/loader): the three dimensions, player list, permissions, recipes, registries, ticking and saving of one world.
package net.minecraft.server;

import com.mojang.authlib.GameProfile;
import com.mojang.logging.LogUtils;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.core.RegistryAccess;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.players.PlayerList;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.PrimaryLevelData;

public class MinecraftServer implements CommandSource {
	private final PrimaryLevelData worldData;
	private final Map<String, CompoundTag> worldFiles;
	private final RegistryAccess.Frozen registryAccess = RegistryAccess.builtIn();
	private final Map<ResourceKey<Level>, ServerLevel> levels = new LinkedHashMap<>();
	private final PlayerList playerList = new PlayerList(this);
	private final RecipeManager recipeManager = new RecipeManager();
	@Nullable private GameProfile singleplayerProfile;

	// worldFiles holds the saved world (level.dat and data/*.dat) by path; saveEverything writes into it.
	public MinecraftServer(boolean hardcore, @Nullable GameProfile singleplayerProfile, Map<String, CompoundTag> worldFiles) {
		this.singleplayerProfile = singleplayerProfile;
		this.worldFiles = worldFiles;
		// Time, DayTime and hardcore are read from the top level of this compound, where the
		// game's level.dat keeps them inside a Data compound.
		CompoundTag levelDat = worldFiles.getOrDefault("level.dat", new CompoundTag());
		this.worldData = new PrimaryLevelData(levelDat.contains("hardcore") ? levelDat.getBoolean("hardcore") : hardcore);
		worldData.setGameTime(levelDat.getLong("Time"));
		worldData.setDayTime(levelDat.getLong("DayTime"));
		for (ResourceKey<Level> key : List.of(Level.OVERWORLD, Level.NETHER, Level.END)) levels.put(key, new ServerLevel(this, key, worldData, worldFiles));
	}

	public ServerLevel overworld() { return levels.get(Level.OVERWORLD); }
	@Nullable public ServerLevel getLevel(ResourceKey<Level> key) { return levels.get(key); }
	public PlayerList getPlayerList() { return playerList; }
	public boolean isHardcore() { return worldData.isHardcore(); }
	public void setSingleplayerProfile(@Nullable GameProfile profile) { this.singleplayerProfile = profile; }
	public boolean isSingleplayerOwner(GameProfile profile) { return singleplayerProfile != null && profile.getName().equals(singleplayerProfile.getName()); }
	public RegistryAccess.Frozen registryAccess() { return registryAccess; }
	public RecipeManager getRecipeManager() { return recipeManager; }
	public int getOperatorUserPermissionLevel() { return 4; }
	public int getProfilePermissions(GameProfile profile) { return playerList.getOpLevel(profile); }

	public void tickServer(BooleanSupplier hasTimeLeft) {
		// Both clocks advance every tick regardless of game rules; in the game the day time only
		// advances while the daylight-cycle rule is on.
		worldData.setGameTime(worldData.getGameTime() + 1);
		worldData.setDayTime(worldData.getDayTime() + 1);
		for (ServerLevel level : levels.values()) level.tick(hasTimeLeft);
	}

	/**
	 * The three flags are ignored and true is always returned, where the game returns whether its
	 * chunk save succeeded.
	 */
	public boolean saveEverything(boolean suppressLogs, boolean flush, boolean force) {
		for (ServerLevel level : levels.values()) level.getDataStorage().save();
		CompoundTag levelDat = new CompoundTag();
		levelDat.putLong("Time", worldData.getGameTime());
		levelDat.putLong("DayTime", worldData.getDayTime());
		levelDat.putBoolean("hardcore", worldData.isHardcore());
		worldFiles.put("level.dat", levelDat);
		return true;
	}

	public void stopServer() {
		for (var player : List.copyOf(playerList.getPlayers())) playerList.remove(player);
		saveEverything(false, true, true);
	}

	@Override public void sendSystemMessage(Component message) { LogUtils.getLogger().info(message.getString()); }
	@Override public boolean acceptsSuccess() { return true; }
	@Override public boolean acceptsFailure() { return true; }
	@Override public boolean shouldInformAdmins() { return true; }
}
