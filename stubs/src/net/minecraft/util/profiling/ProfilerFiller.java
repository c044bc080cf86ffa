// Stand-in for Minecraft's profiler interface (not the real game): sections are accepted and ignored.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
	void startTick();

	void endTick();

	void push(String name);

	void pop();

	default void popPush(String name) {
		pop();
		push(name);
	}
}
