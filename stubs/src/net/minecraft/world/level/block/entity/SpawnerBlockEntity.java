// Stand-in for net.minecraft.world.level.block.entity.SpawnerBlockEntity (not the real game/loader): a spawner block's entity, holding its BaseSpawner.
package net.minecraft.world.level.block.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.BaseSpawner;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Forwards setEntityId to its spawner with its own level and position, then calls setChanged,
 * which is empty.
 */
public class SpawnerBlockEntity extends BlockEntity {
	private final BaseSpawner spawner = new BaseSpawner();

	public SpawnerBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }

	public BaseSpawner getSpawner() { return spawner; }

	public void setEntityId(EntityType<?> type, RandomSource random) {
		spawner.setEntityId(type, level, random, worldPosition);
		setChanged();
	}
}
