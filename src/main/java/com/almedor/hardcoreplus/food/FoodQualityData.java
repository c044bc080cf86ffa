/*
 * Stores a food stack's quality as a format version plus a rarity tier id. get reads it from the
 * FOOD_QUALITY component, and asRarity resolves the tier by the id's path alone.
 */
package com.almedor.hardcoreplus.food;

import com.almedor.hardcoreplus.data.ModDataComponents;
import com.almedor.hardcoreplus.rarity.RarityTier;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * DataComponent attached to food ItemStacks that carry a quality tier. Stores the rarity
 * tier's ResourceLocation directly.
 */
public record FoodQualityData(int version, ResourceLocation tierId) {

  public static final int CURRENT_VERSION = 1;

  /**
   * "version" is optional and defaults to CURRENT_VERSION, so stored data without it decodes as
   * version 1. The tier id is stored under the key "tier".
   */
  public static final Codec<FoodQualityData> CODEC = RecordCodecBuilder.create(inst -> inst.group(
      Codec.INT.optionalFieldOf("version", CURRENT_VERSION).forGetter(FoodQualityData::version),
      ResourceLocation.CODEC.fieldOf("tier").forGetter(FoodQualityData::tierId)
  ).apply(inst, FoodQualityData::new));

  public static FoodQualityData of(ResourceLocation tierId) {
    return new FoodQualityData(CURRENT_VERSION, tierId);
  }

  public static Optional<FoodQualityData> get(ItemStack stack) {
    // A stack without the component gives an empty Optional.
    return Optional.ofNullable(stack.get(ModDataComponents.FOOD_QUALITY.get()));
  }

  public Optional<RarityTier> asRarity() {
    // The namespace is ignored, so a:rare and b:rare resolve to the same tier.
    return RarityTier.byPath(tierId().getPath());
  }
}
