// Stand-in for Minecraft's Language (not the real game): en_us translations loaded from every assets/<namespace>/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.JsonParser;
import java.io.Reader;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.server.packs.PackType;
import net.neoforged.standin.ClassPathResources;
import org.slf4j.LoggerFactory;

public class Language {
	// The game's own language file is not on the class path: these few GUI keys, and English names derived from vanilla ids.
	private static final Map<String, String> BUILT_IN = Map.of("gui.done", "Done", "gui.cancel", "Cancel", "options.on", "ON", "options.off", "OFF");
	private static final Pattern VANILLA_NAME = Pattern.compile("(?:item|block|entity|effect)\\.minecraft\\.([a-z0-9_]+)");
	private static final Pattern WORD_START = Pattern.compile("\\b[a-z]");

	private static Language instance;

	private final Map<String, String> entries = new HashMap<>(BUILT_IN);

	protected Language() {
		new ClassPathResources(PackType.CLIENT_RESOURCES).listResources("lang", id -> id.getPath().equals("lang/en_us.json")).forEach((id, resource) -> {
			try (Reader reader = resource.openAsReader()) {
				JsonParser.parseReader(reader).getAsJsonObject().entrySet().forEach(e -> entries.put(e.getKey(), e.getValue().getAsString()));
			} catch (Exception e) {
				LoggerFactory.getLogger(Language.class).warn("Skipping language file {}", id, e);
			}
		});
	}

	public static synchronized Language getInstance() {
		if (instance == null) instance = new Language();
		return instance;
	}

	public String getOrDefault(String key) {
		return getOrDefault(key, key);
	}

	public String getOrDefault(String key, String fallback) {
		Matcher vanilla = VANILLA_NAME.matcher(key);
		if (entries.containsKey(key) || !vanilla.matches()) return entries.getOrDefault(key, fallback);
		// item.minecraft.iron_ingot gives "Iron Ingot" here; a loaded entry for the key wins.
		return WORD_START.matcher(vanilla.group(1).replace('_', ' ')).replaceAll(word -> word.group().toUpperCase(Locale.ROOT));
	}

	public boolean has(String key) {
		return entries.containsKey(key);
	}
}
