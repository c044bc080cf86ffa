// Stand-in for net.minecraft.world.level.Level (not the real game/loader): a dimension with its entities, a few blocks and block entities, times, random, difficulty and recorded sounds.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.function.Predicate;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.Difficulty;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentHolder;

public abstract class Level extends AttachmentHolder implements LevelAccessor {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
	public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));
	public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_end"));

	public final RandomSource random = RandomSource.create();
	private final boolean isClientSide;
	private final ResourceKey<Level> dimension;
	private final LevelData levelData;
	private final DamageSources damageSources = new DamageSources();
	protected final Map<UUID, Entity> entities = new LinkedHashMap<>();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	private final List<PlayedSound> playedSounds = new ArrayList<>();
	private float effectiveDifficulty = -1.0F;

	public record PlayedSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}

	protected Level(ResourceKey<Level> dimension, LevelData levelData, boolean isClientSide) {
		this.dimension = dimension;
		this.levelData = levelData;
		this.isClientSide = isClientSide;
	}

	@Override public boolean isClientSide() { return isClientSide; }
	public ResourceKey<Level> dimension() { return dimension; }
	@Override public LevelData getLevelData() { return levelData; }
	@Override public RandomSource getRandom() { return random; }
	public long getGameTime() { return levelData.getGameTime(); }
	public long getDayTime() { return levelData.getDayTime(); }
	public Difficulty getDifficulty() { return levelData.getDifficulty(); }
	public DamageSources damageSources() { return damageSources; }
	public abstract RegistryAccess registryAccess();
	@Override @Nullable public abstract MinecraftServer getServer();

	@Override
	public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) {
		float value = effectiveDifficulty >= 0.0F ? effectiveDifficulty : getDifficulty().getId() * 0.75F;
		return new DifficultyInstance(value);
	}

	public void setEffectiveDifficulty(float value) { this.effectiveDifficulty = value; }

	@Override public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

	@Override
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		BlockState old = getBlockState(pos);
		if (old.getBlock() != state.getBlock()) removeBlockEntity(pos);
		if (state.isAir()) blocks.remove(pos);
		else blocks.put(pos.immutable(), state);
		return true;
	}

	public boolean setBlockAndUpdate(BlockPos pos, BlockState state) { return setBlock(pos, state, 3); }

	@Override @Nullable public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

	public void setBlockEntity(BlockEntity blockEntity) {
		blockEntity.setLevel(this);
		blockEntity.clearRemoved();
		blockEntities.put(blockEntity.getBlockPos(), blockEntity);
	}

	public void removeBlockEntity(BlockPos pos) {
		BlockEntity removed = blockEntities.remove(pos);
		if (removed != null) removed.setRemoved();
	}

	@Override
	public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }

	public boolean destroyBlock(BlockPos pos, boolean dropBlock) { return destroyBlock(pos, dropBlock, null); }

	public boolean destroyBlock(BlockPos pos, boolean dropBlock, @Nullable Entity breaker) {
		BlockState state = getBlockState(pos);
		if (state.isAir()) return false;
		if (dropBlock) net.minecraft.world.level.block.Block.popResource(this, pos, new net.minecraft.world.item.ItemStack(state.getBlock()));
		return removeBlock(pos, false);
	}

	@Nullable
	public Entity getEntity(int id) {
		for (Entity e : entities.values()) if (e.getId() == id) return e;
		return null;
	}

	public List<Entity> getEntities(@Nullable Entity except, AABB box, Predicate<? super Entity> predicate) {
		List<Entity> out = new ArrayList<>();
		for (Entity e : entities.values()) if (e != except && !e.isRemoved() && e.getBoundingBox().intersects(box) && predicate.test(e)) out.add(e);
		return out;
	}

	public List<Entity> getEntities(@Nullable Entity except, AABB box) { return getEntities(except, box, e -> true); }

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box, Predicate<? super T> predicate) {
		List<T> out = new ArrayList<>();
		for (Entity e : entities.values()) if (type.isInstance(e) && !e.isRemoved() && e.getBoundingBox().intersects(box) && predicate.test(type.cast(e))) out.add(type.cast(e));
		return out;
	}

	public <T extends Entity> List<T> getEntitiesOfClass(Class<T> type, AABB box) { return getEntitiesOfClass(type, box, e -> true); }

	@Override
	@Nullable
	public Player getPlayerByUUID(UUID uuid) {
		for (Player p : players()) if (p.getUUID().equals(uuid)) return p;
		return null;
	}

	@Nullable
	public Player getNearestPlayer(Entity entity, double maxDistance) {
		Player best = null;
		double bestSqr = maxDistance < 0 ? Double.MAX_VALUE : maxDistance * maxDistance;
		for (Player p : players()) {
			double d = p.distanceToSqr(entity);
			if (p != entity && d < bestSqr) { best = p; bestSqr = d; }
		}
		return best;
	}

	public void onEntityRemoved(Entity entity) { entities.remove(entity.getUUID(), entity); }

	public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playSound(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
	}

	public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playedSounds.add(new PlayedSound(except, x, y, z, sound, source, volume, pitch));
	}

	public void playSound(@Nullable Player except, double x, double y, double z, Holder<SoundEvent> sound, SoundSource source, float volume, float pitch) {
		playSound(except, x, y, z, sound.value(), source, volume, pitch);
	}

	public void playSound(@Nullable Entity except, BlockPos pos, SoundEvent sound, SoundSource source) {
		playSound(except instanceof Player p ? p : null, pos, sound, source, 1.0F, 1.0F);
	}

	public List<PlayedSound> getPlayedSounds() { return playedSounds; }

	public BlockPos getSharedSpawnPos() { return new BlockPos(0, 64, 0); }
}
