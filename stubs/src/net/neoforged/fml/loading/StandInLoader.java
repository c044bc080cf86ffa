// Stand-in for FML's mod loading (not the real loader): reads neoforge.mods.toml, finds and constructs each @Mod class with its own mod bus, registers @EventBusSubscriber classes, then fires the registration events.
package net.neoforged.fml.loading;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.gui.screens.MenuScreens;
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

public final class StandInLoader {
	private static List<ModContainer> loaded;

	static {
		// the event bus library logs through Log4j: route it to its simple logger instead of an error about a missing backend
		System.setProperty("log4j2.loggerContextFactory", "org.apache.logging.log4j.simple.SimpleLoggerContextFactory");
	}

	private StandInLoader() {}

	public static synchronized List<ModContainer> loadMods(Dist dist) {
		if (loaded == null) {
			try {
				loaded = load(dist);
			} catch (IOException | ReflectiveOperationException e) {
				throw new IllegalStateException("Loading the mods failed", e);
			}
		}
		return loaded;
	}

	private static List<ModContainer> load(Dist dist) throws IOException, ReflectiveOperationException {
		FMLEnvironment.dist = dist;
		List<String> modIds = new ArrayList<>();
		for (Path toml : StandInClassPath.files("META-INF/neoforge.mods.toml").getOrDefault("META-INF/neoforge.mods.toml", List.of())) {
			boolean inMods = false;
			for (String line : Files.readAllLines(toml)) {
				line = line.strip();
				if (line.startsWith("[")) inMods = line.equals("[[mods]]");
				else if (inMods && line.startsWith("modId")) modIds.add(line.substring(line.indexOf('"') + 1, line.lastIndexOf('"')));
			}
		}
		Map<String, Class<?>> modClasses = new HashMap<>();
		List<Class<?>> subscribers = new ArrayList<>();
		for (String entry : StandInClassPath.files("").keySet()) {
			if (!entry.endsWith(".class") || entry.endsWith("-info.class") || entry.startsWith("net/minecraft/") || entry.startsWith("com/mojang/")
					|| entry.startsWith("net/neoforged/")) continue;
			Class<?> type = Class.forName(entry.substring(0, entry.length() - 6).replace('/', '.'), false, StandInLoader.class.getClassLoader());
			if (type.isAnnotationPresent(Mod.class)) modClasses.put(type.getAnnotation(Mod.class).value(), type);
			if (type.isAnnotationPresent(EventBusSubscriber.class)) subscribers.add(type);
		}
		List<ModContainer> containers = new ArrayList<>();
		for (String modId : modIds) {
			Class<?> modClass = modClasses.get(modId);
			if (modClass == null) throw new IllegalStateException("No @Mod(\"" + modId + "\") class found");
			ModContainer container = new ModContainer(modId, BusBuilder.builder().build());
			ModList.get().add(container);
			containers.add(container);
			// Unlike FML, which picks the mod constructor by its parameter types and rejects
			// unsupported ones, this takes the first public constructor and passes the container
			// to any parameter that is not IEventBus or Dist.
			Constructor<?> constructor = modClass.getConstructors()[0];
			Object[] args = new Object[constructor.getParameterCount()];
			for (int i = 0; i < args.length; i++) {
				Class<?> param = constructor.getParameterTypes()[i];
				args[i] = param == IEventBus.class ? container.getEventBus() : param == Dist.class ? dist : container;
			}
			constructor.newInstance(args);
		}
		for (Class<?> subscriber : subscribers) {
			EventBusSubscriber subscription = subscriber.getAnnotation(EventBusSubscriber.class);
			if (!List.of(subscription.value()).contains(dist)) continue;
			// A subscriber whose modid matches no loaded mod, including the default empty one,
			// goes to the first mod's bus, unlike FML, which uses the mod whose file holds the
			// class.
			ModContainer owner = containers.stream().filter(c -> c.getModId().equals(subscription.modid())).findFirst().orElse(containers.get(0));
			(subscription.bus() == EventBusSubscriber.Bus.MOD ? owner.getEventBus() : NeoForge.EVENT_BUS).register(subscriber);
		}
		for (ModContainer container : containers) {
			RegisterEvent.fireAll(container.getEventBus());
			container.getEventBus().post(new RegisterPayloadHandlersEvent());
		}
		PotionBrewing.fireRegisterEvent(NeoForge.EVENT_BUS);
		if (dist.isClient()) MenuScreens.init();
		return containers;
	}
}
