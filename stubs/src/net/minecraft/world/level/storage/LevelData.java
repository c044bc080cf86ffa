// Stand-in for net.minecraft.world.level.storage.LevelData (not the real game/loader): a world's times and hardcore flag.
package net.minecraft.world.level.storage;

public interface LevelData {
	long getGameTime();
	long getDayTime();
	boolean isHardcore();
}
