// Stand-in for net.minecraft.world.level.LevelAccessor (not the real game/loader): access to a level, as events hand it out.
package net.minecraft.world.level;

public interface LevelAccessor {
	boolean isClientSide();
}
