// Stand-in for Minecraft's JSON directory listener (not the real game): reads data/<ns>/<directory>/**.json into ids ns:path-without-.json and hands them to apply.
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.mojang.logging.LogUtils;

import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

public abstract class SimpleJsonResourceReloadListener extends SimplePreparableReloadListener<Map<ResourceLocation, JsonElement>> {
	private final Gson gson;
	private final String directory;

	public SimpleJsonResourceReloadListener(Gson gson, String directory) {
		this.gson = gson;
		this.directory = directory;
	}

	@Override
	protected Map<ResourceLocation, JsonElement> prepare(ResourceManager manager, ProfilerFiller profiler) {
		Map<ResourceLocation, JsonElement> out = new HashMap<>();
		manager.listResources(directory, file -> file.getPath().endsWith(".json")).forEach((file, resource) -> {
			String path = file.getPath();
			ResourceLocation id = ResourceLocation.fromNamespaceAndPath(file.getNamespace(), path.substring(directory.length() + 1, path.length() - 5));
			try (Reader reader = resource.openAsReader()) {
				out.put(id, gson.fromJson(reader, JsonElement.class));
			} catch (Exception e) {
				LogUtils.getLogger().error("Couldn't parse data file {} from {}", id, file, e);
			}
		});
		return out;
	}
}
