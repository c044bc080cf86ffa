// Stand-in for Minecraft's pack output (not the real game): where a data run writes data/ and assets/ files.
package net.minecraft.data;

import java.nio.file.Path;

import net.minecraft.core.Registry;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public class PackOutput {
	private final Path outputFolder;

	public PackOutput(Path outputFolder) {
		this.outputFolder = outputFolder;
	}

	public Path getOutputFolder() { return outputFolder; }

	public Path getOutputFolder(Target target) { return outputFolder.resolve(target.directory); }

	public PathProvider createPathProvider(Target target, String kind) { return new PathProvider(this, target, kind); }

	public PathProvider createRegistryTagsPathProvider(ResourceKey<? extends Registry<?>> registryKey) {
		ResourceLocation key = registryKey.location();
		String path = key.getNamespace().equals("minecraft") ? key.getPath() : key.getNamespace() + "/" + key.getPath();
		return createPathProvider(Target.DATA_PACK, "tags/" + path);
	}

	public enum Target {
		DATA_PACK("data"), RESOURCE_PACK("assets"), REPORTS("reports");

		final String directory;

		Target(String directory) {
			this.directory = directory;
		}
	}

	public static class PathProvider {
		private final Path root;
		private final String kind;

		PathProvider(PackOutput output, Target target, String kind) {
			this.root = output.getOutputFolder(target);
			this.kind = kind;
		}

		public Path file(ResourceLocation location, String extension) {
			return root.resolve(location.getNamespace()).resolve(kind).resolve(location.getPath() + "." + extension);
		}

		public Path json(ResourceLocation location) { return file(location, "json"); }
	}
}
