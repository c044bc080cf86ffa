package com.almedor.hardcoreplus.player;

import com.almedor.hardcoreplus.HardcorePlus;
import com.almedor.hardcoreplus.config.RuleManager;
import com.almedor.hardcoreplus.config.WorldRules;
import com.almedor.hardcoreplus.data.ModAttachments;
import com.almedor.hardcoreplus.rarity.ThreatCalculator;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * The downed (knockdown) system: a player who would die while another living, non-downed player
 * is in the same level is knocked down instead, with a bleedout timer that shortens with the local
 * threat. Another player can revive them by shift-using them for a few seconds; if the bleedout
 * expires they die. With the rule disabled, or in a non-hardcore world when a hardcore world is
 * required, deaths are vanilla.
 */
public final class DownedHandler {
    /** Health a downed player is left with. */
    private static final float DOWNED_HEALTH_FLOOR = 1.0F;
    /** Health restored on revive. */
    private static final float REVIVE_HEALTH = 10.0F;
    /** Ticks of shift-holding needed to complete a revive (3 seconds). */
    private static final int REVIVE_CHANNEL_TICKS = 60;
    /**
     * Compared with distanceToSqr, so the revive range is 3 blocks; squaring avoids a square root
     * each tick.
     */
    private static final double MAX_REVIVE_DISTANCE_SQR = 3.0 * 3.0;

    private DownedHandler() {}

    /**
     * Keyed by reviver UUID, so one reviver holds at most one channel at a time; several revivers
     * may target the same player. Entries are removed only by tickReviveChannels.
     */
    private static final Map<UUID, Channel> CHANNELS = new HashMap<>();

    /**
     * endTick is in the reviver's own tickCount, not level game time, so it is compared only
     * against that reviver's tickCount.
     */
    private record Channel(UUID target, long endTick) {}

    public static void register() {
        NeoForge.EVENT_BUS.register(DownedHandler.class);
    }

    /**
     * True only when the downed rule is on and, if the rules require it, the level is hardcore.
     */
    private static boolean systemActive(ServerPlayer player) {
        WorldRules rules = RuleManager.rules(player.serverLevel());
        return rules.downedEnabled()
                && (!rules.requireHardcoreWorld()
                        || player.level().getLevelData().isHardcore());
    }

    private static DownedState state(ServerPlayer player) {
        return player.getData(ModAttachments.DOWNED_DATA.get());
    }

    /**
     * Counts any other living player in the same level who is not downed, regardless of distance.
     */
    private static boolean rescuerAvailable(ServerPlayer victim) {
        return victim.serverLevel().players().stream()
                .anyMatch(other -> other != victim && other.isAlive() && !state(other).downed());
    }

    /** Cancels the lethal hit and knocks the player down. An already downed player is kept alive
     * until the bleedout expires; with no possible rescuer in the level the death goes through. */
    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (!systemActive(player)) return;
        // Damage that bypasses invulnerability always kills, even when the player is already
        // downed.
        if (event.getSource().is(DamageTypeTags.BYPASSES_INVULNERABILITY)) return;

        DownedState state = state(player);
        if (state.downed()) {
            // Already downed and hit again: only let that final blow through once the bleedout
            // has actually expired (tickDowned applies the kill itself).
            if (player.level().getGameTime() >= state.bleedoutEndGameTime()) return;
            // Cancelling the death is not enough on its own: health is reset to the floor so the
            // player is left standing instead of at zero.
            event.setCanceled(true);
            player.setHealth(DOWNED_HEALTH_FLOOR);
            return;
        }

        // With no rescuer nobody could revive, so the player dies normally.
        if (!rescuerAvailable(player)) return;  // alone — die properly, no knockdown

        WorldRules rules = RuleManager.rules(player.serverLevel());
        double threat = ThreatCalculator.compute(player.serverLevel(), player.blockPosition());
        double seconds = DownedMath.effectiveBleedoutSeconds(rules.bleedoutSeconds(), threat);
        long gameTime = player.level().getGameTime();

