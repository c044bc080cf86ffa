// Stand-in for FML's mod list (not the real loader): the containers the stand-in loader has built.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

public final class ModList {
	private static final ModList INSTANCE = new ModList();
	private final List<ModContainer> mods = new ArrayList<>();

	public static ModList get() { return INSTANCE; }

	public synchronized void add(ModContainer container) { mods.add(container); }

	public synchronized List<ModContainer> getMods() { return Collections.unmodifiableList(new ArrayList<>(mods)); }

	public synchronized boolean isLoaded(String modId) { return getModContainerById(modId).isPresent(); }

	public synchronized Optional<? extends ModContainer> getModContainerById(String modId) {
		return mods.stream().filter(m -> m.getModId().equals(modId)).findFirst();
	}
}
