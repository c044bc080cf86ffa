// Stand-in for Minecraft's profiler interface (not the real game): nothing is profiled.
package net.minecraft.util.profiling;

/**
 * Declares no methods, unlike the game's profiler with push and pop.
 */
public interface ProfilerFiller {
}
