// Stand-in host data pack loading (not the real game): at server start reads the class path's data/ files: tags, recipes, global loot modifiers, then every reload listener added through AddReloadListenerEvent.
package net.neoforged.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;

import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.resources.PreparableReloadListener;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.util.profiling.InactiveProfiler;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.neoforged.neoforge.common.loot.LootModifierManager;

import org.slf4j.Logger;

public final class StandInDataPack {
	private static final Logger LOGGER = LogUtils.getLogger();

	private StandInDataPack() {}

	public static ResourceManager load(MinecraftServer server, List<PreparableReloadListener> listeners) {
		ResourceManager manager = new ClassPathResources(PackType.SERVER_DATA);
		loadTags(manager);
		loadRecipes(server, manager);
		LootModifierManager.load(manager);
		for (PreparableReloadListener listener : listeners) {
			try {
				listener.reload(PreparableReloadListener.PreparationBarrier.IMMEDIATE, manager, InactiveProfiler.INSTANCE,
						InactiveProfiler.INSTANCE, Runnable::run, Runnable::run).join();
			} catch (RuntimeException e) {
				LOGGER.error("Reload listener {} failed", listener.getName(), e);
			}
		}
		return manager;
	}

	public static void loadTags(ResourceManager manager) {
		List<Registry<?>> registries = new ArrayList<>();
		BuiltInRegistries.REGISTRY.forEach(registries::add);
		for (Registry<?> registry : registries) {
			ResourceLocation key = registry.key().location();
			String dir = "tags/" + (key.getNamespace().equals("minecraft") ? key.getPath() : key.getNamespace() + "/" + key.getPath());
			Map<ResourceLocation, List<String>> raw = new LinkedHashMap<>();
			manager.listResourceStacks(dir, id -> id.getPath().endsWith(".json")).forEach((file, stack) -> {
				String path = file.getPath();
				ResourceLocation tagId = ResourceLocation.fromNamespaceAndPath(file.getNamespace(),
						path.substring(dir.length() + 1, path.length() - ".json".length()));
				List<String> values = new ArrayList<>();
				for (Resource resource : stack) {
					try (Reader reader = resource.openAsReader()) {
						JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
						if (json.has("replace") && json.get("replace").getAsBoolean()) values.clear();
						for (JsonElement e : json.getAsJsonArray("values")) {
							String entry = e.isJsonObject() ? e.getAsJsonObject().get("id").getAsString() : e.getAsString();
							if (!values.contains(entry)) values.add(entry);
						}
					} catch (Exception e) {
						LOGGER.error("Couldn't read tag {} from {}", tagId, resource.sourcePackId(), e);
					}
				}
				raw.put(tagId, values);
			});
			registry.bindTagIds(raw);
			if (!raw.isEmpty()) LOGGER.info("Loaded {} tag(s) for {}: {}", raw.size(), key, raw.keySet());
		}
	}

	public static void loadRecipes(MinecraftServer server, ResourceManager manager) {
		List<RecipeHolder<?>> recipes = new ArrayList<>();
		manager.listResources("recipe", id -> id.getPath().endsWith(".json")).forEach((file, resource) -> {
			String path = file.getPath();
			ResourceLocation id = ResourceLocation.fromNamespaceAndPath(file.getNamespace(),
					path.substring("recipe/".length(), path.length() - ".json".length()));
			try (Reader reader = resource.openAsReader()) {
				RecipeManager.decode(id, JsonParser.parseReader(reader)).ifPresent(recipes::add);
			} catch (Exception e) {
				LOGGER.error("Couldn't parse recipe {}", id, e);
			}
		});
		server.getRecipeManager().replaceRecipes(recipes);
	}
}
