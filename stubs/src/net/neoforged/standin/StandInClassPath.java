// Stand-in host helper (not the real loader): lists the class path's directories and jars and the files in each, as FML's mod discovery and pack finder would.
package net.neoforged.standin;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.MalformedURLException;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;
import java.util.stream.Stream;

public final class StandInClassPath {
	private static final Map<Path, List<String>> ENTRIES = new ConcurrentHashMap<>();

	private StandInClassPath() {}

	public static ClassLoader loader() {
		ClassLoader cl = Thread.currentThread().getContextClassLoader();
		return cl != null ? cl : StandInClassPath.class.getClassLoader();
	}

	public static List<Path> roots() {
		Set<Path> roots = new LinkedHashSet<>();
		List<ClassLoader> chain = new ArrayList<>();
		for (ClassLoader cl = loader(); cl != null; cl = cl.getParent()) chain.add(cl);
		Collections.reverse(chain);
		for (ClassLoader cl : chain) {
			if (cl instanceof URLClassLoader ucl) {
				for (URL url : ucl.getURLs()) {
					try {
						if ("file".equals(url.getProtocol())) roots.add(Path.of(url.toURI()).toAbsolutePath().normalize());
					} catch (URISyntaxException | IllegalArgumentException ignored) {
					}
				}
			}
		}
		String cp = System.getProperty("java.class.path", "");
		for (String part : cp.split(java.io.File.pathSeparator)) {
			if (!part.isBlank()) roots.add(Path.of(part).toAbsolutePath().normalize());
		}
		List<Path> out = new ArrayList<>();
		for (Path p : roots) {
			if (!Files.exists(p) || out.contains(p)) continue;
			out.add(p);
			for (Path extra : manifestClassPath(p)) if (Files.exists(extra) && !out.contains(extra)) out.add(extra);
		}
		return out;
	}

	private static List<Path> manifestClassPath(Path jarPath) {
		List<Path> out = new ArrayList<>();
		if (!Files.isRegularFile(jarPath) || !jarPath.toString().endsWith(".jar")) return out;
		try (JarFile jar = new JarFile(jarPath.toFile())) {
			java.util.jar.Manifest manifest = jar.getManifest();
			String cp = manifest == null ? null : manifest.getMainAttributes().getValue("Class-Path");
			if (cp == null) return out;
			for (String part : cp.trim().split("\\s+")) {
				if (part.isEmpty()) continue;
				try {
					java.net.URI uri = jarPath.toUri().resolve(part);
					if ("file".equals(uri.getScheme())) out.add(Path.of(uri).toAbsolutePath().normalize());
				} catch (IllegalArgumentException ignored) {
				}
			}
		} catch (IOException e) {
		}
		return out;
	}

	public static List<String> entries(Path root) {
		return ENTRIES.computeIfAbsent(root, r -> {
			List<String> names = new ArrayList<>();
			try {
				if (Files.isDirectory(r)) {
					try (Stream<Path> walk = Files.walk(r)) {
						walk.filter(Files::isRegularFile).forEach(p -> names.add(r.relativize(p).toString().replace('\\', '/')));
					}
				} else if (r.toString().endsWith(".jar")) {
					try (JarFile jar = new JarFile(r.toFile())) {
						Enumeration<JarEntry> e = jar.entries();
						while (e.hasMoreElements()) {
							JarEntry entry = e.nextElement();
							if (!entry.isDirectory()) names.add(entry.getName());
						}
					}
				}
			} catch (IOException e) {
				throw new UncheckedIOException("Cannot list class path entry " + r, e);
			}
			Collections.sort(names);
			return List.copyOf(names);
		});
	}

	public static URL url(Path root, String entry) {
		try {
			if (Files.isDirectory(root)) return root.resolve(entry).toUri().toURL();
			return new URL("jar:" + root.toUri() + "!/" + entry);
		} catch (MalformedURLException e) {
			throw new IllegalArgumentException(e);
		}
	}
}
