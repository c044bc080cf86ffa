/*
 * Holds the world's tunable rules as an immutable record and converts it to and from a keyed map
 * with a hand-written Mojang serialization codec. Each rule is a Field that joins an optional map
 * key and its default, a getter on the record and a setter on a mutable Builder, and FIELDS lists
 * them in order. Encoding reads every value through its getter into one map builder. Decoding
 * starts a Builder at DEFAULT, decodes each key in FIELDS order, passes each value to its setter,
 * and builds the record only if the chained result is still a success.
 */
package com.almedor.hardcoreplus.config;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.RecordBuilder;

import java.util.function.BiConsumer;
import java.util.function.Function;

/**
 * Both the DEFAULT constructor call and Builder.build pass these 23 components by position.
 * Reordering components without changing both calls can go unnoticed by the compiler when the
 * swapped components share a type, such as two doubles.
 */
public record WorldRules(
        double rareChance,
        double epicChance,
        double legendaryChance,
        int maxNormalAffixes,
        double worldAgePressure,
        double bossHealthPerKill,
        double bossDamagePerKill,
        double mythicDragonChance,
        double lootMultiplier,
        double armorDurabilityMultiplier,
        double toolDurabilityMultiplier,
        double hungerMultiplier,
        int bleedoutSeconds,
        double threatRarityBonusCap,
        boolean requireHardcoreWorld,
        boolean spawnerPickupEnabled,
        double itemRarityLootChance,
        double eliteDropRarityChance,
        double mythicEliteDropChance,
        double mythicWitherChance,
        int maxUpgradeSlots,
        int petRecoverySeconds,
        boolean downedEnabled
) {
	/**
	 * Values follow component order, so for example rareChance is 0.10, bleedoutSeconds (the 13th)
	 * is 90 and downedEnabled is true. DEFAULT must stay above the Field constants and the
	 * Builder, because their initializers read its components and static fields are initialized in
	 * textual order.
	 */
	public static final WorldRules DEFAULT =
        new WorldRules(0.10D, 0.02D, 0.0025D, 2, 0.50D, 0.18D, 0.08D, 0.0025D, 1.00D, 1.00D, 1.00D, 1.00D, 90, 0.25D, true, true, 0.08D, 0.40D, 0.015D, 0.0025D, 5, 300, true);

	/**
	 * One rule field: its serialized name, an optional map codec that falls back
	 * to the given default value, a getter off the record, and a setter onto the
	 * mutable Builder.
	 */
	private record Field<A>(String name,
							MapCodec<A> codec,
							Function<WorldRules, A> getter,
							BiConsumer<Builder, A> setter) {
		/**
		 * Takes the codec last and wraps it with optionalFieldOf, so decoding a map that lacks the
		 * key yields defaultValue instead of an error. On encode, a value equal to the default is
		 * omitted, so encoding DEFAULT produces an empty map.
		 */
		static <A> Field<A> of(String name,
							   A defaultValue,
							   Function<WorldRules, A> getter,
							   BiConsumer<Builder, A> setter,
							   Codec<A> codec) {
			return new Field<>(name, codec.optionalFieldOf(name, defaultValue), getter, setter);
		}
	}

	/**
	 * Every default below is read from DEFAULT, so a missing key decodes to the same value that
	 * the Builder starts with.
	 */
	private static final Field<Double> RARE =
		Field.of("rare_chance", DEFAULT.rareChance, WorldRules::rareChance, (b, v) -> b.rareChance = v, Codec.DOUBLE);
	private static final Field<Double> EPIC =
		Field.of("epic_chance", DEFAULT.epicChance, WorldRules::epicChance, (b, v) -> b.epicChance = v, Codec.DOUBLE);
	private static final Field<Double> LEGENDARY =
		Field.of("legendary_chance", DEFAULT.legendaryChance, WorldRules::legendaryChance, (b, v) -> b.legendaryChance = v, Codec.DOUBLE);
	private static final Field<Integer> MAX_AFFIXES =
		Field.of("max_normal_affixes", DEFAULT.maxNormalAffixes, WorldRules::maxNormalAffixes, (b, v) -> b.maxNormalAffixes = v, Codec.INT);
	private static final Field<Double> AGE_PRESSURE =
		Field.of("world_age_pressure", DEFAULT.worldAgePressure, WorldRules::worldAgePressure, (b, v) -> b.worldAgePressure = v, Codec.DOUBLE);
	private static final Field<Double> BOSS_HP =
		Field.of("boss_health_per_kill", DEFAULT.bossHealthPerKill, WorldRules::bossHealthPerKill, (b, v) -> b.bossHealthPerKill = v, Codec.DOUBLE);
	private static final Field<Double> BOSS_DMG =
		Field.of("boss_damage_per_kill", DEFAULT.bossDamagePerKill, WorldRules::bossDamagePerKill, (b, v) -> b.bossDamagePerKill = v, Codec.DOUBLE);
	private static final Field<Double> MYTHIC_DRAGON =
		Field.of("mythic_dragon_chance", DEFAULT.mythicDragonChance, WorldRules::mythicDragonChance, (b, v) -> b.mythicDragonChance = v, Codec.DOUBLE);
	private static final Field<Double> LOOT_MULT =
		Field.of("loot_multiplier", DEFAULT.lootMultiplier, WorldRules::lootMultiplier, (b, v) -> b.lootMultiplier = v, Codec.DOUBLE);
	private static final Field<Double> ARMOR_DUR =
		Field.of("armor_durability_multiplier", DEFAULT.armorDurabilityMultiplier, WorldRules::armorDurabilityMultiplier, (b, v) -> b.armorDurabilityMultiplier = v, Codec.DOUBLE);
	private static final Field<Double> TOOL_DUR =
		Field.of("tool_durability_multiplier", DEFAULT.toolDurabilityMultiplier, WorldRules::toolDurabilityMultiplier, (b, v) -> b.toolDurabilityMultiplier = v, Codec.DOUBLE);
	private static final Field<Double> HUNGER =
		Field.of("hunger_multiplier", DEFAULT.hungerMultiplier, WorldRules::hungerMultiplier, (b, v) -> b.hungerMultiplier = v, Codec.DOUBLE);
	private static final Field<Integer> BLEEDOUT =
		Field.of("bleedout_seconds", DEFAULT.bleedoutSeconds, WorldRules::bleedoutSeconds, (b, v) -> b.bleedoutSeconds = v, Codec.INT);
	private static final Field<Double> THREAT_CAP =
		Field.of("threat_rarity_bonus_cap", DEFAULT.threatRarityBonusCap, WorldRules::threatRarityBonusCap, (b, v) -> b.threatRarityBonusCap = v, Codec.DOUBLE);
	private static final Field<Boolean> HARDCORE_REQUIRED =
		Field.of("require_hardcore_world", DEFAULT.requireHardcoreWorld, WorldRules::requireHardcoreWorld, (b, v) -> b.requireHardcoreWorld = v, Codec.BOOL);
	private static final Field<Boolean> SPAWNER_PICKUP =
		Field.of("spawner_pickup_enabled", DEFAULT.spawnerPickupEnabled, WorldRules::spawnerPickupEnabled, (b, v) -> b.spawnerPickupEnabled = v, Codec.BOOL);
	private static final Field<Double> ITEM_LOOT_CHANCE =
		Field.of("item_rarity_loot_chance", DEFAULT.itemRarityLootChance, WorldRules::itemRarityLootChance, (b, v) -> b.itemRarityLootChance = v, Codec.DOUBLE);
	private static final Field<Double> ELITE_DROP_CHANCE =
		Field.of("elite_drop_rarity_chance", DEFAULT.eliteDropRarityChance, WorldRules::eliteDropRarityChance, (b, v) -> b.eliteDropRarityChance = v, Codec.DOUBLE);
	private static final Field<Double> MYTHIC_DROP_CHANCE =
		Field.of("mythic_elite_drop_chance", DEFAULT.mythicEliteDropChance, WorldRules::mythicEliteDropChance, (b, v) -> b.mythicEliteDropChance = v, Codec.DOUBLE);
	private static final Field<Integer> MAX_UPGRADE_SLOTS =
		Field.of("max_upgrade_slots", DEFAULT.maxUpgradeSlots, WorldRules::maxUpgradeSlots, (b, v) -> b.maxUpgradeSlots = v, Codec.INT);
	private static final Field<Integer> PET_RECOVERY =
		Field.of("pet_recovery_seconds", DEFAULT.petRecoverySeconds, WorldRules::petRecoverySeconds, (b, v) -> b.petRecoverySeconds = v, Codec.INT);
	private static final Field<Boolean> DOWNED_ENABLED =
		Field.of("downed_enabled", DEFAULT.downedEnabled, WorldRules::downedEnabled, (b, v) -> b.downedEnabled = v, Codec.BOOL);
	/**
	 * Declared after DOWNED_ENABLED, but FIELDS places it between MYTHIC_DROP_CHANCE and
	 * MAX_UPGRADE_SLOTS; only the position in FIELDS affects encoding and decoding.
	 */
	private static final Field<Double> MYTHIC_WITHER_CHANCE =
		Field.of("mythic_wither_chance", DEFAULT.mythicWitherChance, WorldRules::mythicWitherChance, (b, v) -> b.mythicWitherChance = v, Codec.DOUBLE);

	// Canonical field order; the codec encodes and decodes in exactly this order.
	private static final Field<?>[] FIELDS = {
		RARE, EPIC, LEGENDARY, MAX_AFFIXES, AGE_PRESSURE, BOSS_HP, BOSS_DMG,
		MYTHIC_DRAGON, LOOT_MULT, ARMOR_DUR, TOOL_DUR, HUNGER, BLEEDOUT,
		THREAT_CAP, HARDCORE_REQUIRED, SPAWNER_PICKUP, ITEM_LOOT_CHANCE,
		ELITE_DROP_CHANCE, MYTHIC_DROP_CHANCE, MYTHIC_WITHER_CHANCE,
		MAX_UPGRADE_SLOTS, PET_RECOVERY, DOWNED_ENABLED
	};

	/**
	 * Placeholder value carried by the decode accumulator. Only whether that DataResult succeeds
	 * matters, and the payload itself is discarded.
	 */
	private static final Object UNIT = new Object();

	// Mutable accumulator used only while decoding; build() yields the record.
	private static final class Builder {
		/**
		 * Every slot starts at its DEFAULT value, so the Builder holds a complete set of rules
		 * before any field has been decoded.
		 */
		double rareChance = DEFAULT.rareChance;
		double epicChance = DEFAULT.epicChance;
		double legendaryChance = DEFAULT.legendaryChance;
		int maxNormalAffixes = DEFAULT.maxNormalAffixes;
		double worldAgePressure = DEFAULT.worldAgePressure;
		double bossHealthPerKill = DEFAULT.bossHealthPerKill;
		double bossDamagePerKill = DEFAULT.bossDamagePerKill;
		double mythicDragonChance = DEFAULT.mythicDragonChance;
		double lootMultiplier = DEFAULT.lootMultiplier;
		double armorDurabilityMultiplier = DEFAULT.armorDurabilityMultiplier;
		double toolDurabilityMultiplier = DEFAULT.toolDurabilityMultiplier;
		double hungerMultiplier = DEFAULT.hungerMultiplier;
		int bleedoutSeconds = DEFAULT.bleedoutSeconds;
		double threatRarityBonusCap = DEFAULT.threatRarityBonusCap;
		boolean requireHardcoreWorld = DEFAULT.requireHardcoreWorld;
		boolean spawnerPickupEnabled = DEFAULT.spawnerPickupEnabled;
		double itemRarityLootChance = DEFAULT.itemRarityLootChance;
		double eliteDropRarityChance = DEFAULT.eliteDropRarityChance;
		double mythicEliteDropChance = DEFAULT.mythicEliteDropChance;
		double mythicWitherChance = DEFAULT.mythicWitherChance;
		int maxUpgradeSlots = DEFAULT.maxUpgradeSlots;
		int petRecoverySeconds = DEFAULT.petRecoverySeconds;
		boolean downedEnabled = DEFAULT.downedEnabled;

		/**
		 * Passes the arguments in record component order. Each new rule needs a slot above, an
		 * argument here and an entry in FIELDS.
		 */
		WorldRules build() {
			return new WorldRules(rareChance, epicChance, legendaryChance, maxNormalAffixes, worldAgePressure,
				bossHealthPerKill, bossDamagePerKill, mythicDragonChance, lootMultiplier,
				armorDurabilityMultiplier, toolDurabilityMultiplier, hungerMultiplier,
				bleedoutSeconds, threatRarityBonusCap, requireHardcoreWorld, spawnerPickupEnabled,
				itemRarityLootChance, eliteDropRarityChance, mythicEliteDropChance, mythicWitherChance,
				maxUpgradeSlots, petRecoverySeconds, downedEnabled);
		}
	}

	/**
	 * RecordCodecBuilder.group accepts at most 16 fields, and this record has 23. The codec
	 * therefore walks FIELDS directly in both directions.
	 */
	public static final Codec<WorldRules> CODEC = new Codec<>() {
		@Override
		public <T> DataResult<T> encode(WorldRules value, DynamicOps<T> ops, T prefix) {
			// A single RecordBuilder collects all keys, and any field's encoding error stays
			// recorded in it until build is called.
			RecordBuilder<T> builder = ops.mapBuilder();
			// Field is used as a raw type so that each getter's value can be passed to the same
			// field's codec without naming its type parameter.
			for (Field field : FIELDS) {
				// Each MapCodec.encode adds its key and returns the builder. Reassigning the
				// variable keeps the chain intact.
				builder = field.codec().encode(field.getter().apply(value), ops, builder);
			}
			// Merges the collected entries into prefix and reports any error recorded while
			// encoding.
			return builder.build(prefix);
		}

		@Override
		public <T> DataResult<Pair<WorldRules, T>> decode(DynamicOps<T> ops, T input) {
			// Input that is not a map, such as a list or a number, fails here before any field is
			// read.
			return ops.getMap(input).flatMap(map -> {
				Builder builder = new Builder();
				// The accumulator begins as a success, and every field adds one link to its chain.
				DataResult<Object> acc = DataResult.success(UNIT);
				for (Field field : FIELDS) {
					// Each setter runs inside map, so the shared builder is mutated only when that
					// field's decode produced a value. Any failure carries into acc and makes the
					// final result an error.
					acc = acc.flatMap(u -> field.codec().decode(ops, map).map(v -> {
						field.setter().accept(builder, v);
						return UNIT;
					}));
				}
				// Builds the record from whatever the setters filled in and pairs it with the
				// unchanged input.
				return acc.map(u -> Pair.of(builder.build(), input));
			});
		}
	};
}
