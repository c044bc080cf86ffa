/*
 * Four event subscribers, bound through register(), read the player's world rules at each event
 * and pass a multiplier to ScarcityMath.extraDurabilityHit, which rolls a chance of multiplier
 * minus 1. Each successful roll costs exactly one durability point through hurtAndBreak, on top of
 * the game's own wear. A tick subscriber adds extra food exhaustion once per second in the same
 * way. No state is kept between events except the fixed constants.
 */
package com.almedor.hardcoreplus.survival;

import com.almedor.hardcoreplus.config.RuleManager;
import com.almedor.hardcoreplus.config.WorldRules;

import net.minecraft.core.NonNullList;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingShieldBlockEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Adds survival pressure on players: extra durability wear on tools (when attacking), shields (when
 * blocking) and armor (when damage lands), rolled from the world's durability multipliers via
 * {@code hurtAndBreak}, plus extra food exhaustion from the hunger multiplier.
 */
public final class SurvivalPressureHandler {

    private SurvivalPressureHandler() {}

    /**
     * The exhaustion surcharge is this base rate times (hungerMultiplier - 1), so a multiplier of
     * 1 or less adds nothing.
     */
    private static final double BASELINE_EXHAUSTION_PER_SECOND = 0.05;

    /**
     * The order matches the player's armor inventory, where index 0 is boots and index 3 is the
     * helmet, so ARMOR_SLOTS[i] is the slot of armor[i].
     */
    private static final EquipmentSlot[] ARMOR_SLOTS = {
            EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD
    };

    public static void register() {
        NeoForge.EVENT_BUS.register(SurvivalPressureHandler.class);
    }

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        // Only melee-style hits count, where the player is the direct damage source; a projectile
        // the player fires is the direct entity instead, so it adds no tool wear.
        if (!(event.getSource().getDirectEntity() instanceof ServerPlayer attacker)) {
            return;
        }
        ItemStack held = attacker.getMainHandItem();
        // Stacks with no maximum damage cannot take durability loss and are skipped.
        if (held.isEmpty() || held.getMaxDamage() <= 0) {
            return;
        }
        WorldRules rules = rules(attacker);
        // For example, a tool multiplier of 1.3 gives each hit a 30% chance of one extra point of
        // wear.
        if (ScarcityMath.extraDurabilityHit(rules.toolDurabilityMultiplier(), attacker.getRandom())) {
            held.hurtAndBreak(1, attacker, EquipmentSlot.MAINHAND);
        }
    }

    @SubscribeEvent
    public static void onShieldBlock(LivingShieldBlockEvent event) {
        // The event also fires for hits that no shield blocks; those add no wear.
        if (!event.getBlocked() || !(event.getEntity() instanceof ServerPlayer defender)) {
            return;
        }
        ItemStack used = defender.getUseItem();
        if (used.isEmpty() || used.getMaxDamage() <= 0) {
            return;
        }
        WorldRules rules = rules(defender);
        if (ScarcityMath.extraDurabilityHit(rules.armorDurabilityMultiplier(), defender.getRandom())) {
            // The slot follows the hand that holds the raised shield, so a break is reported for
            // the right hand. Shield wear uses the armor multiplier, not the tool multiplier.
            EquipmentSlot slot = defender.getUsedItemHand() == InteractionHand.OFF_HAND
                    ? EquipmentSlot.OFFHAND
                    : EquipmentSlot.MAINHAND;
            used.hurtAndBreak(1, defender, slot);
        }
    }

    /**
     * Only damage that actually lands (a positive final amount) gives armor extra wear.
     */
    @SubscribeEvent
    public static void onDamagePost(LivingDamageEvent.Post event) {
        if (event.getNewDamage() <= 0.0f) {
            return;
        }
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        WorldRules rules = rules(player);
        NonNullList<ItemStack> armorInventory = player.getInventory().armor;
        // Each damageable piece is rolled on its own, so with a multiplier of 1.5 each of four
        // pieces has a 50% chance to lose one point from the same hit.
        for (int i = 0; i < armorInventory.size() && i < ARMOR_SLOTS.length; i++) {
            ItemStack piece = armorInventory.get(i);
            if (piece.isEmpty() || piece.getMaxDamage() <= 0) {
                continue;
            }
            if (ScarcityMath.extraDurabilityHit(rules.armorDurabilityMultiplier(), player.getRandom())) {
                piece.hurtAndBreak(1, player, ARMOR_SLOTS[i]);
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) {
            return;
        }
        // Runs once every 20 player ticks, which is one second at normal tick speed. Dead players
        // and players with invulnerable abilities get no surcharge.
        if (player.tickCount % 20 != 0 || player.isDeadOrDying() || player.getAbilities().invulnerable) {
            return;
        }
        WorldRules rules = rules(player);
        // For example, a hunger multiplier of 3 gives 0.05 × 2 = 0.1 extra exhaustion each second.
        double surchargePerSecond = BASELINE_EXHAUSTION_PER_SECOND * (rules.hungerMultiplier() - 1.0);
        if (surchargePerSecond > 0) {
            player.causeFoodExhaustion((float) surchargePerSecond);
        }
    }

    /**
     * Rules come from the level the player is in at the time of each event and are never cached
     * here.
     */
    private static WorldRules rules(ServerPlayer player) {
        return RuleManager.rules(player.serverLevel());
    }
}
