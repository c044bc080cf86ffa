// Stand-in for net.minecraft.server.level.ServerLevel (not the real game/loader): a server dimension: adds entities (EntityJoinLevelEvent), loads saved ones, ticks them (EntityTickEvent), holds players, saved data and recorded particles.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import javax.annotation.Nullable;

import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.PrimaryLevelData;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
	private final MinecraftServer server;
	private final DimensionDataStorage dataStorage;
	private final List<ServerPlayer> players = new ArrayList<>();
	private final List<ParticleOptions> sentParticles = new ArrayList<>();

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, PrimaryLevelData levelData, Map<String, CompoundTag> worldFiles) {
		super(dimension, levelData);
		this.server = server;
		String folder = dimension == OVERWORLD ? "" : "dimensions/" + dimension.location().getNamespace() + "/" + dimension.location().getPath() + "/";
		this.dataStorage = new DimensionDataStorage(worldFiles, folder, server.registryAccess());
	}

	@Override public MinecraftServer getServer() { return server; }
	@Override public ServerLevel getLevel() { return this; }
	@Override public RegistryAccess registryAccess() { return server.registryAccess(); }
	public DimensionDataStorage getDataStorage() { return dataStorage; }
	public void setDayTime(long time) { ((PrimaryLevelData) getLevelData()).setDayTime(time); }
	@Override public List<ServerPlayer> players() { return players; }
	@Nullable public Entity getEntity(UUID uuid) { return entities.get(uuid); }
	public Iterable<Entity> getAllEntities() { return List.copyOf(entities.values()); }

	@Override
	public boolean addFreshEntity(Entity entity) { return addEntity(entity, false); }

	public void addNewPlayer(ServerPlayer player) { addEntity(player, false); }

	@Nullable
	public Entity loadEntity(CompoundTag tag) { return EntityType.create(tag, this).filter(entity -> addEntity(entity, true)).orElse(null); }

	private boolean addEntity(Entity entity, boolean loadedFromDisk) {
		if (entity.isRemoved() || entities.containsKey(entity.getUUID())) return false;
		entity.setLevel(this);
		if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, loadedFromDisk)).isCanceled()) return false;
		entities.put(entity.getUUID(), entity);
		if (entity instanceof ServerPlayer player) players.add(player);
		return true;
	}

	@Override
	public void onEntityRemoved(Entity entity) {
		super.onEntityRemoved(entity);
		players.remove(entity);
	}

	/**
	 * Only entities are ticked here, and the hasTimeLeft argument is ignored; the game's server
	 * level also advances time and weather and ticks chunks and blocks, and NeoForge posts
	 * EntityTickEvent.Pre before each entity tick, which this stub never posts.
	 */
	public void tick(BooleanSupplier hasTimeLeft) {
		for (Entity entity : List.copyOf(entities.values())) {
			if (entity.isRemoved()) continue;
			entity.tickCount++;
			entity.tick();
			NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
		}
	}

	/**
	 * The position, count, spread and speed are ignored, and the result is every player in the
	 * level; the game sends the particles only to players near the given point and returns how
	 * many of those it reached.
	 */
	public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
		sentParticles.add(type);
		return players.size();
	}

	public List<ParticleOptions> getSentParticles() { return sentParticles; }
}
