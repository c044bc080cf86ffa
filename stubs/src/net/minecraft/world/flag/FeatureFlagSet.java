// Stand-in for the game's FeatureFlagSet (not the real game): a feature set; every feature is on here.
package net.minecraft.world.flag;

public final class FeatureFlagSet {
	private static final FeatureFlagSet EMPTY = new FeatureFlagSet();

	private FeatureFlagSet() { }

	public static FeatureFlagSet of() { return EMPTY; }

	public boolean isSubsetOf(FeatureFlagSet set) { return true; }
}
