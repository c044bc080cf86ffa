// Stand-in for net.minecraft.world.item.crafting.RecipeManager (not the real game/loader): the loaded recipes; the data pack loader replaces them, stations look them up.
package net.minecraft.world.item.crafting;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.JsonOps;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.Level;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps the loaded recipes by id and returns the first recipe of a type that matches. getRecipeFor
 * scans every recipe, whereas Minecraft indexes recipes by type. decode logs and returns empty
 * when a recipe has no type, has an unknown serializer or fails its codec.
 */
public class RecipeManager {
	private static final Logger LOGGER = LoggerFactory.getLogger(RecipeManager.class);
	private volatile Map<ResourceLocation, RecipeHolder<?>> byId = Map.of();

	public void replaceRecipes(Collection<RecipeHolder<?>> recipes) {
		Map<ResourceLocation, RecipeHolder<?>> map = new LinkedHashMap<>();
		recipes.forEach(r -> map.put(r.id(), r));
		byId = java.util.Collections.unmodifiableMap(map);
		LOGGER.info("Loaded {} recipes", map.size());
	}

	public static Optional<RecipeHolder<?>> decode(ResourceLocation id, JsonElement json) {
		if (!(json instanceof JsonObject object) || !object.has("type")) {
			LOGGER.warn("Skipping recipe {}: no type", id);
			return Optional.empty();
		}
		ResourceLocation type = ResourceLocation.tryParse(object.get("type").getAsString());
		RecipeSerializer<?> serializer = type == null ? null : BuiltInRegistries.RECIPE_SERIALIZER.get(type);
		if (serializer == null) {
			LOGGER.warn("Skipping recipe {}: unknown recipe type {}", id, object.get("type").getAsString());
			return Optional.empty();
		}
		DataResult<? extends Recipe<?>> result = serializer.codec().codec().parse(JsonOps.INSTANCE, json);
		Optional<? extends Recipe<?>> recipe = result.resultOrPartial(error -> LOGGER.warn("Skipping recipe {}: {}", id, error));
		return recipe.<RecipeHolder<?>>map(r -> new RecipeHolder<>(id, r));
	}

	@SuppressWarnings("unchecked")
	public <I extends RecipeInput, T extends Recipe<I>> Optional<RecipeHolder<T>> getRecipeFor(RecipeType<T> type, I input, Level level) {
		for (RecipeHolder<?> holder : byId.values()) {
			if (holder.value().getType() == type && ((Recipe<I>) holder.value()).matches(input, level)) {
				return Optional.of((RecipeHolder<T>) holder);
			}
		}
		return Optional.empty();
	}
}
