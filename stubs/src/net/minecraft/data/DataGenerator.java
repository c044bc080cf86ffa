// Stand-in for Minecraft's data generator (not the real game): collects the providers a data run adds and runs them in order.
package net.minecraft.data;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

public class DataGenerator {
	private final PackOutput packOutput;
	private final List<DataProvider> providers = new ArrayList<>();

	public DataGenerator(Path rootOutputFolder) {
		this.packOutput = new PackOutput(rootOutputFolder);
	}

	public PackOutput getPackOutput() { return packOutput; }

	public <T extends DataProvider> T addProvider(boolean run, T provider) {
		if (run) providers.add(provider);
		return provider;
	}

	public void run() {
		for (DataProvider provider : providers) provider.run(CachedOutput.NO_CACHE).join();
	}
}
