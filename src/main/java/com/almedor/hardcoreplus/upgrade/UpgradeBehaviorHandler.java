package com.almedor.hardcoreplus.upgrade;

import com.almedor.hardcoreplus.HardcorePlus;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Server-side upgrade behaviours, driven by {@link LivingDeathEvent} (kills) and
 * {@link PlayerTickEvent.Post} (the slow out-of-combat regen poll).
 *
 * <ul>
 *   <li><b>Renewal</b> — on the held item: +{@value #RENEWAL_HEAL_ON_KILL} HP on a
 *       kill, followed by a {@value #RENEWAL_KILL_COOLDOWN_TICKS}-tick cooldown on that item.
 *       On armor and offhand: a slow out-of-combat regen proc of
 *       {@value #RENEWAL_PROC_HEAL_PER_PIECE} HP per carrying piece every
 *       {@value #RENEWAL_PROC_INTERVAL_TICKS} ticks, skipped if damaged in the last
 *       {@value #RENEWAL_OUT_OF_COMBAT_TICKS} ticks, capped at {@value #RENEWAL_PROC_CAP} HP.</li>
 *   <li><b>Aegis</b> — on the held item, each kill grants the wielder
 *       {@value #AEGIS_ABSORPTION_TICKS} ticks of Absorption I, followed by a
 *       {@value #AEGIS_KILL_COOLDOWN_TICKS}-tick cooldown on that item.</li>
 * </ul>
 *
 * <p>Kill procs use the player's item cooldowns, so an item on cooldown grants neither.</p>
 */
public final class UpgradeBehaviorHandler {

	private UpgradeBehaviorHandler() {}

	// ---- Renewal ----
	/** HP granted per kill while wielding Renewal. */
	private static final double RENEWAL_HEAL_ON_KILL = 2.0;
	/** Item cooldown after a Renewal kill-heal. */
	private static final int RENEWAL_KILL_COOLDOWN_TICKS = 100; // 5 seconds
	/** HP per proc, per armor/offhand piece carrying Renewal, out of combat. */
	private static final double RENEWAL_PROC_HEAL_PER_PIECE = 0.5;
	/** Cap on the passive heal per proc. */
	private static final double RENEWAL_PROC_CAP = 2.0;
	/** Passive proc cadence: once every 10 seconds. */
	private static final int RENEWAL_PROC_INTERVAL_TICKS = 200;
	/** Must have gone this long without taking damage to passively regen. */
	private static final int RENEWAL_OUT_OF_COMBAT_TICKS = 100; // 5 seconds

	// ---- Aegis ----
	/** Absorption I duration per Aegis proc. */
	private static final int AEGIS_ABSORPTION_TICKS = 100; // 5 seconds
	/** Per-item cooldown gating Aegis procs. */
	private static final int AEGIS_KILL_COOLDOWN_TICKS = 1200; // 60 seconds

	/** Tick count at which each player last took damage (drives the out-of-combat gate). */
	private static final Map<UUID, Long> LAST_DAMAGE_TICK = new ConcurrentHashMap<>();

	public static void register() {
		NeoForge.EVENT_BUS.register(UpgradeBehaviorHandler.class);
	}

	/** A player kill with Renewal or Aegis on the held item. */
	@SubscribeEvent
	public static void onLivingDeath(LivingDeathEvent event) {
		// Kill procs run on the server only, since heals and cooldowns are server state.
		if (event.getEntity().level().isClientSide()) return;
		if (!(event.getSource().getEntity() instanceof ServerPlayer killer)) return;
		if (event.getEntity() == killer) return; // self-inflicted / suicide, not a kill

		ItemStack held = killer.getMainHandItem();
		// The cooldown belongs to the item type, so every stack of that item shares it, not just
		// the upgraded stack.
		if (held.isEmpty() || killer.getCooldowns().isOnCooldown(held.getItem())) return;

		UpgradeData data = UpgradeData.get(held);
		// Renewal takes priority: an item with both upgrades only ever triggers Renewal.
		if (data.has(HardcorePlus.modId("renewal"))) {
			killer.heal((float) RENEWAL_HEAL_ON_KILL);
			killer.getCooldowns().addCooldown(held.getItem(), RENEWAL_KILL_COOLDOWN_TICKS);
		} else if (data.has(HardcorePlus.modId("aegis"))) {
			killer.addEffect(new MobEffectInstance(MobEffects.ABSORPTION, AEGIS_ABSORPTION_TICKS, 0));
			killer.getCooldowns().addCooldown(held.getItem(), AEGIS_KILL_COOLDOWN_TICKS);
		}
	}

	/** Record "last hurt" for the Renewal out-of-combat gate. */
	@SubscribeEvent
	public static void onLivingDamage(LivingDamageEvent.Post event) {
		if (event.getEntity() instanceof ServerPlayer player) {
			// tickCount is per entity and starts again when the player entity is recreated, so
			// stored values can be higher than the current count; the map is never cleared.
			LAST_DAMAGE_TICK.put(player.getUUID(), (long) player.tickCount);
		}
	}

	/** The slow Renewal out-of-combat regen poll (every 10 seconds). */
	@SubscribeEvent
	public static void onPlayerTick(PlayerTickEvent.Post event) {
		if (!(event.getEntity() instanceof ServerPlayer player)) return;
		// Procs fall on tickCount multiples of 200, not 200 ticks after the last proc.
		if (player.tickCount % RENEWAL_PROC_INTERVAL_TICKS != 0) return;
		if (player.isDeadOrDying()) return;

		// Out-of-combat gate: no damage in the last N ticks.
		Long lastHurt = LAST_DAMAGE_TICK.get(player.getUUID());
		// A player with no recorded damage counts as out of combat; a stale value above tickCount
		// comes from an earlier player entity and is ignored.
		if (lastHurt != null && lastHurt <= player.tickCount
				&& (player.tickCount - lastHurt) < RENEWAL_OUT_OF_COMBAT_TICKS) return;

		// Skip when (nearly) at full health.
		if (player.getHealth() >= player.getMaxHealth() - 0.5F) return;

		int stacks = countUpgrades(player, HardcorePlus.modId("renewal"));
		if (stacks <= 0) return;

		// Four armor pieces plus offhand at 0.5 each gives 2.5, capped to 2.0; at most five pieces
		// can count.
		double heal = Math.min(RENEWAL_PROC_HEAL_PER_PIECE * stacks, RENEWAL_PROC_CAP);
		player.heal((float) heal);
	}

	/** Counts how many armor slots plus the offhand slot carry {@code upgradeId}. */
	private static int countUpgrades(ServerPlayer player, ResourceLocation upgradeId) {
		int count = 0;
		Inventory inv = player.getInventory();
		// Only armor and offhand are checked; the main hand is covered by the kill proc instead.
		for (ItemStack armor : inv.armor) {
			if (UpgradeData.get(armor).has(upgradeId)) count++;
		}
		if (UpgradeData.get(inv.offhand.get(0)).has(upgradeId)) count++;
		return count;
	}
}
