// Stand-in for net.minecraft.world.level.block.entity.SpawnerBlockEntity (not the real game/loader): a spawner block's entity, holding its BaseSpawner.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.BaseSpawner;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public class SpawnerBlockEntity extends BlockEntity {
	private final BaseSpawner spawner = new BaseSpawner();

	public SpawnerBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }
	public SpawnerBlockEntity(BlockPos pos) { this(pos, Blocks.SPAWNER.defaultBlockState()); }

	public BaseSpawner getSpawner() { return spawner; }

	public void setEntityId(EntityType<?> type, RandomSource random) {
		spawner.setEntityId(type, level, random, worldPosition);
		setChanged();
	}

	@Override protected void saveAdditional(CompoundTag tag, HolderLookup.Provider registries) { spawner.save(tag); }
	@Override protected void loadAdditional(CompoundTag tag, HolderLookup.Provider registries) { spawner.load(level, worldPosition, tag); }
}
