// Stand-in for FML's mod container (not the real loader): a loaded mod's id, its @Mod instance and its own event bus.
package net.neoforged.fml;

import net.neoforged.bus.api.IEventBus;

public class ModContainer {
	private final String modId;
	private final IEventBus eventBus;
	Object instance;

	public ModContainer(String modId, IEventBus eventBus) {
		this.modId = modId;
		this.eventBus = eventBus;
	}

	public String getModId() { return modId; }

	public String getNamespace() { return modId; }

	public IEventBus getEventBus() { return eventBus; }

	public Object getMod() { return instance; }

	public void setMod(Object instance) { this.instance = instance; }
}
