// Stand-in for FML's mod loading (not the real loader): reads neoforge.mods.toml, finds and constructs each @Mod class with its own mod bus, registers @EventBusSubscriber classes, then fires the registration events.
package net.neoforged.fml.loading;

import com.mojang.logging.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.RegistryAccess;
import net.minecraft.world.item.alchemy.PotionBrewing;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.network.event.RegisterPayloadHandlersEvent;
import net.neoforged.neoforge.registries.RegisterEvent;
import net.neoforged.standin.StandInClassPath;

import org.slf4j.Logger;

public final class StandInLoader {
	private static final Logger LOGGER = LogUtils.getLogger();
	public static final String MODS_TOML = "META-INF/neoforge.mods.toml";
	private static final List<String> SKIPPED_PACKAGES = List.of("net/minecraft/", "com/mojang/", "net/neoforged/");

	static {
		if (System.getProperty("log4j2.loggerContextFactory") == null) {
			System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
		}
	}

	private static List<ModContainer> loaded;
	private static Dist loadedDist;

	private StandInLoader() {}

	public static synchronized List<ModContainer> loadMods(Dist dist) {
		if (loaded != null) {
			if (dist != loadedDist) LOGGER.warn("Mods already loaded for {}; keeping that load (asked for {})", loadedDist, dist);
			return loaded;
		}
		FMLEnvironment.dist = dist;
		loadedDist = dist;
		ClassLoader cl = StandInClassPath.loader();

		Map<String, Path> modIds = readModIds();
		if (modIds.isEmpty()) LOGGER.warn("No {} with a [[mods]] modId found on the class path", MODS_TOML);
		Map<String, Class<?>> modClasses = new LinkedHashMap<>();
		List<Class<?>> subscribers = new ArrayList<>();
		Set<Path> scanned = new LinkedHashSet<>();
		for (Path root : new LinkedHashSet<>(modIds.values())) {
			scan(root, cl, modClasses, subscribers);
			scanned.add(root);
		}
		if (!modClasses.keySet().containsAll(modIds.keySet())) {
			for (Path root : StandInClassPath.roots()) {
				if (!scanned.contains(root) && java.nio.file.Files.isDirectory(root)) scan(root, cl, modClasses, subscribers);
			}
		}

		List<ModContainer> containers = new ArrayList<>();
		for (String modId : modIds.keySet()) {
			Class<?> modClass = modClasses.get(modId);
			if (modClass == null) throw new IllegalStateException("No @Mod(\"" + modId + "\") class found for mod id " + modId);
			IEventBus modBus = BusBuilder.builder().build();
			ModContainer container = new ModContainer(modId, modBus);
			ModList.get().add(container);
			containers.add(container);
			if (Arrays.asList(modClass.getAnnotation(Mod.class).dist()).contains(dist)) {
				container.setMod(construct(modClass, container, dist));
			}
			LOGGER.info("Loaded mod {} ({}) for {}", modId, modClass.getName(), dist);
		}

		for (Class<?> subscriber : subscribers) {
			EventBusSubscriber ann = subscriber.getAnnotation(EventBusSubscriber.class);
			if (!Arrays.asList(ann.value()).contains(dist)) continue;
			ModContainer owner = ann.modid().isEmpty()
					? (containers.isEmpty() ? null : containers.get(0))
					: containers.stream().filter(c -> c.getModId().equals(ann.modid())).findFirst().orElse(null);
			if (owner == null) {
				LOGGER.warn("@EventBusSubscriber {} names mod '{}', which is not loaded; skipped", subscriber.getName(), ann.modid());
				continue;
			}
			(ann.bus() == EventBusSubscriber.Bus.MOD ? owner.getEventBus() : NeoForge.EVENT_BUS).register(subscriber);
			LOGGER.debug("Registered @EventBusSubscriber {} on the {} bus", subscriber.getName(), ann.bus());
		}

		for (ModContainer c : containers) RegisterEvent.fireAll(c.getEventBus());
		for (ModContainer c : containers) c.getEventBus().post(new RegisterPayloadHandlersEvent());
		PotionBrewing.fireRegisterEvent(NeoForge.EVENT_BUS, RegistryAccess.builtIn());
		if (dist.isClient()) MenuScreens.init();
		loaded = Collections.unmodifiableList(containers);
		return loaded;
	}

	public static synchronized boolean isLoaded() { return loaded != null; }

	public static synchronized Dist loadedDist() { return loadedDist; }

