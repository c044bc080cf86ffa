/*
 * Builds a StatsBookSummary from the player's stats attachment, the world's preset and the
 * overworld day count, then sends it to that player in an OpenStatsBookPayload. openFor does this
 * for any caller. onUse repeats the same steps when a server player right-clicks with a main-hand
 * item that carries the stats book component, then cancels the event.
 */
package com.almedor.hardcoreplus.player;

import com.almedor.hardcoreplus.config.PresetDefinition;
import com.almedor.hardcoreplus.config.Presets;
import com.almedor.hardcoreplus.config.RuleManager;
import com.almedor.hardcoreplus.data.ModDataComponents;
import com.almedor.hardcoreplus.network.payload.OpenStatsBookPayload;
import com.almedor.hardcoreplus.world.HardcorePlusSavedData;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.network.PacketDistributor;

/** Server side of the Chronicle: assembles the summary and gates opening on holding the item. */
public final class StatsBookHandler {
    private StatsBookHandler() {}

    public static void register() {
        NeoForge.EVENT_BUS.register(StatsBookHandler.class);
    }

    public static void openFor(ServerPlayer player) {
        PlayerHardcoreStats stats = PlayerStatsManager.stats(player);
        HardcorePlusSavedData savedData = RuleManager.data(player.serverLevel());
        // When the stored preset id matches no known preset, the raw id is shown in place of a
        // display name.
        PresetDefinition preset = Presets.byId(savedData.presetId());
        // Dividing by 24,000 ticks per day rounds down, so 50,000 ticks gives day 2; the overworld
        // clock is used whichever level the player is in.
        long days = player.server.overworld().getDayTime() / 24_000L;
        StatsBookSummary summary = new StatsBookSummary(
                stats, preset != null ? preset.displayName() : savedData.presetId(), days);
        PacketDistributor.sendToPlayer(player, new OpenStatsBookPayload(summary));
    }

    public static boolean isChronicle(ItemStack stack) {
        // Only the presence of the component is checked, not the version it holds.
        return stack.has(ModDataComponents.STATS_BOOK.get());
    }

    @SubscribeEvent
    public static void onUse(PlayerInteractEvent.RightClickItem event) {
        if (event.getLevel().isClientSide()) return;
        if (!(event.getEntity() instanceof ServerPlayer player)) return;
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        if (!isChronicle(event.getItemStack())) return;

        PlayerHardcoreStats stats = PlayerStatsManager.stats(player);
        HardcorePlusSavedData savedData = RuleManager.data(player.serverLevel());
        PresetDefinition preset = Presets.byId(savedData.presetId());
        long days = player.server.overworld().getDayTime() / 24_000L;
        StatsBookSummary summary = new StatsBookSummary(
                stats, preset != null ? preset.displayName() : savedData.presetId(), days);
        PacketDistributor.sendToPlayer(player, new OpenStatsBookPayload(summary));
        // Cancelling is done after sending, so the item's normal right-click handling does not
        // also run.
        event.setCanceled(true);
    }
}
