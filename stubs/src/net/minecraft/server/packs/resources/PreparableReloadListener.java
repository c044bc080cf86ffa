// Stand-in for Minecraft's reload listener (not the real game): prepares from a resource manager, then applies; the host runs it at server start.
package net.minecraft.server.packs.resources;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;

import net.minecraft.util.profiling.ProfilerFiller;

public interface PreparableReloadListener {
	CompletableFuture<Void> reload(PreparationBarrier barrier, ResourceManager manager, ProfilerFiller prepareProfiler,
			ProfilerFiller applyProfiler, Executor backgroundExecutor, Executor gameExecutor);

	interface PreparationBarrier {
		<T> CompletableFuture<T> wait(T value);
	}
}
