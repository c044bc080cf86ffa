package com.almedor.hardcoreplus.config;

import com.almedor.hardcoreplus.HardcorePlus;

/**
 * Safety clamps for resolved world rules. Out-of-range values are clamped and a warning is logged
 * so an operator can see the value was adjusted.
 */
public final class RuleValidation {
	/** Upper bound for the rarity chances (a fraction, so 0.5 = 50%). */
	private static final double MAX_RARITY_CHANCE = 0.5;
	/** Maximum number of normal affixes a single item may roll. */
	private static final int MAX_AFFIXES = 4;
	/** Cap on how much each boss kill can scale boss stats. */
	private static final double MAX_BOSS_SCALING = 1.0;
	/** Upper bound for rare mythic-drop percentages. */
	private static final double MAX_MYTHIC_CHANCE = 0.1;
	/** Lower bound for the loot multiplier. */
	private static final double MIN_LOOT_MULTIPLIER = 0.1;
	/** Ceiling for assorted multipliers (world age pressure, durability, hunger, loot). */
	private static final double MAX_MULTIPLIER = 4.0;
	/** Allowed bleedout window bounds, in seconds. */
	private static final int MIN_BLEEDOUT = 10;
	private static final int MAX_BLEEDOUT = 600;

	/**
	 * Holds static helpers only and is never instantiated.
	 */
	private RuleValidation() {
	}

	/** Clamps {@code value} into {@code [min, max]}, logging when a value had to be adjusted. */
	private static double clampAndWarn(double value, double min, double max, String name) {
		// A warning is logged only when the value is actually outside the range; in-range values
		// pass silently.
		if (value < min || value > max) {
			HardcorePlus.LOGGER.warn(
					"Hardcore Plus rule '{}' clamped from {} to allowed range [{}, {}]",
					name, value, min, max);
		}
		// For example, rare_chance 0.8 becomes 0.5, and max_upgrade_slots 0 becomes 1.
		return Math.clamp(value, min, max);
	}

	/**
	 * @return a copy of {@code rules} with every numeric field clamped to a safe range. Boolean
	 * switches pass through unchanged.
	 */
	public static WorldRules clamp(WorldRules rules) {
		// Integer fields go through the double overload and are cast back. Every int is exact as a
		// double and the bounds are whole numbers, so the cast loses nothing. Argument order must
		// match the WorldRules constructor.
		return new WorldRules(
				clampAndWarn(rules.rareChance(), 0.0, MAX_RARITY_CHANCE, "rare_chance"),
				clampAndWarn(rules.epicChance(), 0.0, MAX_RARITY_CHANCE, "epic_chance"),
				clampAndWarn(rules.legendaryChance(), 0.0, MAX_RARITY_CHANCE, "legendary_chance"),
				(int) clampAndWarn(rules.maxNormalAffixes(), 0, MAX_AFFIXES, "max_normal_affixes"),
				clampAndWarn(rules.worldAgePressure(), 0.0, MAX_MULTIPLIER, "world_age_pressure"),
				clampAndWarn(rules.bossHealthPerKill(), 0.0, MAX_BOSS_SCALING, "boss_health_per_kill"),
				clampAndWarn(rules.bossDamagePerKill(), 0.0, MAX_BOSS_SCALING, "boss_damage_per_kill"),
				clampAndWarn(rules.mythicDragonChance(), 0.0, MAX_MYTHIC_CHANCE, "mythic_dragon_chance"),
				clampAndWarn(rules.lootMultiplier(), MIN_LOOT_MULTIPLIER, MAX_MULTIPLIER, "loot_multiplier"),
				clampAndWarn(rules.armorDurabilityMultiplier(), 0.5, MAX_MULTIPLIER, "armor_durability_multiplier"),
				clampAndWarn(rules.toolDurabilityMultiplier(), 0.5, MAX_MULTIPLIER, "tool_durability_multiplier"),
				clampAndWarn(rules.hungerMultiplier(), 0.5, MAX_MULTIPLIER, "hunger_multiplier"),
				(int) clampAndWarn(rules.bleedoutSeconds(), MIN_BLEEDOUT, MAX_BLEEDOUT, "bleedout_seconds"),
				clampAndWarn(rules.threatRarityBonusCap(), 0.0, 1.0, "threat_rarity_bonus_cap"),
				rules.requireHardcoreWorld(),
				rules.spawnerPickupEnabled(),
				clampAndWarn(rules.itemRarityLootChance(), 0.0, 1.0, "item_rarity_loot_chance"),
				clampAndWarn(rules.eliteDropRarityChance(), 0.0, 1.0, "elite_drop_rarity_chance"),
				clampAndWarn(rules.mythicEliteDropChance(), 0.0, MAX_MYTHIC_CHANCE, "mythic_elite_drop_chance"),
				clampAndWarn(rules.mythicWitherChance(), 0.0, MAX_MYTHIC_CHANCE, "mythic_wither_chance"),
				(int) clampAndWarn(rules.maxUpgradeSlots(), 1, 8, "max_upgrade_slots"),
				(int) clampAndWarn(rules.petRecoverySeconds(), 10, 3600, "pet_recovery_seconds"),
				rules.downedEnabled());
	}
}
