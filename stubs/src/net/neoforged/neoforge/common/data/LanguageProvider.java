// Stand-in for NeoForge's language provider (not the real loader): collects translations (a key added twice is an error) and writes assets/<modid>/lang/<locale>.json in the order added.
package net.neoforged.neoforge.common.data;

import com.google.gson.JsonObject;

import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;

public abstract class LanguageProvider implements DataProvider {
	/**
	 * Keys keep insertion order here; NeoForge's provider sorts them before writing.
	 */
	private final JsonObject data = new JsonObject();
	private final PackOutput output;
	private final String modid;
	private final String locale;

	public LanguageProvider(PackOutput output, String modid, String locale) {
		this.output = output;
		this.modid = modid;
		this.locale = locale;
	}

	protected abstract void addTranslations();

	@Override
	public CompletableFuture<?> run(CachedOutput cache) {
		addTranslations();
		return DataProvider.saveStable(cache, data, output.getOutputFolder(PackOutput.Target.RESOURCE_PACK).resolve(modid + "/lang/" + locale + ".json"));
	}

	@Override
	public String getName() { return "Languages: " + locale; }

	public void add(String key, String value) {
		if (data.has(key)) throw new IllegalStateException("Duplicate translation key " + key);
		data.addProperty(key, value);
	}
}
