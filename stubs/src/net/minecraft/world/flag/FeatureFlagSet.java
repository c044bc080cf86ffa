// Stand-in for the game's FeatureFlagSet (not the real game): a feature set; every feature is on here.
package net.minecraft.world.flag;

/**
 * Holds no flags in this stub; the game's set stores them as a bitmask.
 */
public final class FeatureFlagSet { }
