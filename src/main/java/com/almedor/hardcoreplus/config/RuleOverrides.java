/*
 * Holds a sparse set of world-rule overrides, reads and writes them as a map, and lays them over a
 * preset. Each component is an Optional, and the private Builder collects values before building
 * the record. One Field descriptor per component ties a map key to its codec, accessor and Builder
 * setter. The hand-written CODEC walks the FIELDS array in both directions, so encode and decode
 * share one list of keys. resolve fills each unset component from the preset and then passes the
 * merged WorldRules to RuleValidation.clamp.
 */
package com.almedor.hardcoreplus.config;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.RecordBuilder;

import java.util.Optional;
import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * A sparse set of rule overrides. {@code Optional} means "not set": unset fields inherit the
 * preset when resolved. The codec is hand-written; unset fields are omitted from the encoded map.
 */
public record RuleOverrides(
		Optional<Double> rareChance,
		Optional<Double> epicChance,
		Optional<Double> legendaryChance,
		Optional<Integer> maxNormalAffixes,
		Optional<Double> worldAgePressure,
		Optional<Double> bossHealthPerKill,
		Optional<Double> bossDamagePerKill,
		Optional<Double> mythicDragonChance,
		Optional<Double> lootMultiplier,
		Optional<Double> armorDurabilityMultiplier,
		Optional<Double> toolDurabilityMultiplier,
		Optional<Double> hungerMultiplier,
		Optional<Integer> bleedoutSeconds,
		Optional<Double> threatRarityBonusCap,
		Optional<Boolean> requireHardcoreWorld,
		Optional<Boolean> spawnerPickupEnabled,
		Optional<Double> itemRarityLootChance,
		Optional<Double> eliteDropRarityChance,
		Optional<Double> mythicEliteDropChance,
		Optional<Double> mythicWitherChance,
		Optional<Integer> maxUpgradeSlots,
		Optional<Integer> petRecoverySeconds,
		Optional<Boolean> downedEnabled
) {
	/** No overrides: every field inherits. */
	public static final RuleOverrides EMPTY = new Builder().build();

	/** Only the rare-chance override set. */
	public static RuleOverrides withRareChance(double chance) {
		// The new Builder starts with every component empty, so only rareChance ends up set. For
		// example, withRareChance(0.2) encodes to a map whose only key is rare_chance.
		var b = new Builder();
		b.rareChance = Optional.of(chance);
		return b.build();
	}

	/** Mutable accumulator for the full record. */
	private static final class Builder {
		/**
		 * Every Builder field starts as Optional.empty, so any field that the caller or the
		 * decoder does not set stays unset. EMPTY depends on this to have no overrides at all.
		 */
		Optional<Double> rareChance = Optional.empty();
		Optional<Double> epicChance = Optional.empty();
		Optional<Double> legendaryChance = Optional.empty();
		Optional<Integer> maxNormalAffixes = Optional.empty();
		Optional<Double> worldAgePressure = Optional.empty();
		Optional<Double> bossHealthPerKill = Optional.empty();
		Optional<Double> bossDamagePerKill = Optional.empty();
		Optional<Double> mythicDragonChance = Optional.empty();
		Optional<Double> lootMultiplier = Optional.empty();
		Optional<Double> armorDurabilityMultiplier = Optional.empty();
		Optional<Double> toolDurabilityMultiplier = Optional.empty();
		Optional<Double> hungerMultiplier = Optional.empty();
		Optional<Integer> bleedoutSeconds = Optional.empty();
		Optional<Double> threatRarityBonusCap = Optional.empty();
		Optional<Boolean> requireHardcoreWorld = Optional.empty();
		Optional<Boolean> spawnerPickupEnabled = Optional.empty();
		Optional<Double> itemRarityLootChance = Optional.empty();
		Optional<Double> eliteDropRarityChance = Optional.empty();
		Optional<Double> mythicEliteDropChance = Optional.empty();
		Optional<Double> mythicWitherChance = Optional.empty();
		Optional<Integer> maxUpgradeSlots = Optional.empty();
		Optional<Integer> petRecoverySeconds = Optional.empty();
		Optional<Boolean> downedEnabled = Optional.empty();

		/**
		 * The arguments are positional and must follow the record's component order. Many
		 * neighbours share the type Optional<Double>, so swapping two of them would still compile
		 * and would quietly move a value to the wrong rule.
		 */
		RuleOverrides build() {
			return new RuleOverrides(rareChance, epicChance, legendaryChance, maxNormalAffixes, worldAgePressure,
					bossHealthPerKill, bossDamagePerKill, mythicDragonChance, lootMultiplier,
					armorDurabilityMultiplier, toolDurabilityMultiplier, hungerMultiplier, bleedoutSeconds,
					threatRarityBonusCap, requireHardcoreWorld, spawnerPickupEnabled, itemRarityLootChance,
					eliteDropRarityChance, mythicEliteDropChance, mythicWitherChance,
					maxUpgradeSlots, petRecoverySeconds, downedEnabled);
		}
	}

	/**
	 * Couples one optional field name with its value codec, its read accessor, and its write
	 * setter so a field can be encoded, decoded, and read from a single declaration.
	 */
	private record Field<A>(String name, MapCodec<Optional<A>> codec,
			Function<RuleOverrides, Optional<A>> getter, BiConsumer<Builder, Optional<A>> setter) {
		static <A> Field<A> of(String name, Function<RuleOverrides, Optional<A>> getter,
				BiConsumer<Builder, Optional<A>> setter, Codec<A> vc) {
			// optionalFieldOf turns the plain value codec into a map entry under name. A missing
			// key decodes to Optional.empty, and an empty Optional encodes to no entry.
			return new Field<>(name, vc.optionalFieldOf(name), getter, setter);
		}
	}

	/**
	 * The string is the key used in the encoded map. The getter and the setter of each constant
	 * must refer to the same component, or a round trip would carry a value from one rule into
	 * another.
	 */
	private static final Field<Double> RARE = Field.of("rare_chance", RuleOverrides::rareChance, (b, v) -> b.rareChance = v, Codec.DOUBLE);
	private static final Field<Double> EPIC = Field.of("epic_chance", RuleOverrides::epicChance, (b, v) -> b.epicChance = v, Codec.DOUBLE);
	private static final Field<Double> LEGENDARY = Field.of("legendary_chance", RuleOverrides::legendaryChance, (b, v) -> b.legendaryChance = v, Codec.DOUBLE);
	private static final Field<Integer> MAX_AFFIXES = Field.of("max_normal_affixes", RuleOverrides::maxNormalAffixes, (b, v) -> b.maxNormalAffixes = v, Codec.INT);
	private static final Field<Double> AGE_PRESSURE = Field.of("world_age_pressure", RuleOverrides::worldAgePressure, (b, v) -> b.worldAgePressure = v, Codec.DOUBLE);
	private static final Field<Double> BOSS_HP = Field.of("boss_health_per_kill", RuleOverrides::bossHealthPerKill, (b, v) -> b.bossHealthPerKill = v, Codec.DOUBLE);
	private static final Field<Double> BOSS_DMG = Field.of("boss_damage_per_kill", RuleOverrides::bossDamagePerKill, (b, v) -> b.bossDamagePerKill = v, Codec.DOUBLE);
	private static final Field<Double> MYTHIC_DRAGON = Field.of("mythic_dragon_chance", RuleOverrides::mythicDragonChance, (b, v) -> b.mythicDragonChance = v, Codec.DOUBLE);
	private static final Field<Double> LOOT_MULT = Field.of("loot_multiplier", RuleOverrides::lootMultiplier, (b, v) -> b.lootMultiplier = v, Codec.DOUBLE);
	private static final Field<Double> ARMOR_DUR = Field.of("armor_durability_multiplier", RuleOverrides::armorDurabilityMultiplier, (b, v) -> b.armorDurabilityMultiplier = v, Codec.DOUBLE);
	private static final Field<Double> TOOL_DUR = Field.of("tool_durability_multiplier", RuleOverrides::toolDurabilityMultiplier, (b, v) -> b.toolDurabilityMultiplier = v, Codec.DOUBLE);
	private static final Field<Double> HUNGER = Field.of("hunger_multiplier", RuleOverrides::hungerMultiplier, (b, v) -> b.hungerMultiplier = v, Codec.DOUBLE);
	private static final Field<Integer> BLEEDOUT = Field.of("bleedout_seconds", RuleOverrides::bleedoutSeconds, (b, v) -> b.bleedoutSeconds = v, Codec.INT);
	private static final Field<Double> THREAT_CAP = Field.of("threat_rarity_bonus_cap", RuleOverrides::threatRarityBonusCap, (b, v) -> b.threatRarityBonusCap = v, Codec.DOUBLE);
	private static final Field<Boolean> HARDCORE_REQUIRED = Field.of("require_hardcore_world", RuleOverrides::requireHardcoreWorld, (b, v) -> b.requireHardcoreWorld = v, Codec.BOOL);
	private static final Field<Boolean> SPAWNER_PICKUP = Field.of("spawner_pickup_enabled", RuleOverrides::spawnerPickupEnabled, (b, v) -> b.spawnerPickupEnabled = v, Codec.BOOL);
	private static final Field<Double> ITEM_LOOT_CHANCE = Field.of("item_rarity_loot_chance", RuleOverrides::itemRarityLootChance, (b, v) -> b.itemRarityLootChance = v, Codec.DOUBLE);
	private static final Field<Double> ELITE_DROP_CHANCE = Field.of("elite_drop_rarity_chance", RuleOverrides::eliteDropRarityChance, (b, v) -> b.eliteDropRarityChance = v, Codec.DOUBLE);
	private static final Field<Double> MYTHIC_DROP_CHANCE = Field.of("mythic_elite_drop_chance", RuleOverrides::mythicEliteDropChance, (b, v) -> b.mythicEliteDropChance = v, Codec.DOUBLE);
	private static final Field<Integer> MAX_UPGRADE_SLOTS = Field.of("max_upgrade_slots", RuleOverrides::maxUpgradeSlots, (b, v) -> b.maxUpgradeSlots = v, Codec.INT);
	private static final Field<Integer> PET_RECOVERY = Field.of("pet_recovery_seconds", RuleOverrides::petRecoverySeconds, (b, v) -> b.petRecoverySeconds = v, Codec.INT);
	private static final Field<Boolean> DOWNED_ENABLED = Field.of("downed_enabled", RuleOverrides::downedEnabled, (b, v) -> b.downedEnabled = v, Codec.BOOL);
	private static final Field<Double> MYTHIC_WITHER_CHANCE = Field.of("mythic_wither_chance", RuleOverrides::mythicWitherChance, (b, v) -> b.mythicWitherChance = v, Codec.DOUBLE);

	/**
	 * Encode and decode visit only the fields listed here, in this order. A new component needs
	 * its own Field constant and an entry in this array, besides the Builder field and its place
	 * in build and resolve. Without the entry it is neither written nor read.
	 */
	private static final Field<?>[] FIELDS = {
			RARE, EPIC, LEGENDARY, MAX_AFFIXES, AGE_PRESSURE, BOSS_HP, BOSS_DMG, MYTHIC_DRAGON,
			LOOT_MULT, ARMOR_DUR, TOOL_DUR, HUNGER, BLEEDOUT, THREAT_CAP, HARDCORE_REQUIRED,
			SPAWNER_PICKUP, ITEM_LOOT_CHANCE, ELITE_DROP_CHANCE, MYTHIC_DROP_CHANCE, MYTHIC_WITHER_CHANCE,
			MAX_UPGRADE_SLOTS, PET_RECOVERY, DOWNED_ENABLED};

	/**
	 * Serves as the success value passed along the decode chain. Only whether the step succeeded
	 * or failed matters, never this object itself.
	 */
	private static final Object UNIT = new Object();

	/**
	 * Each Field uses one type A for its codec, getter and setter, so casting a single field to
	 * Field<Object> keeps its own three parts consistent with each other.
	 */
	@SuppressWarnings("unchecked")
	public static final Codec<RuleOverrides> CODEC = new Codec<>() {
		@Override
		public <T> DataResult<T> encode(RuleOverrides value, DynamicOps<T> ops, T prefix) {
			RecordBuilder<T> builder = ops.mapBuilder();
			for (Field<?> f : FIELDS) {
				Optional<?> present = f.getter().apply(value);
				// Unset fields are skipped, which keeps them out of the output.
				// withRareChance(0.2) therefore yields a one-entry map and not twenty-three keys.
				if (present.isPresent()) {
					builder = ((Field<Object>) f).codec().encode((Optional<Object>) present, ops, builder);
				}
			}
			// A failure from any single field's encode is held in the record builder and comes out
			// as an error from this build call.
			return builder.build(prefix);
		}

		@Override
		public <T> DataResult<Pair<RuleOverrides, T>> decode(DynamicOps<T> ops, T input) {
			// If the input is not a map, getMap fails and the whole decode returns that error
			// without touching the Builder.
			return ops.getMap(input).flatMap(map -> {
				var builder = new Builder();
				// Each field is decoded in turn through flatMap. Once any field fails, acc holds
				// an error, and the final result is an error instead of a record.
				DataResult<Object> acc = DataResult.success(UNIT);
				for (Field<?> f : FIELDS) {
					// Each Field's map codec reads only its own key, so keys that do not belong to
					// any entry in FIELDS are ignored and not reported. The decoded Optional,
					// empty when the key is absent, is written into the shared builder.
					acc = acc.flatMap(u -> ((Field<Object>) f).codec().decode(ops, map)
							.map(v -> {
								((Field<Object>) f).setter().accept(builder, v);
								return UNIT;
							}));
				}
				// The built record is paired with the original input as the second element of the
				// result.
				return acc.map(u -> Pair.of(builder.build(), input));
			});
		}
	};

	/** @return {@code true} when this set carries no overrides. */
	public boolean isEmpty() {
		// Record equality compares every component. The result is true only when all components
		// are empty, so an override that happens to equal the preset's value still makes the set
		// non-empty.
		return this.equals(EMPTY);
	}

	/** Applies these overrides on top of {@code preset}, then clamps the result to safe ranges. */
	public WorldRules resolve(WorldRules preset) {
		// Each set override takes priority over the preset, even when it is out of range, and each
		// unset one falls back to the preset's value. For example, rareChance = Optional.of(0.8)
		// over a preset of 0.1 gives 0.8 at this step.
		WorldRules resolved = new WorldRules(
				this.rareChance.orElse(preset.rareChance()),
				this.epicChance.orElse(preset.epicChance()),
				this.legendaryChance.orElse(preset.legendaryChance()),
				this.maxNormalAffixes.orElse(preset.maxNormalAffixes()),
				this.worldAgePressure.orElse(preset.worldAgePressure()),
				this.bossHealthPerKill.orElse(preset.bossHealthPerKill()),
				this.bossDamagePerKill.orElse(preset.bossDamagePerKill()),
				this.mythicDragonChance.orElse(preset.mythicDragonChance()),
				this.lootMultiplier.orElse(preset.lootMultiplier()),
				this.armorDurabilityMultiplier.orElse(preset.armorDurabilityMultiplier()),
				this.toolDurabilityMultiplier.orElse(preset.toolDurabilityMultiplier()),
				this.hungerMultiplier.orElse(preset.hungerMultiplier()),
				this.bleedoutSeconds.orElse(preset.bleedoutSeconds()),
				this.threatRarityBonusCap.orElse(preset.threatRarityBonusCap()),
				this.requireHardcoreWorld.orElse(preset.requireHardcoreWorld()),
				this.spawnerPickupEnabled.orElse(preset.spawnerPickupEnabled()),
				this.itemRarityLootChance.orElse(preset.itemRarityLootChance()),
				this.eliteDropRarityChance.orElse(preset.eliteDropRarityChance()),
				this.mythicEliteDropChance.orElse(preset.mythicEliteDropChance()),
				this.mythicWitherChance.orElse(preset.mythicWitherChance()),
				this.maxUpgradeSlots.orElse(preset.maxUpgradeSlots()),
				this.petRecoverySeconds.orElse(preset.petRecoverySeconds()),
				this.downedEnabled.orElse(preset.downedEnabled()));
		// Clamping runs after the merge, so preset values and override values are bounded alike.
		// The 0.8 from the example becomes 0.5, the rarity cap, and a warning is logged.
		return RuleValidation.clamp(resolved);
	}
}
