package com.almedor.hardcoreplus.food;

import java.util.Optional;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.food.FoodData;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;

/**
 * Applies {@link FoodQualityRegistry} bonuses when a server player finishes using an item
 * that carries {@link FoodQualityData}.
 */
public final class FoodQualityHandler {

  private FoodQualityHandler() {
  }

  public static void register() {
    NeoForge.EVENT_BUS.register(FoodQualityHandler.class);
  }

  @SubscribeEvent
  public static void onUseFinish(LivingEntityUseItemEvent.Finish event) {
    // Only server players are handled, so bonuses apply once on the logical server and never to
    // mobs.
    if (!(event.getEntity() instanceof ServerPlayer player)) {
      return;
    }

    Optional<FoodQualityData> quality = FoodQualityData.get(event.getItem());
    if (quality.isEmpty()) {
      return;
    }

    // A tier with no loaded definition, or one dropped during reload, gives no bonus.
    Optional<FoodQualityRegistry.FoodQualityDefinition> definition =
        FoodQualityRegistry.get(quality.get().tierId());
    if (definition.isEmpty()) {
      return;
    }

    FoodQualityRegistry.FoodQualityDefinition def = definition.get();
    // The bonuses are flat amounts on top of the food's own nutrition and saturation; saturation
    // is capped at the food level, as eating caps it.
    FoodData food = player.getFoodData();
    food.eat(def.nutritionBonus(), 0f);
    food.setSaturation(Math.min(food.getSaturationLevel() + def.saturationBonus(), food.getFoodLevel()));
    def.effectInstance().ifPresent(player::addEffect);
  }
}
