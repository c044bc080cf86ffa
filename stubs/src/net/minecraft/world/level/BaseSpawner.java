// Stand-in for net.minecraft.world.level.BaseSpawner (not the real game/loader): a spawner's next spawn data and delay, saved to NBT.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntityType;

public class BaseSpawner {
	private SpawnData nextSpawnData;

	public void setEntityId(EntityType<?> type, Level level, RandomSource random, BlockPos pos) {
		CompoundTag entity = new CompoundTag();
		entity.putString("id", BuiltInRegistries.ENTITY_TYPE.getKey(type).toString());
		nextSpawnData = new SpawnData(entity);
	}

	public CompoundTag save(CompoundTag tag) {
		// Fixed at 20; the game saves its current delay.
		tag.putShort("Delay", (short) 20);
		if (nextSpawnData != null) tag.put("SpawnData", nextSpawnData.save());
		return tag;
	}
}
