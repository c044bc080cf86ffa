// Stand-in for net.minecraft.world.level.storage.DimensionDataStorage (not the real game/loader): a level's SavedData by name; save() writes dirty data into the world's files, and a later server reads them back through the factory.
package net.minecraft.world.level.storage;

import java.util.HashMap;
import java.util.Map;

import javax.annotation.Nullable;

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

	public <T extends SavedData> T computeIfAbsent(SavedData.Factory<T> factory, String name) {
		T existing = get(factory, name);
		if (existing != null) return existing;
		T created = factory.constructor().get();
		set(name, created);
		return created;
	}

	@Nullable
	@SuppressWarnings("unchecked")
	public <T extends SavedData> T get(SavedData.Factory<T> factory, String name) {
		SavedData data = cache.get(name);
		if (data == null) {
			CompoundTag file = files.get(path(name));
			if (file == null) return null;
			data = factory.deserializer().apply(file.getCompound("data"), registries);
			cache.put(name, data);
		}
		return (T) data;
	}

	public void set(String name, SavedData data) { cache.put(name, data); }

	public void save() {
		cache.forEach((name, data) -> {
			if (!data.isDirty()) return;
			CompoundTag file = new CompoundTag();
			file.put("data", data.save(new CompoundTag(), registries));
			file.putInt("DataVersion", 3955);
			files.put(path(name), file);
			data.setDirty(false);
		});
	}

	private String path(String name) { return (folder.isEmpty() ? "" : folder + "/") + "data/" + name + ".dat"; }
}
