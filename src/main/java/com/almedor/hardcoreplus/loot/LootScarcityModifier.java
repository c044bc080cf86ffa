/*
 * A global loot modifier that changes the generated loot list in place and returns that same list,
 * rather than building a new one. Its codec() returns the LOOT_SCARCITY holder from
 * ModLootModifiers, so it depends on that registry having been registered. The loot multiplier is
 * read from RuleManager on every call, not cached.
 */
package com.almedor.hardcoreplus.loot;

import com.almedor.hardcoreplus.config.RuleManager;
import com.almedor.hardcoreplus.data.ModDataComponents;
import com.almedor.hardcoreplus.data.ModTags;
import com.almedor.hardcoreplus.survival.ScarcityMath;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

/**
 * Scales loot-table item counts down by the hardcore loot multiplier.
 * Multiplier 1.0 or more means untouched; lower values reduce each stack
 * through {@link ScarcityMath#keptCount}, and stacks reduced to nothing are
 * removed.
 *
 * <p>Never reduces rolled gear ({@link ModDataComponents#ITEM_RARITY}
 * or {@link ModDataComponents#UPGRADE_DATA}). Items in the
 * {@link ModTags.Items#LOOT_PROTECTED} tag are left untouched as well.
 */
public final class LootScarcityModifier extends LootModifier {

    public static final MapCodec<LootScarcityModifier> CODEC = RecordCodecBuilder.mapCodec(inst ->
            codecStart(inst).apply(inst, LootScarcityModifier::new));

    /**
     * The conditions are decoded by codecStart in CODEC and held by the LootModifier superclass.
     */
    public LootScarcityModifier(LootItemCondition[] conditions) {
        super(conditions);
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return ModLootModifiers.LOOT_SCARCITY.get();
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot,
                                                 LootContext context) {
        // An empty list returns before any rule lookup, and loot generated outside a ServerLevel
        // passes through unchanged.
        if (generatedLoot.isEmpty() || !(context.getLevel() instanceof ServerLevel level)) {
            return generatedLoot;
        }

        double multiplier = RuleManager.rules(level).lootMultiplier();
        // A multiplier of 1.0 or more returns before any per-stack work or random draws.
        if (multiplier >= 1.0) {
            return generatedLoot;
        }

        for (int i = 0; i < generatedLoot.size(); i++) {
            ItemStack stack = generatedLoot.get(i);
            if (stack.isEmpty()
                    || stack.is(ModTags.Items.LOOT_PROTECTED)
                    || stack.has(ModDataComponents.ITEM_RARITY.get())
                    || stack.has(ModDataComponents.UPGRADE_DATA.get())) {
                continue;
            }
            // The kept count comes from the level's random source, so the same stack can keep a
            // different amount on each generation.
            int kept = ScarcityMath.keptCount(stack.getCount(), multiplier, level.getRandom());
            // The slot is set to EMPTY instead of being removed, so the indices the loop still has
            // to visit stay in place. The removeIf call below clears these slots.
            if (kept <= 0) {
                generatedLoot.set(i, ItemStack.EMPTY);
            } else if (kept != stack.getCount()) {
                stack.setCount(kept);
            }
        }

        // This removes the stacks emptied above, and also any stacks that were already empty on
        // input and were skipped.
        generatedLoot.removeIf(ItemStack::isEmpty);
        return generatedLoot;
    }
}
