// Stand-in for NeoForge's data gathering event (not the real loader): fired on each mod bus by the data run with the generator the mod adds its providers to.
package net.neoforged.neoforge.data.event;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.neoforged.bus.api.Event;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.IModBusEvent;

public class GatherDataEvent extends Event implements IModBusEvent {
	private final ModContainer modContainer;
	private final DataGenerator generator;
	private final CompletableFuture<HolderLookup.Provider> lookupProvider;
	private final boolean server;
	private final boolean client;
	private final boolean dev;
	private final boolean reports;

	public GatherDataEvent(ModContainer modContainer, DataGenerator generator, CompletableFuture<HolderLookup.Provider> lookupProvider,
			boolean server, boolean client, boolean dev, boolean reports) {
		this.modContainer = modContainer;
		this.generator = generator;
		this.lookupProvider = lookupProvider;
		this.server = server;
		this.client = client;
		this.dev = dev;
		this.reports = reports;
	}

	public ModContainer getModContainer() { return modContainer; }

	public DataGenerator getGenerator() { return generator; }

	public CompletableFuture<HolderLookup.Provider> getLookupProvider() { return lookupProvider; }

	public boolean includeServer() { return server; }

	public boolean includeClient() { return client; }

	public boolean includeDev() { return dev; }

	public boolean includeReports() { return reports; }
}
