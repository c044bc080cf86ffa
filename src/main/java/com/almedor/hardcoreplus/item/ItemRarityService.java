/*
 * Decides whether an item stack may gain rarity, rolls a tier and stat lines for it, stores the
 * result as the item-rarity data component and writes the stat lines as attribute modifiers. The
 * entry points differ in their gates: loot and elite-drop rolls first pass a WorldRules chance,
 * while the debug and forced paths roll the given tier directly. Every path ends in roll, which
 * sets the component and then passes the same data to applyNaturalAttributes. tryRollForLoot is
 * the only path that checks eligibility and an existing roll before dispatching by source.
 */
package com.almedor.hardcoreplus.item;

import com.almedor.hardcoreplus.config.WorldRules;
import com.almedor.hardcoreplus.data.ModDataComponents;
import com.almedor.hardcoreplus.rarity.RarityTier;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;

/**
 * Single source of truth for eligibility, rarity rolling, and natural stat-line application.
 */
public final class ItemRarityService {
    private ItemRarityService() {
    }

    /** Stat line count indexed by tier id. */
    private static final int[] STAT_LINE_COUNTS = {0, 1, 2, 3, 4};

    /**
     * Tier shares used by rollTier: a uniform roll below 0.05 gives LEGENDARY, below 0.30 gives
     * EPIC, and anything else gives RARE, so 5%, 25% and 70%.
     */
    private static final double EPIC_SHARE = 0.25;
    private static final double LEGENDARY_SHARE = 0.05;

    /**
     * A stack counts as rolled once it carries the item-rarity component, whatever tier or stat
     * lines that component holds.
     */
    public static boolean isRolled(ItemStack stack) {
        return stack.has(ModDataComponents.ITEM_RARITY.get());
    }

    /**
     * Eligible stacks are non-empty, cannot stack and have durability, so a single-item stack with
     * no durability is excluded.
     */
    public static boolean isEligible(ItemStack stack) {
        return !stack.isEmpty()
                && stack.getMaxStackSize() == 1
                && stack.getMaxDamage() > 0;
    }

    /**
     * Passes no mob rarity, so an ELITE_DROP roll made through here never takes the Mythic branch.
     */
    public static ItemRarityData tryRollForLoot(ItemStack stack, ItemRaritySource source, RandomSource random, WorldRules rules) {
        return tryRoll(stack, source, random, rules, null, null);
    }

    /** Rolls rarity for an item dropped by an elite mob. */
    public static ItemRarityData tryRollForEliteDrop(ItemStack stack, RandomSource random, WorldRules rules, RarityTier mobRarity) {
        // Returns null, leaving the stack untouched, unless the uniform roll falls below the
        // configured chance; e.g. a chance of 0.1 lets through about one drop in ten.
        if (random.nextDouble() >= rules.eliteDropRarityChance()) {
            return null;
        }
        // Legendary mobs have a chance to drop Mythic items.
        if (mobRarity == RarityTier.LEGENDARY && random.nextDouble() < rules.mythicEliteDropChance()) {
            // The Mythic check draws a second random number only after the drop chance has passed;
            // mobs of other rarities go straight to the normal tier table.
            return roll(stack, RarityTier.MYTHIC, random);
        }
        return roll(stack, rollTier(random), random);
    }

    /** Rolls rarity for chest loot, capped at the loot source's maximum tier. */
    public static ItemRarityData tryRollForChestLoot(ItemStack stack, RandomSource random, WorldRules rules) {
        // Same gate as for elite drops but using the loot chance; null means the stack keeps no
        // rarity.
        if (random.nextDouble() >= rules.itemRarityLootChance()) {
            return null;
        }
        RarityTier tier = rollTier(random);
        // Tier ids are compared as an ordering, so a rolled tier whose id is above the LOOT
        // ceiling is lowered to that ceiling.
        if (tier.id() > ItemRaritySource.LOOT.maxTier().id()) {
            tier = ItemRaritySource.LOOT.maxTier();
        }
        return roll(stack, tier, random);
    }

    /** Debug command rolls any tier without eligibility/source chance checks. */
    public static ItemRarityData rollForDebug(ItemStack stack, RarityTier tier, RandomSource random) {
        // Skips every chance and eligibility check, and stack.set replaces any rarity component
        // the stack already has.
        return roll(stack, tier, random);
    }

    public static ItemRarityData rollForced(ItemStack stack, RarityTier tier, RandomSource random) {
        return roll(stack, tier, random);
    }

