/*
 * Checks the chronicle book. A single book in a one-row grid crafts it, while two books or the
 * chronicle itself craft nothing. Using the chronicle sends the holder an OpenStatsBookPayload
 * summary with the preset name, world days and their stats. A plain book sends nothing, and a
 * RequestStatsBookPayload sent from a client connection gets the same summary back to that player.
 * lastBook reads the newest recorded packet, so each check must come right after the call that
 * sends it.
 */
package com.almedor.hardcoreplus.player;

import static com.almedor.hardcoreplus.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import com.almedor.hardcoreplus.network.payload.OpenStatsBookPayload;
import com.almedor.hardcoreplus.network.payload.RequestStatsBookPayload;

import java.util.List;
import java.util.UUID;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeType;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class ChronicleTest {
    private static ItemStack craft(MinecraftServer server, ItemStack... grid) {
        // The grid is as wide as the stacks given and one row tall, so one book makes a 1x1 grid
        // and two books a 2x1; with no matching recipe the result is EMPTY.
        CraftingInput input = CraftingInput.of(grid.length, 1, List.of(grid));
        return server.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, input, server.overworld())
                .map(r -> r.value().assemble(input, server.registryAccess())).orElse(ItemStack.EMPTY);
    }

    private static StatsBookSummary lastBook() {
        List<PacketDistributor.Sent> sent = PacketDistributor.sent();
        // Casts the newest sent payload; it throws if that packet is not the stats book payload.
        return ((OpenStatsBookPayload) sent.get(sent.size() - 1).payload()).summary();
    }

    @Test
    void craftedChronicleOpensTheHoldersSummary() {
        MinecraftServer server = start(true);
        ServerPlayer alice = join(server, "Alice", 0);
        console(server, "hardcoreplus preset hell");
        // 48000 ticks at 24000 per day give a worldDays of 2.
        tick(server, 48_000);
        ItemStack chronicle = craft(server, new ItemStack(Items.BOOK));
        assertEquals("Hardcore Plus Chronicle", chronicle.getHoverName().getString());
        assertTrue(craft(server, new ItemStack(Items.BOOK), new ItemStack(Items.BOOK)).isEmpty());
        // A copy is crafted so the chronicle itself stays intact for the use below.
        assertTrue(craft(server, chronicle.copy()).isEmpty());

        alice.setItemInHand(InteractionHand.MAIN_HAND, chronicle);
        alice.gameMode.useItem(alice, alice.level(), chronicle, InteractionHand.MAIN_HAND);
        StatsBookSummary summary = lastBook();
        assertEquals("Hardcore Hell", summary.presetName());
        assertEquals(2, summary.worldDays());
        assertEquals(PlayerStatsManager.stats(alice), summary.stats());

        // Packets are counted before the plain book use, so an unchanged count means nothing was
        // sent.
        int count = PacketDistributor.sent().size();
        ItemStack book = new ItemStack(Items.BOOK);
        alice.setItemInHand(InteractionHand.MAIN_HAND, book);
        alice.gameMode.useItem(alice, alice.level(), book, InteractionHand.MAIN_HAND);
        assertEquals(count, PacketDistributor.sent().size(), "a plain book opens nothing");

        // The client connection names Alice, so the server handles the request below as hers.
        PacketDistributor.setClientConnection(new PacketDistributor.ClientConnection() {
            public UUID playerId() { return alice.getUUID(); }
            public Player clientPlayer() { return null; }
        });
        PacketDistributor.sendToServer(RequestStatsBookPayload.INSTANCE);
        // The reply is the first packet after the counted ones, and it goes to Alice.
        assertEquals(alice.getUUID(), PacketDistributor.sent().get(count).target());
        assertEquals("Hardcore Hell", lastBook().presetName());
    }
}
