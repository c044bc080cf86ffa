// Stand-in for NeoForge's data run (not the real loader): loads the mods, fires GatherDataEvent on each mod bus with the output folder and runs every provider added.
package net.neoforged.fml.loading;

import com.mojang.logging.LogUtils;

import java.io.IOException;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.RegistryAccess;
import net.minecraft.data.DataGenerator;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.data.event.GatherDataEvent;

import org.slf4j.Logger;

public final class StandInDataRun {
	private static final Logger LOGGER = LogUtils.getLogger();

	private StandInDataRun() {}

	public static void main(String[] args) throws IOException {
		Path output = Path.of("src/generated/resources");
		boolean server = false, client = false, dev = false, reports = false, any = false;
		for (int i = 0; i < args.length; i++) {
			switch (args[i]) {
				case "--output" -> output = Path.of(args[++i]);
				case "--all" -> { server = client = dev = reports = true; any = true; }
				case "--server" -> { server = true; any = true; }
				case "--client" -> { client = true; any = true; }
				case "--dev" -> { dev = true; any = true; }
				case "--reports" -> { reports = true; any = true; }
				default -> {
					if (args[i].startsWith("--output=")) output = Path.of(args[i].substring("--output=".length()));
					else throw new IllegalArgumentException("Unknown data run argument " + args[i]);
				}
			}
		}
		if (!any) server = client = dev = reports = true;
		run(output, server, client, dev, reports);
	}

	public static DataGenerator run(Path output, boolean server, boolean client, boolean dev, boolean reports) throws IOException {
		List<ModContainer> mods = StandInLoader.loadMods(Dist.CLIENT);
		DataGenerator generator = new DataGenerator(output.toAbsolutePath().normalize());
		CompletableFuture<HolderLookup.Provider> lookup = CompletableFuture.completedFuture(RegistryAccess.builtIn());
		for (ModContainer mod : mods) {
			mod.getEventBus().post(new GatherDataEvent(mod, generator, lookup, server, client, dev, reports));
		}
		LOGGER.info("Running {} data provider(s) into {}", generator.getProviders().size(), generator.getOutputFolder());
		generator.run();
		return generator;
	}
}
