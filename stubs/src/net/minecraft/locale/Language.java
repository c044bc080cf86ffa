// Stand-in for Minecraft's Language (not the real game): en_us translations loaded from every assets/<namespace>/lang/en_us.json on the class path.
package net.minecraft.locale;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.jar.Attributes;
import java.util.jar.JarFile;
import java.util.jar.Manifest;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Language {
	public static final String DEFAULT = "en_us";
	private static final Logger LOGGER = LoggerFactory.getLogger(Language.class);
	private static final Pattern LANG_ENTRY = Pattern.compile("assets/[^/]+/lang/" + DEFAULT + "\\.json");
	private static final Map<String, String> BUILT_IN = Map.of(
			"gui.done", "Done",
			"gui.cancel", "Cancel",
			"options.on", "ON",
			"options.off", "OFF");

	private static Language instance;

	private final Map<String, String> entries;

	protected Language(Map<String, String> entries) {
		this.entries = Collections.unmodifiableMap(new LinkedHashMap<>(entries));
	}

	public static synchronized Language getInstance() {
		if (instance == null) {
			ClassLoader loader = Thread.currentThread().getContextClassLoader();
			instance = loadFromClassPath(loader != null ? loader : Language.class.getClassLoader());
		}
		return instance;
	}

	public static synchronized void reload() {
		instance = null;
	}

	public static synchronized void inject(Language language) {
		instance = language;
	}

	public static Language of(Map<String, String> entries) {
		Map<String, String> all = new LinkedHashMap<>(entries);
		BUILT_IN.forEach(all::putIfAbsent);
		return new Language(all);
	}

	public static Language loadFromClassPath(ClassLoader loader) {
		List<Path> roots = new ArrayList<>();
		for (String entry : System.getProperty("java.class.path", "").split(File.pathSeparator)) {
			if (!entry.isEmpty()) {
				roots.add(Path.of(entry));
			}
		}
		for (ClassLoader l = loader; l != null; l = l.getParent()) {
			if (l instanceof URLClassLoader urlLoader) {
				for (URL url : urlLoader.getURLs()) {
					addRoot(roots, url.toString());
				}
			}
		}
		if (loader != null) {
			try {
				for (URL url : Collections.list(loader.getResources("assets"))) {
					String s = url.toString();
					if (s.startsWith("jar:file:") && s.contains("!/")) {
						addRoot(roots, s.substring(4, s.indexOf("!/")));
					} else if (s.startsWith("file:")) {
						addRoot(roots, s.replaceAll("/?assets/?$", "/"));
					}
				}
			} catch (IOException e) {
				LOGGER.warn("Could not list class path assets", e);
			}
		}
		Map<String, String> entries = new LinkedHashMap<>();
		Set<Path> seen = new HashSet<>();
		for (Path root : roots) {
			scanRoot(root, entries, seen);
		}
		return of(entries);
	}

	private static void addRoot(List<Path> roots, String uri) {
		try {
			URI parsed = new URI(uri);
			if ("file".equals(parsed.getScheme())) {
				roots.add(Path.of(parsed));
			}
		} catch (URISyntaxException | IllegalArgumentException e) {
			LOGGER.debug("Skipping class path entry {}", uri);
		}
	}

	private static void scanRoot(Path root, Map<String, String> entries, Set<Path> seen) {
		Path path = root.toAbsolutePath().normalize();
		if (!seen.add(path)) {
			return;
		}
		if (Files.isDirectory(path)) {
			Path assets = path.resolve("assets");
			if (!Files.isDirectory(assets)) {
				return;
			}
			try (Stream<Path> namespaces = Files.list(assets)) {
				for (Path namespace : namespaces.sorted().toList()) {
					Path file = namespace.resolve("lang").resolve(DEFAULT + ".json");
					if (Files.isRegularFile(file)) {
						try (InputStream in = Files.newInputStream(file)) {
							read(in, file.toString(), entries);
						}
					}
				}
			} catch (IOException e) {
				LOGGER.warn("Could not read language files under {}", assets, e);
			}
		} else if (Files.isRegularFile(path) && (path.toString().endsWith(".jar") || path.toString().endsWith(".zip"))) {
			List<Path> manifestPaths = new ArrayList<>();
			try (JarFile jar = new JarFile(path.toFile())) {
				for (ZipEntry entry : Collections.list(jar.entries())) {
					if (LANG_ENTRY.matcher(entry.getName()).matches()) {
						try (InputStream in = jar.getInputStream(entry)) {
							read(in, path + "!/" + entry.getName(), entries);
						}
					}
				}
				Manifest manifest = jar.getManifest();
				String classPath = manifest == null ? null : manifest.getMainAttributes().getValue(Attributes.Name.CLASS_PATH);
				if (classPath != null) {
					for (String ref : classPath.trim().split("\\s+")) {
						if (!ref.isEmpty()) {
							addRoot(manifestPaths, path.getParent().toUri().resolve(ref).toString());
						}
					}
				}
			} catch (IOException | IllegalArgumentException e) {
				LOGGER.warn("Could not read language files in {}", path, e);
			}
			for (Path ref : manifestPaths) {
				scanRoot(ref, entries, seen);
			}
		}
	}

	private static void read(InputStream in, String source, Map<String, String> entries) {
		try (Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8)) {
			JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
			for (Map.Entry<String, JsonElement> entry : json.entrySet()) {
				if (entry.getValue().isJsonPrimitive()) {
					entries.putIfAbsent(entry.getKey(), entry.getValue().getAsString());
				}
			}
		} catch (IOException | RuntimeException e) {
			LOGGER.warn("Skipping malformed language file {}", source, e);
		}
	}

	public String getOrDefault(String key) {
		return getOrDefault(key, key);
	}

	public String getOrDefault(String key, String fallback) {
		String value = entries.get(key);
		return value != null ? value : fallback;
	}

	public boolean has(String key) {
		return entries.containsKey(key);
	}

	public Map<String, String> entries() {
		return entries;
	}
}
