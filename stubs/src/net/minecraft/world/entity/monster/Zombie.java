// Stand-in for net.minecraft.world.entity.monster.Zombie (not the real game/loader): the zombie, with its baby flag.
package net.minecraft.world.entity.monster;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;

public class Zombie extends Monster {
	private boolean baby;

	public Zombie(EntityType<? extends Zombie> type, Level level) { super(type, level); }

	@Override public boolean isBaby() { return baby; }
	/**
	 * Only sets the flag; the game's setBaby also adds a speed bonus.
	 */
	public void setBaby(boolean baby) { this.baby = baby; }

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) { super.addAdditionalSaveData(tag); tag.putBoolean("IsBaby", baby); }

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) { super.readAdditionalSaveData(tag); baby = tag.getBoolean("IsBaby"); }
}
