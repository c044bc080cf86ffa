// Stand-in for net.minecraft.world.level.Level (not the real game/loader): a dimension with its entities, a few blocks and block entities, times, random and local difficulty.
package net.minecraft.world.level;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;
import net.neoforged.neoforge.attachment.AttachmentHolder;

/**
 * Holds blocks and block entities in maps, gives air for any unset position, and keeps one local
 * difficulty. Unlike Minecraft, setBlock ignores its flags, always returns true and sends no
 * updates; it only drops the block entity when the block kind changes. getCurrentDifficultyAt
 * gives the same value at every position and time rather than deriving it from world difficulty,
 * day time, moon phase and chunk inhabited time. isClientSide is always false, and playSound only
 * appends the sound to playedSounds.
 */
public abstract class Level extends AttachmentHolder implements LevelAccessor {
	public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("overworld"));
	public static final ResourceKey<Level> NETHER = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_nether"));
	public static final ResourceKey<Level> END = ResourceKey.create(Registries.DIMENSION, ResourceLocation.withDefaultNamespace("the_end"));

	public RandomSource random = RandomSource.create();
	private final ResourceKey<Level> dimension;
	private final LevelData levelData;
	private final DamageSources damageSources = new DamageSources();
	protected final Map<UUID, Entity> entities = new LinkedHashMap<>();
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final Map<BlockPos, BlockEntity> blockEntities = new HashMap<>();
	// Hard difficulty's local difficulty on a fresh world (normal's if not hardcore); a run may set another.
	private float effectiveDifficulty;

	protected Level(ResourceKey<Level> dimension, LevelData levelData) {
		this.dimension = dimension;
		this.levelData = levelData;
		this.effectiveDifficulty = levelData.isHardcore() ? 2.25F : 1.5F;
	}

	@Override public boolean isClientSide() { return false; }
	public ResourceKey<Level> dimension() { return dimension; }
	public LevelData getLevelData() { return levelData; }
	public RandomSource getRandom() { return random; }
	public long getGameTime() { return levelData.getGameTime(); }
	public long getDayTime() { return levelData.getDayTime(); }
	public DamageSources damageSources() { return damageSources; }
	public PotionBrewing potionBrewing() { return PotionBrewing.active(); }
	public abstract RegistryAccess registryAccess();
	@Nullable public abstract MinecraftServer getServer();
	public abstract List<? extends Player> players();
	public abstract boolean addFreshEntity(Entity entity);
	public DifficultyInstance getCurrentDifficultyAt(BlockPos pos) { return new DifficultyInstance(effectiveDifficulty); }
	public void setEffectiveDifficulty(float value) { this.effectiveDifficulty = value; }

	public BlockState getBlockState(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }

	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		if (getBlockState(pos).getBlock() != state.getBlock()) blockEntities.remove(pos);
		if (state.isAir()) blocks.remove(pos);
		else blocks.put(pos, state);
		return true;
	}

	public boolean removeBlock(BlockPos pos, boolean isMoving) { return setBlock(pos, Blocks.AIR.defaultBlockState(), 3); }
	@Nullable public BlockEntity getBlockEntity(BlockPos pos) { return blockEntities.get(pos); }

	public void setBlockEntity(BlockEntity blockEntity) {
		blockEntity.setLevel(this);
		blockEntities.put(blockEntity.getBlockPos(), blockEntity);
	}

	@Nullable
	public Player getPlayerByUUID(UUID uuid) {
		for (Player player : players()) if (player.getUUID().equals(uuid)) return player;
		return null;
	}

	public void onEntityRemoved(Entity entity) { entities.remove(entity.getUUID(), entity); }
	public final List<SoundEvent> playedSounds = new java.util.ArrayList<>();
	public void playSound(@Nullable Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { playedSounds.add(sound); }
}
