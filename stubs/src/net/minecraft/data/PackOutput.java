// Stand-in for Minecraft's pack output (not the real game): where a data run writes data/ and assets/ files.
package net.minecraft.data;

import java.nio.file.Path;

public class PackOutput {
	private final Path outputFolder;

	public PackOutput(Path outputFolder) {
		this.outputFolder = outputFolder;
	}

	public Path getOutputFolder(Target target) { return outputFolder.resolve(target.directory); }

	public enum Target {
		DATA_PACK("data"), RESOURCE_PACK("assets");

		final String directory;

		Target(String directory) {
			this.directory = directory;
		}
	}
}
