/*
 * Mod entry point: the constructor first wires everything that lives on the mod bus (definition
 * holders, network registration and data generation), then every game-bus listener, and logs once
 * at the end. Some handlers are registered here by class, while others expose a register() helper
 * that subscribes themselves, as BossHandler does. modId builds the namespaced ids the rest of the
 * mod uses, such as the boss health modifier id.
 */
package com.almedor.hardcoreplus;

import com.almedor.hardcoreplus.boss.BossHandler;
import com.almedor.hardcoreplus.command.HardcorePlusCommands;
import com.almedor.hardcoreplus.datagen.ModDatagen;
import com.almedor.hardcoreplus.food.FoodQualityHandler;
import com.almedor.hardcoreplus.loot.LootChickenHandler;
import com.almedor.hardcoreplus.mob.MobRarityHandler;
import com.almedor.hardcoreplus.network.NetworkRegistration;
import com.almedor.hardcoreplus.pet.BeastArmorHandler;
import com.almedor.hardcoreplus.pet.PetHornHandler;
import com.almedor.hardcoreplus.pet.WolfInventoryHandler;
import com.almedor.hardcoreplus.player.DownedHandler;
import com.almedor.hardcoreplus.player.StatsBookHandler;
import com.almedor.hardcoreplus.potion.PotionCombinations;
import com.almedor.hardcoreplus.shield.ShieldCombatHandler;
import com.almedor.hardcoreplus.spawner.SpawnerPickupHandler;
import com.almedor.hardcoreplus.survival.SurvivalPressureHandler;
import com.almedor.hardcoreplus.upgrade.UpgradeBehaviorHandler;
import com.almedor.hardcoreplus.villager.VillagerTradeHandler;
import com.mojang.logging.LogUtils;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.neoforge.common.NeoForge;

import org.slf4j.Logger;

@Mod(HardcorePlus.MOD_ID)
public class HardcorePlus {

	public static final String MOD_ID = "hixxys_hardcore_plus";
	public static final String MOD_NAME = "Almedor's Hardcore Plus Mod";
	public static final Logger LOGGER = LogUtils.getLogger();

	/**
	 * NeoForge supplies the mod event bus here; the game bus is reached statically through
	 * NeoForge.EVENT_BUS.
	 */
	public HardcorePlus(IEventBus modEventBus) {
		// Mod-bus registrations (definition holders + per-subsystem clusters).
		ModRegistries.registerAll(modEventBus);
		// Registering the class subscribes its static @SubscribeEvent methods to the mod bus, not
		// to the game bus.
		modEventBus.register(NetworkRegistration.class);
		modEventBus.addListener(ModDatagen::onGatherData);

		// Game-bus listeners, grouped by subsystem.
		NeoForge.EVENT_BUS.register(CommonGameEvents.class);
		NeoForge.EVENT_BUS.register(MobRarityHandler.class);
		NeoForge.EVENT_BUS.register(HardcorePlusCommands.class);
		UpgradeBehaviorHandler.register();
		SurvivalPressureHandler.register();
		BossHandler.register();
		ShieldCombatHandler.register();
		PetHornHandler.register();
		WolfInventoryHandler.register();
		BeastArmorHandler.register();
		SpawnerPickupHandler.register();
		LootChickenHandler.register();
		StatsBookHandler.register();
		FoodQualityHandler.register();
		VillagerTradeHandler.register();
		DownedHandler.register();

		// Unlike the handlers above, this takes the mod bus, so its registration happens on
		// mod-bus events.
		PotionCombinations.register(modEventBus);

		LOGGER.info("Almedor's Hardcore Plus Mod initialized");
	}

	/**
	 * For example, modId("boss_generation_health") yields
	 * hixxys_hardcore_plus:boss_generation_health.
	 */
	public static ResourceLocation modId(String path) {
		return ResourceLocation.fromNamespaceAndPath(MOD_ID, path);
	}
}
