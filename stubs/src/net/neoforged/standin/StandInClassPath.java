// Stand-in host helper (not the real loader): walks the class path's directories, as FML's mod discovery and pack finder would.
package net.neoforged.standin;

import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.stream.Stream;

public final class StandInClassPath {
	private StandInClassPath() {}

	// Each file under prefix (a folder or one file) by its path relative to its class path root, in class path order.
	public static Map<String, List<Path>> files(String prefix) {
		Map<String, List<Path>> out = new TreeMap<>();
		try {
			for (URL url : Collections.list(StandInClassPath.class.getClassLoader().getResources(""))) {
				if (!url.getProtocol().equals("file")) continue;
				Path root = Path.of(url.toURI());
				if (!Files.exists(root.resolve(prefix))) continue;
				try (Stream<Path> walk = Files.walk(root.resolve(prefix))) {
					walk.filter(Files::isRegularFile).forEach(file -> out.computeIfAbsent(root.relativize(file).toString().replace('\\', '/'),
							k -> new ArrayList<>()).add(file));
				}
			}
		} catch (Exception e) {
			throw new IllegalStateException("Cannot list the class path", e);
		}
		return out;
	}
}
