package com.almedor.hardcoreplus.shield;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingShieldBlockEvent;

/**
 * Shield combat behaviors beyond vanilla:
 *
 * <ul>
 *   <li><b>Passive Block</b> — {@link LivingIncomingDamageEvent}:
 *       players holding a tiered shield without raising it get a directional
 *       chance-to-block (capped 20%); blocking players never take the passive
 *       branch since vanilla is already mitigating them.</li>
 *   <li><b>Retaliatory Damage</b> — {@link LivingShieldBlockEvent}: deals the
 *       tier's block damage to the attacker with a direct {@code hurt} call.</li>
 * </ul>
 */
public final class ShieldCombatHandler {
    private ShieldCombatHandler() {
    }

    /** Passive-block cooldown in ticks (5 s). */
    private static final int PASSIVE_BLOCK_COOLDOWN_TICKS = 100;

    /** Re-entrancy guard: the retaliation hurt() may fire synchronous chain events. */
    private static boolean retaliating = false;

    /**
     * Keyed by UUID and never pruned; the value is the player's tickCount at the last passive
     * block.
     */
    private static final Map<UUID, Long> LAST_PASSIVE_BLOCK = new ConcurrentHashMap<>();

    public static void register() {
        NeoForge.EVENT_BUS.register(ShieldCombatHandler.class);
    }

    @SubscribeEvent
    public static void onIncomingDamage(LivingIncomingDamageEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player) || !(player.level() instanceof ServerLevel level)) {
            return;
        }
        // Raised shields are left to vanilla mitigation, and damage types that bypass shields are
        // never passively blocked.
        if (event.getAmount() <= 0.0F || player.isBlocking()
                || event.getSource().is(DamageTypeTags.BYPASSES_SHIELD)) {
            return;
        }

        ItemStack shield = heldShield(player);
        if (shield.isEmpty()) {
            return;
        }
        ShieldTierDefinition.Registered tier = ShieldTierService.tierOf(shield).orElse(null);
        if (tier == null || tier.definition().passiveBlockChance() <= 0.0F) {
            return;
        }

        DamageSource source = event.getSource();
        Entity attacker = source.getEntity();
        // Sourceless damage such as fall damage skips the direction check and can be blocked from
        // any side.
        if (attacker != null && !ShieldMath.isInFront(player.getViewVector(1.0F),
                attacker.position(), player.getEyePosition())) {
            return;
        }

        long now = player.tickCount;
        Long last = LAST_PASSIVE_BLOCK.get(player.getUUID());
        // tickCount restarts for a new player entity, so an older timestamp is ignored
        if (last != null && now >= last && now - last < PASSIVE_BLOCK_COOLDOWN_TICKS) {
            return;
        }
        // Runs after the cooldown check so a roll is only used on an eligible hit.
        if (!ShieldMath.passiveBlockRoll(tier.definition().passiveBlockChance(), level.random.nextDouble())) {
            return;
        }

        // Cooldown starts only on a successful block; misses do not reset it.
        LAST_PASSIVE_BLOCK.put(player.getUUID(), now);
        event.setCanceled(true);
        level.playSound(null, player.blockPosition(), SoundEvents.SHIELD_BLOCK, SoundSource.PLAYERS, 1.0F, 1.0F);
        // Reference comparison is needed because heldShield returns the live stack from whichever
        // hand qualified.
        EquipmentSlot slot = shield == player.getOffhandItem() ? EquipmentSlot.OFFHAND : EquipmentSlot.MAINHAND;
        shield.hurtAndBreak(1, player, slot);
    }

    @SubscribeEvent
    public static void onShieldBlock(LivingShieldBlockEvent event) {
        // Retaliation hurt() can fire another block event within this call; the flag stops it
        // recursing. Hits that no shield blocks are not hit back.
        if (retaliating || !event.getBlocked() || !(event.getEntity() instanceof ServerPlayer player)
                || !(player.level() instanceof ServerLevel level)) {
            return;
        }
        ItemStack shield = heldShield(player);
        ShieldTierDefinition.Registered tier = ShieldTierService.tierOf(shield).orElse(null);
        if (tier == null || tier.definition().blockDamage() <= 0.0F) {
            return;
        }
        Entity attacker = event.getDamageSource().getEntity();
        // Attacker-less and self-inflicted blocks get no retaliation.
        if (attacker == null || attacker == player) {
            return;
        }

        retaliating = true;
        // finally resets the flag even if hurt() throws, or every later retaliation would be
        // skipped.
        try {
            attacker.hurt(player.damageSources().playerAttack(player), tier.definition().blockDamage());
        } finally {
            retaliating = false;
        }
    }

    /**
     * Main hand is checked first, so a shield there wins over one in the off hand.
     */
    private static ItemStack heldShield(ServerPlayer player) {
        ItemStack mainhand = player.getMainHandItem();
        if (ShieldTierService.isShield(mainhand)) {
            return mainhand;
        }
        ItemStack offhand = player.getOffhandItem();
        return ShieldTierService.isShield(offhand) ? offhand : ItemStack.EMPTY;
    }
}
