// Stand-in for NeoForge's loot modifier manager (not the real loader): loads the global loot modifier list and files from the data pack and runs them, in order, over generated loot.
package net.neoforged.neoforge.common.loot;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.JsonOps;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.io.Reader;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.Resource;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;

import org.slf4j.Logger;

public final class LootModifierManager {
	private static final Logger LOGGER = LogUtils.getLogger();
	public static final ResourceLocation INDEX = ResourceLocation.fromNamespaceAndPath("neoforge", "loot_modifiers/global_loot_modifiers.json");

	private static volatile Map<ResourceLocation, IGlobalLootModifier> modifiers = Map.of();

	private LootModifierManager() {}

	public static void load(ResourceManager manager) {
		List<ResourceLocation> entries = new ArrayList<>();
		List<Resource> stack = manager.listResourceStacks("loot_modifiers", id -> id.equals(INDEX)).getOrDefault(INDEX, List.of());
		for (Resource resource : stack) {
			try (Reader reader = resource.openAsReader()) {
				JsonObject index = JsonParser.parseReader(reader).getAsJsonObject();
				if (index.has("replace") && index.get("replace").getAsBoolean()) entries.clear();
				JsonArray list = index.getAsJsonArray("entries");
				for (JsonElement e : list) {
					ResourceLocation id = ResourceLocation.parse(e.getAsString());
					entries.remove(id);
					entries.add(id);
				}
			} catch (Exception e) {
				LOGGER.error("Couldn't parse loot modifier index {} from {}", INDEX, resource.sourcePackId(), e);
			}
		}
		Map<ResourceLocation, IGlobalLootModifier> loaded = new LinkedHashMap<>();
		for (ResourceLocation id : entries) {
			ResourceLocation file = ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "loot_modifiers/" + id.getPath() + ".json");
			Optional<Resource> resource = manager.getResource(file);
			if (resource.isEmpty()) {
				LOGGER.warn("Loot modifier {} is listed but {} does not exist; skipped", id, file);
				continue;
			}
			try (Reader reader = resource.get().openAsReader()) {
				JsonElement json = JsonParser.parseReader(reader);
				IGlobalLootModifier.DIRECT_CODEC.parse(JsonOps.INSTANCE, json)
						.resultOrPartial(err -> LOGGER.warn("Skipping loot modifier {}: {}", id, err))
						.ifPresent(mod -> loaded.put(id, mod));
			} catch (Exception e) {
				LOGGER.error("Couldn't parse loot modifier {}", id, e);
			}
		}
		modifiers = java.util.Collections.unmodifiableMap(loaded);
		LOGGER.info("Loaded {} global loot modifier(s): {}", loaded.size(), loaded.keySet());
	}

	public static Map<ResourceLocation, IGlobalLootModifier> getAllLootMods() { return modifiers; }

	public static ObjectArrayList<ItemStack> modify(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
		ObjectArrayList<ItemStack> loot = generatedLoot;
		for (IGlobalLootModifier modifier : modifiers.values()) loot = modifier.apply(loot, context);
		return loot;
	}

	public static ObjectArrayList<ItemStack> modify(ResourceLocation lootTableId, ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
		context.setQueriedLootTableId(lootTableId);
		return modify(generatedLoot, context);
	}
}
