package com.almedor.hardcoreplus.loot;

import com.almedor.hardcoreplus.config.RuleManager;
import com.almedor.hardcoreplus.config.WorldRules;
import com.almedor.hardcoreplus.data.ModAttachments;
import com.almedor.hardcoreplus.item.ItemRarityData;
import com.almedor.hardcoreplus.item.ItemRarityService;
import com.almedor.hardcoreplus.mob.MobModifierData;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.parameters.LootContextParams;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.common.loot.LootModifier;

/**
 * Assigns rarity to gear produced by loot tables, in two modes:
 *
 * <ul>
 *   <li><b>Chest loot</b> — gear generated without a mob as the source entity
 *       goes through {@link ItemRarityService#tryRollForChestLoot}.</li>
 *   <li><b>Elite drops</b> — gear dropped by a mob whose {@link MobModifierData}
 *       rarity is not common goes through
 *       {@link ItemRarityService#tryRollForEliteDrop}.</li>
 * </ul>
 *
 * <p>Drops of non-elite mobs and already-rolled items are left alone. Only the
 * generated {@link ItemStack}s are modified, never the loot tables themselves.
 */
public final class RarityInjectionModifier extends LootModifier {

    /**
     * Only the standard loot conditions are encoded; the modifier has no settings of its own.
     */
    public static final MapCodec<RarityInjectionModifier> CODEC = RecordCodecBuilder.mapCodec(inst ->
            codecStart(inst).apply(inst, RarityInjectionModifier::new));

    public RarityInjectionModifier(LootItemCondition[] conditions) {
        super(conditions);
    }

    @Override
    public MapCodec<? extends IGlobalLootModifier> codec() {
        return ModLootModifiers.RARITY_INJECTION.get();
    }

    @Override
    protected ObjectArrayList<ItemStack> doApply(ObjectArrayList<ItemStack> generatedLoot,
                                                 LootContext context) {
        // Non-server levels and empty loot are passed through untouched.
        if (generatedLoot.isEmpty() || !(context.getLevel() instanceof ServerLevel level)) {
            return generatedLoot;
        }

        WorldRules rules = RuleManager.rules(level);
        // When rules demand hardcore, non-hardcore worlds get no rarity injection at all.
        if (rules.requireHardcoreWorld() && !level.getLevelData().isHardcore()) {
            return generatedLoot;
        }

        // Any non-mob source entity, such as a player opening a chest, counts as having no mob and
        // takes the chest-loot path.
        Mob sourceMob = context.getParamOrNull(LootContextParams.THIS_ENTITY) instanceof Mob mob
                ? mob : null;
        // getExistingDataOrNull avoids creating an attachment on mobs that never had one.
        MobModifierData mobData = sourceMob == null ? null
                : sourceMob.getExistingDataOrNull(ModAttachments.MOB_MODIFIER_DATA.get());
        // Mobs without modifier data count as non-elite, as do mobs whose rarity is common.
        boolean fromElite = mobData != null && !mobData.rarity().isCommon();

        // Drops of non-elite mobs stay untouched; loot without a mob source
        // takes the chest-loot path.
        if (sourceMob != null && !fromElite) {
            return generatedLoot;
        }

        for (int i = 0; i < generatedLoot.size(); i++) {
            ItemStack stack = generatedLoot.get(i);
            // Already-rolled stacks are skipped so a stack passing through twice is never
            // rerolled.
            if (!ItemRarityService.isEligible(stack) || ItemRarityService.isRolled(stack)) {
                continue;
            }
            // mobData is non-null whenever fromElite is true, so reading its rarity here cannot
            // fail.
            ItemRarityData rolled = fromElite
                    ? ItemRarityService.tryRollForEliteDrop(stack, level.getRandom(), rules,
                            mobData.rarity())
                    : ItemRarityService.tryRollForChestLoot(stack, level.getRandom(), rules);
            if (rolled != null) {
                // The same stack object is written back; the roll is expected to have changed it
                // in place.
                generatedLoot.set(i, stack);
            }
        }
        return generatedLoot;
    }
}
