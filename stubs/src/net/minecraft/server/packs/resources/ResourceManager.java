// Stand-in for Minecraft's resource manager (not the real game): lists and opens the files of the packs the host loaded.
package net.minecraft.server.packs.resources;

import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;

public interface ResourceManager {
	Optional<Resource> getResource(ResourceLocation location);

	Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter);

	Map<ResourceLocation, List<Resource>> listResourceStacks(String path, Predicate<ResourceLocation> filter);
}