    private static RarityTier rollTier(RandomSource random) {
        double roll = random.nextDouble();
        if (roll < LEGENDARY_SHARE) {
            return RarityTier.LEGENDARY;
        }
        if (roll < LEGENDARY_SHARE + EPIC_SHARE) {
            return RarityTier.EPIC;
        }
        return RarityTier.RARE;
    }

    private static ItemRarityData tryRoll(
            ItemStack stack,
            ItemRaritySource source,
            RandomSource random,
            WorldRules rules,
            RarityTier forcedTier,
            RarityTier mobRarity
    ) {
        // Ineligible or already-rolled stacks yield null, so this path never rolls a stack twice.
        if (!isEligible(stack) || isRolled(stack)) {
            return null;
        }
        return switch (source) {
            case LOOT -> tryRollForChestLoot(stack, random, rules);
            case ELITE_DROP -> tryRollForEliteDrop(stack, random, rules, mobRarity);
            case DEBUG -> rollForDebug(stack, forcedTier, random);
        };
    }

    private static ItemRarityData roll(ItemStack stack, RarityTier tier, RandomSource random) {
        ItemClass itemClass = ItemClass.resolve(stack);
        // Common tiers get no stat lines; other tiers take the count stored at their id, e.g. a
        // tier with id 3 asks for 3 lines. selectRandom may return fewer when fewer stats apply.
        int statLineCount = tier.isCommon() ? 0 : STAT_LINE_COUNTS[tier.id()];
        List<ItemRarityData.StatLine> statLines = ItemStatRegistry.selectRandom(itemClass, tier, statLineCount, random);
        ItemRarityData data = ItemRarityData.rolled(tier, statLines);
        // The component is set before modifiers are written, so the stored data lists every
        // selected line even if applyNaturalAttributes later skips some.
        stack.set(ModDataComponents.ITEM_RARITY.get(), data);
        applyNaturalAttributes(stack, data);
        return data;
    }

    /**
     * Write rolled stat lines into {@link DataComponents#ATTRIBUTE_MODIFIERS}. Skips statlines
     * already applied so reroll/apply are idempotent.
     */
    public static void applyNaturalAttributes(ItemStack stack, ItemRarityData data) {
        if (data.statLines().isEmpty()) {
            return;
        }
        // Starts from the stack's current modifiers, or an empty set, so modifiers already on the
        // item stay alongside the new ones.
        ItemAttributeModifiers existing = stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
        ItemAttributeModifiers updated = existing;
        for (ItemRarityData.StatLine line : data.statLines()) {
            // Lines whose definition is gone after a reload, or whose attribute does not resolve,
            // are skipped without error.
            Optional<ItemStatLineDefinition> def = ItemStatRegistry.get(line.statId());
            if (def.isEmpty()) {
                continue;
            }
            Attribute attr = BuiltInRegistries.ATTRIBUTE.get(def.get().attribute());
            if (attr == null) {
                continue;
            }
            Holder<Attribute> attrHolder = BuiltInRegistries.ATTRIBUTE.wrapAsHolder(attr);
            // The modifier id is derived from the stat id, e.g. stat ns:crit gives
            // ns:natural/crit, which keeps the duplicate check below stable across repeated calls.
            ResourceLocation modifierId = def.get().modifierId(line.statId());
            if (hasModifier(updated, attrHolder, modifierId)) {
                continue;
            }
            AttributeModifier modifier = new AttributeModifier(modifierId, line.amount(), def.get().operation());
            // Each addition yields a new modifiers value in the class's slot group, so later lines
            // see earlier ones in the duplicate check.
            updated = updated.withModifierAdded(attrHolder, modifier, ItemClass.slotGroupFor(stack));
        }
        // Identity comparison: the component is written only if at least one modifier was added in
        // the loop.
        if (updated != existing) {
            stack.set(DataComponents.ATTRIBUTE_MODIFIERS, updated);
        }
    }

    private static boolean hasModifier(ItemAttributeModifiers modifiers, Holder<Attribute> attribute, ResourceLocation modifierId) {
        // A modifier counts as present only when both the attribute and the id match, so the same
        // id on another attribute does not block it.
        return modifiers.modifiers().stream()
                .anyMatch(entry -> entry.matches(attribute, modifierId));
    }

    /** All stat ids rolled on data. */
    public static List<ResourceLocation> statIdsOf(ItemRarityData data) {
        // Ids come back in stored order, in a new mutable list sized to the number of lines.
        List<ResourceLocation> ids = new ArrayList<>(data.statLines().size());
        for (ItemRarityData.StatLine line : data.statLines()) {
            ids.add(line.statId());
        }
        return ids;
    }
}
