// Stand-in for NeoForge's data run (not the real loader): loads the mods, fires GatherDataEvent on each mod bus with the --output folder and runs every provider added.
package net.neoforged.fml.loading;

import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

import net.minecraft.core.RegistryAccess;
import net.minecraft.data.DataGenerator;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.data.event.GatherDataEvent;

public final class StandInDataRun {
	private StandInDataRun() {}

	public static void main(String[] args) {
		Path output = Path.of(args.length == 2 && args[0].equals("--output") ? args[1] : "src/generated/resources");
		DataGenerator generator = new DataGenerator(output.toAbsolutePath());
		for (ModContainer mod : StandInLoader.loadMods(Dist.CLIENT)) {
			mod.getEventBus().post(new GatherDataEvent(generator, CompletableFuture.completedFuture(RegistryAccess.builtIn())));
		}
		generator.run();
	}
}