	public static synchronized List<ModContainer> mods() { return loaded == null ? List.of() : loaded; }

	private static Object construct(Class<?> modClass, ModContainer container, Dist dist) {
		for (Constructor<?> ctor : modClass.getConstructors()) {
			Class<?>[] types = ctor.getParameterTypes();
			Object[] args = new Object[types.length];
			boolean ok = true;
			for (int i = 0; i < types.length && ok; i++) {
				if (types[i] == IEventBus.class) args[i] = container.getEventBus();
				else if (types[i] == ModContainer.class) args[i] = container;
				else if (types[i] == Dist.class) args[i] = dist;
				else ok = false;
			}
			if (!ok) continue;
			try {
				return ctor.newInstance(args);
			} catch (InvocationTargetException e) {
				throw new IllegalStateException("Constructing mod " + container.getModId() + " failed", e.getCause());
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException("Cannot construct mod class " + modClass.getName(), e);
			}
		}
		throw new IllegalStateException(modClass.getName() + " has no public constructor taking IEventBus/ModContainer/Dist");
	}

	private static Map<String, Path> readModIds() {
		Map<String, Path> out = new LinkedHashMap<>();
		for (Path root : StandInClassPath.roots()) {
			if (!StandInClassPath.entries(root).contains(MODS_TOML)) continue;
			for (String id : parseModIds(StandInClassPath.url(root, MODS_TOML))) out.putIfAbsent(id, root);
		}
		if (out.isEmpty()) {
			try {
				Enumeration<URL> urls = StandInClassPath.loader().getResources(MODS_TOML);
				while (urls.hasMoreElements()) {
					URL url = urls.nextElement();
					Path root = rootOf(url);
					if (root != null) for (String id : parseModIds(url)) out.putIfAbsent(id, root);
				}
			} catch (IOException e) {
				throw new UncheckedIOException(e);
			}
		}
		return out;
	}

	private static Path rootOf(URL url) {
		try {
			String text = url.toString();
			if (text.startsWith("jar:file:")) return Path.of(java.net.URI.create(text.substring(4, text.indexOf("!/"))));
			if (text.startsWith("file:")) return Path.of(url.toURI()).getParent().getParent();
		} catch (Exception e) {
			LOGGER.warn("Cannot locate the class path root of {}", url);
		}
		return null;
	}

	static List<String> parseModIds(URL toml) {
		List<String> ids = new ArrayList<>();
		try (BufferedReader in = new BufferedReader(new InputStreamReader(toml.openStream(), StandardCharsets.UTF_8))) {
			boolean inMods = false;
			String line;
			while ((line = in.readLine()) != null) {
				line = line.strip();
				if (line.startsWith("[")) {
					inMods = line.equals("[[mods]]");
					continue;
				}
				if (inMods && line.startsWith("modId")) {
					int eq = line.indexOf('=');
					if (eq < 0) continue;
					String value = line.substring(eq + 1).strip();
					int hash = value.indexOf('#');
					if (hash >= 0 && !value.startsWith("\"")) value = value.substring(0, hash).strip();
					if (value.startsWith("\"") || value.startsWith("'")) {
						char q = value.charAt(0);
						value = value.substring(1, value.indexOf(q, 1));
					}
					ids.add(value);
				}
			}
		} catch (IOException e) {
			throw new UncheckedIOException("Cannot read " + toml, e);
		}
		return ids;
	}

	private static void scan(Path root, ClassLoader cl, Map<String, Class<?>> modClasses, List<Class<?>> subscribers) {
		for (String entry : StandInClassPath.entries(root)) {
			if (!entry.endsWith(".class") || entry.endsWith("module-info.class") || entry.endsWith("package-info.class")) continue;
			if (SKIPPED_PACKAGES.stream().anyMatch(entry::startsWith) || entry.startsWith("META-INF/")) continue;
			String name = entry.substring(0, entry.length() - ".class".length()).replace('/', '.');
			Class<?> type;
			try {
				type = Class.forName(name, false, cl);
			} catch (Throwable t) {
				LOGGER.debug("Skipping class {} while scanning: {}", name, t.toString());
				continue;
			}
			Mod mod = type.getAnnotation(Mod.class);
			if (mod != null) modClasses.putIfAbsent(mod.value(), type);
			if (type.isAnnotationPresent(EventBusSubscriber.class) && !subscribers.contains(type)) subscribers.add(type);
		}
	}
}
