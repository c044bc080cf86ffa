// Stand-in for Minecraft's no-op profiler (not the real game): what the host passes to reload listeners.
package net.minecraft.util.profiling;

public final class InactiveProfiler implements ProfilerFiller {
	public static final InactiveProfiler INSTANCE = new InactiveProfiler();
}
