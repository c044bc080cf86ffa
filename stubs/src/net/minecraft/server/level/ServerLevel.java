// Stand-in for net.minecraft.server.level.ServerLevel (not the real game/loader): a server dimension: adds entities (EntityJoinLevelEvent), loads saved ones, ticks them (EntityTickEvent), holds players, saved data and recorded particles.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.storage.DimensionDataStorage;
import net.minecraft.world.level.storage.PrimaryLevelData;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

public class ServerLevel extends Level implements ServerLevelAccessor {
	private final MinecraftServer server;
	private final PrimaryLevelData serverLevelData;
	private final DimensionDataStorage dataStorage;
	private final List<ServerPlayer> players = new ArrayList<>();
	private final List<SentParticles> sentParticles = new ArrayList<>();

	public record SentParticles(ParticleOptions type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {}

	public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension, PrimaryLevelData levelData, Map<String, CompoundTag> worldFiles) {
		super(dimension, levelData, false);
		this.server = server;
		this.serverLevelData = levelData;
		String folder = dimension == OVERWORLD ? "" : "dimensions/" + dimension.location().getNamespace() + "/" + dimension.location().getPath();
		this.dataStorage = new DimensionDataStorage(worldFiles, folder, server.registryAccess());
	}

	@Override public MinecraftServer getServer() { return server; }
	@Override public ServerLevel getLevel() { return this; }
	@Override public RegistryAccess registryAccess() { return server.registryAccess(); }
	public DimensionDataStorage getDataStorage() { return dataStorage; }
	@Override public List<ServerPlayer> players() { return players; }
	public void setDayTime(long time) { serverLevelData.setDayTime(time); }
	public long getSeed() { return 0L; }

	@Nullable
	public Entity getEntity(UUID uuid) { return entities.get(uuid); }

	public Iterable<Entity> getAllEntities() { return List.copyOf(entities.values()); }

	@Nullable
	public ServerPlayer getRandomPlayer() { return players.isEmpty() ? null : players.get(random.nextInt(players.size())); }

	@Override
	public boolean addFreshEntity(Entity entity) { return addEntity(entity, false); }

	public boolean addFreshEntityWithPassengers(Entity entity) { return addFreshEntity(entity); }

	public boolean addWorldGenChunkEntity(Entity entity) { return addEntity(entity, true); }

	private boolean addEntity(Entity entity, boolean loadedFromDisk) {
		if (entity.isRemoved() || entities.containsKey(entity.getUUID())) return false;
		entity.setLevel(this);
		if (NeoForge.EVENT_BUS.post(new EntityJoinLevelEvent(entity, this, loadedFromDisk)).isCanceled()) return false;
		entities.put(entity.getUUID(), entity);
		if (entity instanceof ServerPlayer player && !players.contains(player)) players.add(player);
		entity.onAddedToLevel();
		return true;
	}

	@Nullable
	public Entity loadEntity(CompoundTag tag) {
		return EntityType.loadEntityRecursive(tag, this, e -> addWorldGenChunkEntity(e) ? e : null);
	}

	@Nullable
	public <T extends Mob> T spawnNaturally(EntityType<T> type, BlockPos pos) { return type.spawn(this, pos, MobSpawnType.NATURAL); }

	public void addNewPlayer(ServerPlayer player) { addEntity(player, false); }
	public void addRespawnedPlayer(ServerPlayer player) { addEntity(player, false); }

	public void removePlayerImmediately(ServerPlayer player, Entity.RemovalReason reason) {
		player.setRemoved(reason);
		players.remove(player);
		entities.remove(player.getUUID(), player);
	}

	@Override
	public void onEntityRemoved(Entity entity) {
		super.onEntityRemoved(entity);
		if (entity instanceof ServerPlayer player && entity.getRemovalReason() != null && entity.getRemovalReason().shouldDestroy()) players.remove(player);
	}

	public void tick(BooleanSupplier hasTimeLeft) {
		for (Entity entity : List.copyOf(entities.values())) {
			if (entity.isRemoved()) continue;
			tickNonPassenger(entity);
		}
	}

	public void tickNonPassenger(Entity entity) {
		if (NeoForge.EVENT_BUS.post(new EntityTickEvent.Pre(entity)).isCanceled()) return;
		entity.tickCount++;
		entity.tick();
		NeoForge.EVENT_BUS.post(new EntityTickEvent.Post(entity));
	}

	public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double xDist, double yDist, double zDist, double speed) {
		sentParticles.add(new SentParticles(type, x, y, z, count, xDist, yDist, zDist, speed));
		return players.size();
	}

	public List<SentParticles> getSentParticles() { return sentParticles; }

	@Override
	public String toString() { return "ServerLevel[" + dimension().location() + "]"; }
}
