/*
 * Follows a tamed wolf through a goat horn. Using the horn on one's own wolf removes it and stores
 * it. Blowing the horn brings it back as a new entity with the same UUID, and blowing again stores
 * it. A lethal hit while deployed sends it into a 300 second recovery instead of leaving it dead
 * in the world. The tooltip and blow helpers read the horn's second tooltip line and the newest
 * action bar message, which is how each state is checked. A second test shows that the horn
 * ignores another player's wolf and stays bound to its first wolf.
 */
package com.almedor.hardcoreplus.pet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;

import com.almedor.hardcoreplus.TestWorld;
import com.almedor.hardcoreplus.world.HornSavedData;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import org.junit.jupiter.api.Test;

/** J32: a tamed wolf goes into a goat horn, answers it, and recovers in it instead of dying. */
class PetHornTest {
    private static String tooltip(ServerPlayer player) {
        return player.getMainHandItem().getTooltipLines(Item.TooltipContext.of(player.level()), player, TooltipFlag.NORMAL)
                .get(1).getString();
    }

    private static String blow(ServerPlayer player) {
        // Uses the main-hand item through the game mode as a right-click would, then returns the
        // newest action bar text; it fails if no message was ever sent.
        player.gameMode.useItem(player, player.serverLevel(), player.getMainHandItem(), InteractionHand.MAIN_HAND);
        List<Component> messages = player.getActionBarMessages();
        return messages.get(messages.size() - 1).getString();
    }

    @Test
    void wolfIsCapturedSummonedAndRecoversInTheHorn() {
        ServerPlayer alice = Minecraft.start().startIntegratedWorld(true, false, "Alice");
        ServerLevel level = alice.serverLevel();
        Wolf wolf = TestWorld.tamedWolf(alice);
        wolf.setCustomName(Component.literal("Rex"));
        alice.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.GOAT_HORN));

        alice.interactOn(wolf, InteractionHand.MAIN_HAND);
        assertNull(level.getEntity(wolf.getUUID()));
        assertEquals("Contains: Rex (stored - use to summon)", tooltip(alice));
        // computeIfAbsent returns the saved data already in storage, so this reads the link count
        // the capture wrote.
        assertEquals(1, level.getDataStorage().computeIfAbsent(HornSavedData.FACTORY, HornSavedData.DATA_NAME).linkCount());

        assertEquals("Rex answered the horn", blow(alice));
        Wolf back = (Wolf) level.getEntity(wolf.getUUID());
        // Same UUID but a different object: the summon creates a new wolf entity.
        assertNotSame(wolf, back);
        assertEquals("Contains: Rex (deployed)", tooltip(alice));
        assertEquals("Rex stored in the horn", blow(alice));
        assertNull(level.getEntity(wolf.getUUID()));
        // This third blow deploys Rex again, so the lethal hit below lands on a wolf that is in
        // the world.
        blow(alice);

        level.getEntity(wolf.getUUID()).hurt(level.damageSources().generic(), 1000);
        // The wolf is gone from the level rather than left dead, and the horn starts a 300 second
        // recovery.
        assertNull(level.getEntity(wolf.getUUID()));
        List<Component> messages = alice.getActionBarMessages();
        assertEquals("Rex is recovering (300s)", messages.get(messages.size() - 1).getString());
        // 40 ticks at 20 per second take 2 seconds off, leaving 298.
        TestWorld.tick(alice.getServer(), 40);
        assertEquals("Contains: Rex (recovering, ready in 298s)", tooltip(alice));
        // Blowing during recovery only repeats the countdown and summons nothing.
        assertEquals("Rex is recovering (298s)", blow(alice));
        assertNull(level.getEntity(wolf.getUUID()));

        // 300 * 20 ticks covers the whole recovery, after which the horn shows the wolf as stored
        // again.
        TestWorld.tick(alice.getServer(), 300 * 20);
        assertEquals("Contains: Rex (stored - use to summon)", tooltip(alice));
        assertEquals("Rex answered the horn", blow(alice));
        // The wolf returns at 40 health, not at the health it had when it fell.
        assertEquals(40.0F, ((Wolf) level.getEntity(wolf.getUUID())).getHealth());
    }

    @Test
    void strangersPetAndABoundHornChangeNothing() {
        MinecraftServer server = TestWorld.start(true);
        ServerPlayer alice = TestWorld.join(server, "Alice", 0);
        Wolf bobs = TestWorld.tamedWolf(TestWorld.join(server, "Bob", 0));
        Wolf first = TestWorld.tamedWolf(alice);
        Wolf second = TestWorld.tamedWolf(alice);
        ItemStack horn = new ItemStack(Items.GOAT_HORN);
        alice.setItemInHand(InteractionHand.MAIN_HAND, horn);

        // Bob's wolf is left where it was, and the horn gets no data.
        alice.interactOn(bobs, InteractionHand.MAIN_HAND);
        assertNull(PetHornData.get(horn));
        assertSame(bobs, server.overworld().getEntity(bobs.getUUID()));

        alice.interactOn(first, InteractionHand.MAIN_HAND);
        PetHornData bound = PetHornData.get(horn);
        // The horn is already bound to the first wolf, so using it on the second changes neither
        // the data nor the second wolf.
        alice.interactOn(second, InteractionHand.MAIN_HAND);
        assertEquals(bound, PetHornData.get(horn));
        assertSame(second, server.overworld().getEntity(second.getUUID()));
    }
}
