// Stand-in for the game's FeatureFlags (not the real game): the default feature set menu types are built with.
package net.minecraft.world.flag;

public final class FeatureFlags {
	public static final FeatureFlagSet DEFAULT_FLAGS = new FeatureFlagSet();
}
