// Stand-in for Minecraft's data generator (not the real game): collects the providers a data run adds and runs them in order, joining each result.
package net.minecraft.data;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CompletionException;

import org.slf4j.Logger;

public class DataGenerator {
	private static final Logger LOGGER = LogUtils.getLogger();
	private final Path rootOutputFolder;
	private final PackOutput vanillaPackOutput;
	private final List<DataProvider> providers = new ArrayList<>();

	public DataGenerator(Path rootOutputFolder) {
		this.rootOutputFolder = rootOutputFolder;
		this.vanillaPackOutput = new PackOutput(rootOutputFolder);
	}

	public PackOutput getPackOutput() { return vanillaPackOutput; }

	public Path getOutputFolder() { return rootOutputFolder; }

	public <T extends DataProvider> T addProvider(boolean run, T provider) {
		if (run) providers.add(provider);
		return provider;
	}

	public <T extends DataProvider> T addProvider(boolean run, DataProvider.Factory<T> factory) {
		return addProvider(run, factory.create(vanillaPackOutput));
	}

	public List<DataProvider> getProviders() { return List.copyOf(providers); }

	public void run() throws IOException {
		CachedOutput output = CachedOutput.writingChanged();
		for (DataProvider provider : providers) {
			long start = System.nanoTime();
			try {
				provider.run(output).join();
			} catch (CompletionException e) {
				throw new IOException("Provider " + provider.getName() + " failed", e.getCause());
			}
			LOGGER.info("{} finished after {} ms", provider.getName(), (System.nanoTime() - start) / 1_000_000);
		}
		LOGGER.info("All providers took: {} provider(s), output {}", providers.size(), rootOutputFolder);
	}
}
