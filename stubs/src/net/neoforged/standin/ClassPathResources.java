// Stand-in host resource manager (not the real game): every data/ or assets/ file on the class path, one pack per class path root, later roots overriding earlier ones.
package net.neoforged.standin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class ClassPathResources implements ResourceManager {
	private final Map<ResourceLocation, List<Resource>> files = new LinkedHashMap<>();

	public ClassPathResources(PackType type) {
		StandInClassPath.files(type.getDirectory()).forEach((entry, paths) -> {
			String[] parts = entry.split("/", 3);
			ResourceLocation id = parts.length < 3 ? null : ResourceLocation.tryParse(parts[1] + ":" + parts[2]);
			if (id != null) files.put(id, paths.stream().map(Resource::new).toList());
		});
	}

	@Override
	public Optional<Resource> getResource(ResourceLocation location) {
		List<Resource> stack = files.get(location);
		return stack == null ? Optional.empty() : Optional.of(stack.get(stack.size() - 1));
	}

	@Override
	public Map<ResourceLocation, Resource> listResources(String path, Predicate<ResourceLocation> filter) {
		Map<ResourceLocation, Resource> out = new LinkedHashMap<>();
		listResourceStacks(path, filter).forEach((id, stack) -> out.put(id, stack.get(stack.size() - 1)));
		return out;
	}

	@Override
	public Map<ResourceLocation, List<Resource>> listResourceStacks(String path, Predicate<ResourceLocation> filter) {
		Map<ResourceLocation, List<Resource>> out = new LinkedHashMap<>();
		files.forEach((id, stack) -> {
			if (id.getPath().startsWith(path + "/") && filter.test(id)) out.put(id, stack);
		});
		return out;
	}
}
