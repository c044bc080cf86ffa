/*
 * Holds food quality definitions loaded from data packs. ReloadListener parses every JSON file
 * under DIRECTORY with the definition codec, logging and skipping failures, and passes the result
 * to apply. apply drops definitions whose effect id the mob effect registry does not return, then
 * swaps in an immutable map. get looks definitions up by file id. effectInstance builds a new
 * effect instance from the stored entry on each call.
 */
package com.almedor.hardcoreplus.food;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.almedor.hardcoreplus.HardcorePlus;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;

/**
 * Data-driven food quality definitions. Keyed by rarity {@code ResourceLocation},
 * resolved at eat time into flat nutrition bonuses plus an optional effect.
 */
public final class FoodQualityRegistry {

  public static final String DIRECTORY = "hardcore_plus/food_quality";

  public static final Gson GSON = new GsonBuilder().create();
  /**
   * Starts empty, so lookups before the first reload find nothing. volatile makes the map swapped
   * in by apply visible to other threads.
   */
  private static volatile Map<ResourceLocation, FoodQualityDefinition> byId = Map.of();

  private FoodQualityRegistry() {
  }

  public static Optional<FoodQualityDefinition> get(ResourceLocation id) {
    return Optional.ofNullable(byId.get(id));
  }

  /** Applies a freshly-parsed batch of definitions, dropping any with unknown effect ids. */
  public static void apply(Map<ResourceLocation, FoodQualityDefinition> parsed) {
    Map<ResourceLocation, FoodQualityDefinition> validated = new HashMap<>();
    parsed.forEach((id, def) -> {
      // A definition without an effect always passes. One with an effect passes only when the
      // registry lookup is non-null.
      boolean effectKnown = def.effect().isEmpty()
          || BuiltInRegistries.MOB_EFFECT.get(def.effect().get().id()) != null;
      if (!effectKnown) {
        HardcorePlus.LOGGER.warn("Skipping food quality '{}': unknown effect", id);
        return;
      }
      validated.put(id, def);
    });
    // The whole map is replaced in a single assignment. A reader sees either the old set or the
    // new one, and ids missing from this batch disappear.
    byId = Map.copyOf(validated);
    HardcorePlus.LOGGER.info("[Hardcore Plus] Loaded {} food quality definition(s)", validated.size());
  }

  public record FoodQualityDefinition(int nutritionBonus, float saturationBonus, Optional<EffectEntry> effect) {
    /**
     * Every field is optional, so the JSON {} decodes to 0 nutrition, 0 saturation and no effect.
     */
    public static final Codec<FoodQualityDefinition> CODEC = RecordCodecBuilder.create(inst -> inst.group(
        Codec.INT.optionalFieldOf("nutrition_bonus", 0).forGetter(FoodQualityDefinition::nutritionBonus),
        Codec.FLOAT.optionalFieldOf("saturation_bonus", 0f).forGetter(FoodQualityDefinition::saturationBonus),
        EffectEntry.CODEC.optionalFieldOf("effect").forGetter(FoodQualityDefinition::effect)
    ).apply(inst, FoodQualityDefinition::new));

    public Optional<MobEffectInstance> effectInstance() {
      return effect.flatMap(entry -> {
        // The effect is looked up again at call time, and a null result simply yields no effect.
        MobEffect effect = BuiltInRegistries.MOB_EFFECT.get(entry.id());
        if (effect == null) {
          return Optional.empty();
        }
        // Builds a new instance on each call. Duration is in ticks, and an amplifier of 0 is
        // effect level I.
        return Optional.of(new MobEffectInstance(BuiltInRegistries.MOB_EFFECT.wrapAsHolder(effect), entry.duration(), entry.amplifier()));
      });
    }
  }

  public record EffectEntry(ResourceLocation id, int duration, int amplifier) {
    /**
     * id and duration are required, while amplifier defaults to 0.
     */
    public static final Codec<EffectEntry> CODEC = RecordCodecBuilder.create(inst -> inst.group(
        ResourceLocation.CODEC.fieldOf("id").forGetter(EffectEntry::id),
        Codec.INT.fieldOf("duration").forGetter(EffectEntry::duration),
        Codec.INT.optionalFieldOf("amplifier", 0).forGetter(EffectEntry::amplifier)
    ).apply(inst, EffectEntry::new));
  }

  /** Reload listener that repopulates the registry from {@code data/<ns>/hardcore_plus/food_quality/}. */
  public static final class ReloadListener extends SimpleJsonResourceReloadListener {

    public ReloadListener() {
      super(GSON, DIRECTORY);
    }

    @Override
    protected void apply(Map<ResourceLocation, JsonElement> files,
                         ResourceManager resourceManager,
                         ProfilerFiller profiler) {
      Map<ResourceLocation, FoodQualityDefinition> parsed = new HashMap<>();
      // Keys come from file paths relative to DIRECTORY. For example,
      // data/ns/hardcore_plus/food_quality/rare.json gives ns:rare, which must match a
      // FoodQualityData tier id. resultOrPartial logs any error, then stores whatever result,
      // complete or partial, the codec produced. If it produced none, the file is skipped.
      files.forEach((id, json) ->
          FoodQualityDefinition.CODEC.parse(JsonOps.INSTANCE, json)
              .resultOrPartial(err -> HardcorePlus.LOGGER.warn("Skipping food quality '{}': {}", id, err))
              .ifPresent(def -> parsed.put(id, def)));
      FoodQualityRegistry.apply(parsed);
    }
  }
}
