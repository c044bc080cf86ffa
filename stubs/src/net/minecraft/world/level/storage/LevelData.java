// Stand-in for net.minecraft.world.level.storage.LevelData (not the real game/loader): a world's times, hardcore flag and difficulty.
package net.minecraft.world.level.storage;

import net.minecraft.world.Difficulty;

public interface LevelData {
	long getGameTime();
	long getDayTime();
	boolean isHardcore();
	Difficulty getDifficulty();
}
