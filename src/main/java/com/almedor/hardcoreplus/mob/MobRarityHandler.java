package com.almedor.hardcoreplus.mob;

import com.almedor.hardcoreplus.HardcorePlus;
import com.almedor.hardcoreplus.config.RuleManager;
import com.almedor.hardcoreplus.config.WorldRules;
import com.almedor.hardcoreplus.data.ModAttachments;
import com.almedor.hardcoreplus.data.ModTags;
import com.almedor.hardcoreplus.mob.affix.AffixRegistry;
import com.almedor.hardcoreplus.player.PlayerStatsManager;
import com.almedor.hardcoreplus.rarity.RarityRoller;
import com.almedor.hardcoreplus.rarity.RarityTier;
import com.almedor.hardcoreplus.rarity.RollContext;
import com.almedor.hardcoreplus.rarity.ThreatCalculator;

import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.monster.Monster;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

/**
 * Rolls a {@link RarityTier} and affix set for eligible hostile mobs at spawn, stored in the
 * {@link ModAttachments#MOB_MODIFIER_DATA} attachment. Mobs not in
 * {@link ModTags.EntityTypes#MOB_RARITY_ELIGIBLE}, named mobs and mobs that already rolled are
 * skipped. Also handles death-based stat tracking.
 */
public final class MobRarityHandler {
    private MobRarityHandler() {}

    @SubscribeEvent
    public static void onFinalizeSpawn(FinalizeSpawnEvent event) {
        if (!(event.getEntity() instanceof Monster mob)) {
            return;
        }
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        WorldRules rules = RuleManager.rules(level);
        // When the rule requires hardcore, non-hardcore worlds spawn mobs unchanged.
        if (rules.requireHardcoreWorld() && !level.getLevelData().isHardcore()) {
            return;
        }
        if (!mob.getType().is(ModTags.EntityTypes.MOB_RARITY_ELIGIBLE)) {
            return; // not opted in
        }
        // Checked before rolling, so a mob that already has a name keeps it and gets no data,
        // modifiers or persistence.
        if (mob.hasCustomName()) {
            return; // never override a named mob
        }
        // Prevents rerolling if the spawn is finalized twice for the same mob.
        if (mob.getExistingDataOrNull(ModAttachments.MOB_MODIFIER_DATA.get()) != null) {
            return; // already rolled
        }

        // Uses one level-wide threat snapshot plus a threat value at the mob's block position.
        RollContext context =
                new RollContext(ThreatCalculator.snapshot(level), ThreatCalculator.compute(level, mob.blockPosition()), level.random);
        RarityTier tier = RarityRoller.roll(context);
        // Common mobs always get zero affixes, so selectRandom returns empty without consulting
        // the registry.
        int affixCount = tier.isCommon() ? 0 : affixCount(tier, rules);
        List<ResourceLocation> affixIds = AffixRegistry.selectRandom(mob, affixCount, level.random, level.dimension().location());

        MobModifierData data = MobModifierData.rolled(tier, affixIds);
        // Data is stored before modifiers and name are applied, so the join-level handler can
        // rebuild both from it later.
        mob.setData(ModAttachments.MOB_MODIFIER_DATA.get(), data);
        MobAttributeHandler.apply(mob, data);
        MobNameHandler.apply(mob, data);
        if (!tier.isCommon()) {
            // Persistence keeps rolled mobs, and their attachment, from despawning.
            mob.setPersistenceRequired(); // non-Common mobs do not despawn
        }
        HardcorePlus.LOGGER.debug("[Hardcore Plus] Rolled {} {} with affixes {} (threat {})",
                tier, mob.getType().toShortString(), affixIds, String.format("%.2f", context.threat()));
    }

    private static int affixCount(RarityTier tier, WorldRules rules) {
        // tier.id() indexes BASE_AFFIX_COUNTS directly, so every tier id must lie within that
        // array.
        int base = RarityTier.BASE_AFFIX_COUNTS[tier.id()];
        // The world rule caps the count; a rule value of 0 makes non-Common mobs carry no affixes.
        return Math.min(base, rules.maxNormalAffixes());
    }

    /**
     * Reattaches attribute modifiers for persisted mobs. Transient modifiers do not persist, so a
     * mob loaded from disk needs them restored; the deterministic modifier ID plus the
     * hasModifier guard in MobAttributeHandler make this safe to run on every (re)load.
     */
    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        if (event.getLevel().isClientSide()) {
            return;
        }
        if (!(event.getEntity() instanceof Mob mob)) {
            return;
        }
        // Bosses never get modifiers or a new name.
        if (mob instanceof EnderDragon
                || mob instanceof WitherBoss) {
            return;
        }
        MobModifierData data = mob.getExistingDataOrNull(ModAttachments.MOB_MODIFIER_DATA.get());
        if (data == null) {
            return;
        }
        MobAttributeHandler.apply(mob, data);
        // Renaming again on load restores the visible name.
        MobNameHandler.apply(mob, data);
    }

    /**
     * Credits a mob kill to the player who dealt the fatal blow, flagged as a rare kill when the
     * victim rolled a rarity other than Common.
     */
    @SubscribeEvent
    public static void onLivingDeath(LivingDeathEvent event) {
        if (event.getEntity().level().isClientSide()) {
            return;
        }
        // Only direct player kills count; kills with no player entity as the source are ignored.
        if (!(event.getSource().getEntity() instanceof ServerPlayer killer)) {
            return;
        }
        if (!(event.getEntity() instanceof Mob victim)) {
            return;
        }
        MobModifierData data = victim.getExistingDataOrNull(ModAttachments.MOB_MODIFIER_DATA.get());
        // Mobs without data and Common victims count as ordinary kills.
        boolean rareOrBetter = data != null
                && !data.rarity().isCommon();
        PlayerStatsManager.addMobKill(killer, rareOrBetter);
    }
}
