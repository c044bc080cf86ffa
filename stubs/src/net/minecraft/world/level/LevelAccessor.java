// Stand-in for net.minecraft.world.level.LevelAccessor (not the real game/loader): read/write access to a level, as events hand it out.
package net.minecraft.world.level;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.LevelData;

public interface LevelAccessor {
	boolean isClientSide();
	RandomSource getRandom();
	LevelData getLevelData();
	@Nullable MinecraftServer getServer();
	DifficultyInstance getCurrentDifficultyAt(BlockPos pos);
	BlockState getBlockState(BlockPos pos);
	@Nullable BlockEntity getBlockEntity(BlockPos pos);
	boolean setBlock(BlockPos pos, BlockState state, int flags);
	boolean removeBlock(BlockPos pos, boolean isMoving);
	boolean addFreshEntity(Entity entity);
	List<? extends Player> players();
	@Nullable Player getPlayerByUUID(UUID uuid);
	default long dayTime() { return getLevelData().getDayTime(); }
}
