/*
 * Holds an editable, field-by-field copy of a WorldRules value for the rules screen. from() copies
 * every rule along with the chosen preset id, the screen mutates the public fields, and
 * toOverrides() compares them with that preset's rules to build a RuleOverrides holding only
 * changed values. The static helpers map slider fractions in 0..1 to raw values in a min..max
 * range and back, and snap values to a step so that equality checks against preset values match.
 */
package com.almedor.hardcoreplus.client;

import com.almedor.hardcoreplus.config.Presets;
import com.almedor.hardcoreplus.config.RuleOverrides;
import com.almedor.hardcoreplus.config.WorldRules;

import java.util.Optional;

import net.minecraft.util.Mth;

/** Mutable client-side copy of the editable fields, built from rules, converted to overrides, plus slider math. */
public final class WorldRulesEditor {
    /**
     * Also selects which preset toOverrides compares against, so changing it changes which fields
     * count as overrides.
     */
    public String presetId;
    public double rareChance;
    public double epicChance;
    public double legendaryChance;
    public int maxNormalAffixes;
    public double worldAgePressure;
    public double bossHealthPerKill;
    public double bossDamagePerKill;
    public double mythicDragonChance;
    public double mythicWitherChance;
    public double lootMultiplier;
    public double armorDurabilityMultiplier;
    public double toolDurabilityMultiplier;
    public double hungerMultiplier;
    public int bleedoutSeconds;
    public double threatRarityBonusCap;
    public boolean requireHardcoreWorld;
    public boolean spawnerPickupEnabled;
    public double itemRarityLootChance;
    public double eliteDropRarityChance;
    public double mythicEliteDropChance;
    public int maxUpgradeSlots;
    public int petRecoverySeconds;
    public boolean downedEnabled;

    public static WorldRulesEditor from(WorldRules r, String presetId) {
        WorldRulesEditor e = new WorldRulesEditor();
        e.presetId = presetId;
        e.rareChance = r.rareChance();
        e.epicChance = r.epicChance();
        e.legendaryChance = r.legendaryChance();
        e.maxNormalAffixes = r.maxNormalAffixes();
        e.worldAgePressure = r.worldAgePressure();
        e.bossHealthPerKill = r.bossHealthPerKill();
        e.bossDamagePerKill = r.bossDamagePerKill();
        e.mythicDragonChance = r.mythicDragonChance();
        e.mythicWitherChance = r.mythicWitherChance();
        e.lootMultiplier = r.lootMultiplier();
        e.armorDurabilityMultiplier = r.armorDurabilityMultiplier();
        e.toolDurabilityMultiplier = r.toolDurabilityMultiplier();
        e.hungerMultiplier = r.hungerMultiplier();
        e.bleedoutSeconds = r.bleedoutSeconds();
        e.threatRarityBonusCap = r.threatRarityBonusCap();
        e.requireHardcoreWorld = r.requireHardcoreWorld();
        e.spawnerPickupEnabled = r.spawnerPickupEnabled();
        e.itemRarityLootChance = r.itemRarityLootChance();
        e.eliteDropRarityChance = r.eliteDropRarityChance();
        e.mythicEliteDropChance = r.mythicEliteDropChance();
        e.maxUpgradeSlots = r.maxUpgradeSlots();
        e.petRecoverySeconds = r.petRecoverySeconds();
        e.downedEnabled = r.downedEnabled();
        return e;
    }

    /**
     * Only the fields whose value differs from the chosen preset's rules are present; every other
     * field is empty and inherits the preset. Arguments are positional and must follow the
     * RuleOverrides parameter order, which differs from the field order, e.g. mythicWitherChance
     * sits after mythicEliteDropChance.
     */
    public RuleOverrides toOverrides() {
        // Values are compared with the preset's rules, not with the rules passed to from(), so a
        // field set back to the preset's value is dropped from the overrides.
        WorldRules preset = Presets.byId(presetId).rules();
        return new RuleOverrides(
                changed(rareChance, preset.rareChance()),
                changed(epicChance, preset.epicChance()),
                changed(legendaryChance, preset.legendaryChance()),
                changed(maxNormalAffixes, preset.maxNormalAffixes()),
                changed(worldAgePressure, preset.worldAgePressure()),
                changed(bossHealthPerKill, preset.bossHealthPerKill()),
                changed(bossDamagePerKill, preset.bossDamagePerKill()),
                changed(mythicDragonChance, preset.mythicDragonChance()),
                changed(lootMultiplier, preset.lootMultiplier()),
                changed(armorDurabilityMultiplier, preset.armorDurabilityMultiplier()),
                changed(toolDurabilityMultiplier, preset.toolDurabilityMultiplier()),
                changed(hungerMultiplier, preset.hungerMultiplier()),
                changed(bleedoutSeconds, preset.bleedoutSeconds()),
                changed(threatRarityBonusCap, preset.threatRarityBonusCap()),
                changed(requireHardcoreWorld, preset.requireHardcoreWorld()),
                changed(spawnerPickupEnabled, preset.spawnerPickupEnabled()),
                changed(itemRarityLootChance, preset.itemRarityLootChance()),
                changed(eliteDropRarityChance, preset.eliteDropRarityChance()),
                changed(mythicEliteDropChance, preset.mythicEliteDropChance()),
                changed(mythicWitherChance, preset.mythicWitherChance()),
                changed(maxUpgradeSlots, preset.maxUpgradeSlots()),
                changed(petRecoverySeconds, preset.petRecoverySeconds()),
                changed(downedEnabled, preset.downedEnabled()));
    }

    /**
     * Primitive arguments are boxed and compared with equals, which is exact: 0.30000000000000004
     * differs from 0.3 and would count as changed, which is why slider values are passed through
     * snap.
     */
    private static <T> Optional<T> changed(T value, T presetValue) {
        return value.equals(presetValue) ? Optional.empty() : Optional.of(value);
    }

    /** Snap a value to the nearest multiple of {@code step} and clean float error. */
    public static double snap(double value, double step) {
        // Example: value 0.337 with step 0.05 gives 6.74, which rounds to 7, giving
        // 0.35000000000000003; the second rounding to four decimals gives 0.35.
        double snapped = Math.round(value / step) * step;
        return Math.round(snapped * 10000.0) / 10000.0;
    }

    public static double fractionToRaw(double sliderValue, double min, double max) {
        // A slider at 0.25 over 0..2 gives 0.5; fractions outside 0..1 are clamped first, so
        // results stay within min..max.
        return min + Mth.clamp(sliderValue, 0.0, 1.0) * (max - min);
    }

    public static double rawToFraction(double raw, double min, double max) {
        // This is the inverse of fractionToRaw, clamped the same way: a raw value of 3 over 0..2
        // gives 1.5, which becomes 1.0.
        return Mth.clamp((raw - min) / (max - min), 0.0, 1.0);
    }
}
