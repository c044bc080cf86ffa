// Stand-in for FML's mod list (not the real loader): the containers the stand-in loader has built.
package net.neoforged.fml;

import java.util.ArrayList;
import java.util.List;

public final class ModList {
	private static final ModList INSTANCE = new ModList();
	private final List<ModContainer> mods = new ArrayList<>();

	public static ModList get() { return INSTANCE; }

	public void add(ModContainer container) { mods.add(container); }

	public List<ModContainer> getMods() { return mods; }
}
