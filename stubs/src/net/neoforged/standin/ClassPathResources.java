// Stand-in host resource manager (not the real game): every data/ or assets/ file on the class path, one pack per class path root, later roots overriding earlier ones.
package net.neoforged.standin;

import java.net.URL;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;

public class ClassPathResources implements ResourceManager {
	private final PackType type;
	private final Map<String, List<Resource>> files = new TreeMap<>();

	public ClassPathResources(PackType type) {
		this.type = type;
		String prefix = type.getDirectory() + "/";
		for (Path root : StandInClassPath.roots()) {
			for (String entry : StandInClassPath.entries(root)) {
				if (!entry.startsWith(prefix)) continue;
				String rest = entry.substring(prefix.length());
				if (rest.indexOf('/') <= 0) continue;
				URL url = StandInClassPath.url(root, entry);
				files.computeIfAbsent(rest, k -> new ArrayList<>()).add(new Resource(root.getFileName().toString(), url));
			}
		}
	}

	public PackType type() { return type; }

	@Override
	public Set<String> getNamespaces() {
		Set<String> out = new TreeSet<>();
		for (String key : files.keySet()) out.add(key.substring(0, key.indexOf('/')));
		return out;
	}

	@Override
	public Optional<Resource> getResource(ResourceLocation location) {
		List<Resource> stack = files.get(location.getNamespace() + "/" + location.getPath());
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
		String dir = path.endsWith("/") ? path : path + "/";
		Map<ResourceLocation, List<Resource>> out = new LinkedHashMap<>();
		files.forEach((key, stack) -> {
			int slash = key.indexOf('/');
			String filePath = key.substring(slash + 1);
			if (!filePath.startsWith(dir)) return;
			ResourceLocation id;
			try {
				id = ResourceLocation.fromNamespaceAndPath(key.substring(0, slash), filePath);
			} catch (RuntimeException e) {
				return; // not a valid resource id: the game skips such files too
			}
			if (filter.test(id)) out.put(id, List.copyOf(stack));
		});
		return out;
	}
}