        // Bleedout is stored as an absolute game time; for example, 30 effective seconds at game
        // time 1000 gives an end of 1600.
        player.setData(
                ModAttachments.DOWNED_DATA.get(),
                DownedState.active(gameTime + (long) (seconds * 20)));
        event.setCanceled(true);
        player.setHealth(DOWNED_HEALTH_FLOOR);
        player.setData(
                ModAttachments.PLAYER_STATS.get(),
                PlayerStatsManager.stats(player).withDowned());
        // The shown seconds are truncated, so 22.5 is displayed as 22.
        player.sendSystemMessage(Component.translatable(
                "message.hixxys_hardcore_plus.downed", (int) seconds));
        HardcorePlus.LOGGER.info("[Hardcore Plus] {} downed ({}s bleedout)",
                player.getName().getString(), (int) seconds);
    }

    /** While downed, any further damage that would kill is clamped so it leaves the player
     * exactly at the downed floor; the real death comes from {@link #tickDowned} once the
     * bleedout expires. */
    @SubscribeEvent
    public static void onIncomingDamage(LivingDamageEvent.Pre event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        DownedState state = state(player);
        if (!state.downed()) return;
        // Once the bleedout has expired, let the fatal blow through.
        if (player.level().getGameTime() >= state.bleedoutEndGameTime()) return;
        // Only lethal hits are reduced; smaller damage passes unchanged. For example, at 1.0
        // health a 5-point hit becomes 0.
        if (event.getNewDamage() >= player.getHealth()) {
            event.setNewDamage(Math.max(0, player.getHealth() - DOWNED_HEALTH_FLOOR));
        }
    }

    /** Per-tick (20Hz): downed status effects + the bleedout countdown, and revive channeling. */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Both downed targets and revivers run here, so each player ticks only their own channel.
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        DownedState state = state(player);
        if (state.downed()) {
            tickDowned(player, state);
        }
        tickReviveChannels(player);
    }

    private static void tickDowned(ServerPlayer player, DownedState state) {
        ServerLevel level = player.serverLevel();
        long now = level.getGameTime();

        // Float.MAX_VALUE with genericKill is meant to overwhelm the remaining health;
        // onIncomingDamage and onDeath stop intercepting at this same time.
        if (now >= state.bleedoutEndGameTime()) {
            // Bleedout expired: kill the player.
            player.hurt(level.damageSources().genericKill(), Float.MAX_VALUE);
            return;
        }

        // Uses tickCount, so the refresh phase depends on the player and not on the bleedout
        // start.
        if (player.tickCount % 20 == 0) {  // re-apply effects roughly every second
            long secondsLeft = Math.max(0, (state.bleedoutEndGameTime() - now) / 20);
            // Duration covers the remaining bleedout but is never under 60 ticks, so effects
            // outlast the next one-second refresh.
            applyDownedEffects(
                    player, (int) Math.max(60, state.bleedoutEndGameTime() - now));
            player.displayClientMessage(
                    Component.translatable("message.hixxys_hardcore_plus.bleedout", secondsLeft),
                    true);  // action bar
        }
    }

    private static void applyDownedEffects(ServerPlayer player, int durationTicks) {
        // Effects are ambient and hidden from particles; the amplifiers are zero-based, so 4 is
        // level V.
        player.addEffect(
                new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, durationTicks, 4, true, false));
        player.addEffect(
                new MobEffectInstance(MobEffects.WEAKNESS, durationTicks, 3, true, false));
        player.addEffect(
                new MobEffectInstance(MobEffects.DIG_SLOWDOWN, durationTicks, 3, true, false));
        player.addEffect(
                new MobEffectInstance(MobEffects.JUMP, durationTicks, 250, true, false));  // can't jump
    }

    @SubscribeEvent
    public static void onInteract(PlayerInteractEvent.EntityInteractSpecific event) {
        // Revives are tracked only on the server; the client event is ignored.
        if (event.getLevel().isClientSide()) return;
        if (!(event.getEntity() instanceof ServerPlayer reviver)) return;
        if (!reviver.isShiftKeyDown()
                || event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }
        if (!(event.getLevel() instanceof ServerLevel)) return;
        if (!(event.getTarget() instanceof ServerPlayer target)) return;
        if (!state(target).downed()) return;
        if (state(reviver).downed()) {
            reviver.displayClientMessage(
                    Component.translatable("message.hixxys_hardcore_plus.revive_self_downed"),
                    true);
            return;
        }
        // A reviver already channelling cannot restart or switch targets until the current channel
        // ends.
        if (CHANNELS.containsKey(reviver.getUUID())) return;

        // Cancelling stops the normal entity interaction from also firing on the shift-use.
        event.setCanceled(true);
        CHANNELS.put(
                reviver.getUUID(), new Channel(target.getUUID(), reviver.tickCount + REVIVE_CHANNEL_TICKS));
        reviver.displayClientMessage(
                Component.translatable("message.hixxys_hardcore_plus.revive_channel"), true);
    }

    private static void tickReviveChannels(ServerPlayer reviver) {
        Channel channel = CHANNELS.get(reviver.getUUID());
        if (channel == null) return;

        // Any broken condition ends the channel: the target is gone or dead, the target was
        // revived by someone else, the reviver let go of shift, died, or moved over 3 blocks away.
        if (!(reviver.serverLevel().getEntity(channel.target()) instanceof ServerPlayer target)
                || !target.isAlive()
                || !state(target).downed()
                || !reviver.isShiftKeyDown()
                || !reviver.isAlive()
                || reviver.distanceToSqr(target) > MAX_REVIVE_DISTANCE_SQR) {
            CHANNELS.remove(reviver.getUUID());
            reviver.displayClientMessage(
                    Component.translatable("message.hixxys_hardcore_plus.revive_interrupted"),
                    true);
            return;
        }
        if (reviver.tickCount >= channel.endTick()) {
            CHANNELS.remove(reviver.getUUID());
            completeRevive(reviver, target);
            return;
        }
        // Rounded up for display, so 1 to 20 ticks left shows as 1 second.
        long remaining = (channel.endTick() - reviver.tickCount) / 20 + 1;
        reviver.displayClientMessage(
                Component.translatable(
                        "message.hixxys_hardcore_plus.revive_progress",
                        target.getName(), remaining),
                true);
    }

    private static void completeRevive(ServerPlayer reviver, ServerPlayer target) {
        // Clearing the state first means later damage goes through normally again.
        target.setData(ModAttachments.DOWNED_DATA.get(), DownedState.CLEAR);
        target.setHealth(REVIVE_HEALTH);
        target.removeEffect(MobEffects.MOVEMENT_SLOWDOWN);
        target.removeEffect(MobEffects.WEAKNESS);
        target.removeEffect(MobEffects.DIG_SLOWDOWN);
        target.removeEffect(MobEffects.JUMP);
        target.addEffect(
                new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 100, 0, false, true));  // 5s
        reviver.setData(
                ModAttachments.PLAYER_STATS.get(),
                PlayerStatsManager.stats(reviver).withRevivePerformed());
        target.sendSystemMessage(Component.translatable(
                "message.hixxys_hardcore_plus.revived_by", reviver.getName()));
    }
}
