// Stand-in for net.minecraft.world.level.SpawnData (not the real game/loader): the entity (as NBT with its "id") a spawner makes.
package net.minecraft.world.level;

import net.minecraft.nbt.CompoundTag;

public record SpawnData(CompoundTag entityToSpawn) {
	public CompoundTag save() {
		CompoundTag tag = new CompoundTag();
		tag.put("entity", entityToSpawn.copy());
		return tag;
	}
}
