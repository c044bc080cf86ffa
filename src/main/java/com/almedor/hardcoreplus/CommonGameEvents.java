package com.almedor.hardcoreplus;

import com.almedor.hardcoreplus.config.RuleManager;
import com.almedor.hardcoreplus.food.FoodQualityRegistry;
import com.almedor.hardcoreplus.item.ItemStatRegistry;
import com.almedor.hardcoreplus.mob.affix.AffixRegistry;
import com.almedor.hardcoreplus.network.NetworkRegistration;
import com.almedor.hardcoreplus.shield.ShieldTierRegistry;
import com.almedor.hardcoreplus.upgrade.UpgradeRegistry;
import com.almedor.hardcoreplus.world.HardcorePlusSavedData;
import com.almedor.hardcoreplus.world.PendingWorldRules;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.AddReloadListenerEvent;
import net.neoforged.neoforge.event.entity.player.PlayerEvent;
import net.neoforged.neoforge.event.server.ServerStartedEvent;

/**
 * Cross-cutting server/player lifecycle listeners: applying pending world setup,
 * pushing config to joining clients, and registering datapack reload listeners.
 */
public final class CommonGameEvents {
    private CommonGameEvents() {}

    // Apply any pending world setup, then log the active state.
    @SubscribeEvent
    public static void onServerStarted(ServerStartedEvent event) {
        // Runs before the saved data is read so the logged state already includes any pending
        // world setup.
        PendingWorldRules.applyIfFresh(event.getServer());
        // Rule data is always read from the overworld, so every dimension shares one rule set and
        // one kill count.
        HardcorePlusSavedData data = RuleManager.data(event.getServer().overworld());
        HardcorePlus.LOGGER.info("[Hardcore Plus] World rules: preset='{}' threatOverride={} dragonKills={} witherKills={} rules={}", data.presetId(), data.threatOverride(), data.dragonKills(), data.witherKills(), data.rules());
    }

    // Push the server's rule set to every joining client.
    @SubscribeEvent
    public static void onPlayerLoggedIn(PlayerEvent.PlayerLoggedInEvent event) {
        // Only server-side player instances can be sent packets; other entity types are ignored.
        if (event.getEntity() instanceof ServerPlayer player) {
            NetworkRegistration.sendRulesTo(player);
        }
    }

    // Datapack listeners: all reloadable registries rebuild on every reload.
    @SubscribeEvent
    public static void onAddReloadListeners(AddReloadListenerEvent event) {
        // Each reload creates fresh listener instances, so every registry rebuilds from the
        // current datapacks rather than keeping stale entries.
        event.addListener(new AffixRegistry.ReloadListener());
        event.addListener(new ItemStatRegistry.ReloadListener());
        event.addListener(new UpgradeRegistry.ReloadListener());
        event.addListener(new ShieldTierRegistry.ReloadListener());
        event.addListener(new FoodQualityRegistry.ReloadListener());
    }
}
