// Stand-in for Minecraft's JSON directory listener (not the real game): reads data/<ns>/<directory>/**.json into ids ns:path-without-.json and hands them to apply.
package net.minecraft.server.packs.resources;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.io.Reader;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.profiling.ProfilerFiller;

import org.slf4j.Logger;

public abstract class SimpleJsonResourceReloadListener extends SimplePreparableReloadListener<Map<ResourceLocation, JsonElement>> {
	private static final Logger LOGGER = LogUtils.getLogger();
	private final Gson gson;
	private final String directory;

	public SimpleJsonResourceReloadListener(Gson gson, String directory) {
		this.gson = gson;
		this.directory = directory;
	}

	public String getDirectory() { return directory; }

	@Override
	protected Map<ResourceLocation, JsonElement> prepare(ResourceManager manager, ProfilerFiller profiler) {
		Map<ResourceLocation, JsonElement> out = new HashMap<>();
		scanDirectory(manager, directory, gson, out);
		return out;
	}

	public static void scanDirectory(ResourceManager manager, String directory, Gson gson, Map<ResourceLocation, JsonElement> output) {
		String prefix = directory + "/";
		manager.listResources(directory, id -> id.getPath().endsWith(".json")).forEach((file, resource) -> {
			String path = file.getPath();
			ResourceLocation id = ResourceLocation.fromNamespaceAndPath(file.getNamespace(),
					path.substring(prefix.length(), path.length() - ".json".length()));
			try (Reader reader = resource.openAsReader()) {
				JsonElement json = gson.fromJson(reader, JsonElement.class);
				if (output.putIfAbsent(id, json) != null) {
					throw new IllegalStateException("Duplicate data file ignored with ID " + id);
				}
			} catch (IOException | JsonParseException | IllegalStateException e) {
				LOGGER.error("Couldn't parse data file {} from {}", id, file, e);
			}
		});
	}

	@Override
	protected abstract void apply(Map<ResourceLocation, JsonElement> files, ResourceManager manager, ProfilerFiller profiler);
}
