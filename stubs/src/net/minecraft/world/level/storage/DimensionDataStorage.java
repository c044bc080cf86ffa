// Stand-in for net.minecraft.world.level.storage.DimensionDataStorage (not the real game/loader): a level's SavedData by name; save() writes dirty data into the world's files, and a later server reads them back through the factory.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.level.saveddata.SavedData;

public class DimensionDataStorage {
	private final Map<String, SavedData> cache = new HashMap<>();
	private final Map<String, CompoundTag> files;
	private final String folder;
	private final HolderLookup.Provider registries;

	public DimensionDataStorage(Map<String, CompoundTag> files, String folder, HolderLookup.Provider registries) {
		this.files = files;
		this.folder = folder;
		this.registries = registries;
	}

	@SuppressWarnings("unchecked")
	public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
		return (T) cache.computeIfAbsent(name, key -> {
			CompoundTag file = files.get(folder + "data/" + key + ".dat");
			return file == null ? factory.constructor().get() : factory.deserializer().apply(file.getCompound("data"), registries);
		});
	}

	public void save() {
		cache.forEach((name, data) -> {
			if (!data.isDirty()) return;
			CompoundTag file = new CompoundTag();
			file.put("data", data.save(new CompoundTag(), registries));
			files.put(folder + "data/" + name + ".dat", file);
			data.setDirty(false);
		});
	}
}
