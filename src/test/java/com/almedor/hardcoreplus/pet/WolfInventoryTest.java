/*
 * Checks the wolf inventory from the owner's side. A sneaking non-owner opens nothing. The
 * sneaking owner opens the client screen and moves a chestplate from their inventory into the
 * wolf's slot 0 with two clicks. That item stays with the wolf through a horn capture, a summon,
 * and a lethal hit that sends it back to the horn. A wolf with no horn link instead drops its
 * inventory on death and is left with an empty slot 0.
 */
package com.almedor.hardcoreplus.pet;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.almedor.hardcoreplus.TestWorld;
import com.almedor.hardcoreplus.client.screen.WolfInventoryScreen;
import com.almedor.hardcoreplus.data.ModAttachments;

import java.util.stream.StreamSupport;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** J33: a tamed wolf's four-slot inventory opens for its owner, goes with the wolf into its horn and drops on death. */
class WolfInventoryTest {
    /**
     * Works on any entity so callers can pass a wolf looked up by UUID, which matters after a
     * summon creates a new entity.
     */
    private static Item slot0(Entity wolf) {
        return wolf.getData(ModAttachments.WOLF_INVENTORY.get()).getStackInSlot(0).getItem();
    }

    private static boolean dropped(ServerLevel level, Item item) {
        // True when any item entity in the level holds the item, whatever its count or position.
        return StreamSupport.stream(level.getAllEntities().spliterator(), false)
                .anyMatch(e -> e instanceof ItemEntity drop && drop.getItem().is(item));
    }

    @Test
    void ownerOpensWolfCompanionWhichStaysWithTheWolfAndDropsOnDeath() {
        Minecraft mc = Minecraft.start();
        ServerPlayer alice = mc.startIntegratedWorld(true, false, "Alice");
        ServerPlayer bob = TestWorld.join(alice.getServer(), "Bob", 0);
        ServerLevel level = alice.serverLevel();
        Wolf wolf = TestWorld.tamedWolf(alice);
        // Both players sneak, because the sneak-use on a wolf is what opens its inventory here.
        bob.setShiftKeyDown(true);
        alice.setShiftKeyDown(true);

        bob.interactOn(wolf, InteractionHand.MAIN_HAND);
        assertNull(bob.containerMenu);
        // Slot 9 is the first main inventory slot above the hotbar. The two clicks below move this
        // stack into the wolf's slot 0, as the asserts after them show.
        alice.getInventory().setItem(9, new ItemStack(Items.IRON_CHESTPLATE));
        alice.interactOn(wolf, InteractionHand.MAIN_HAND);
        WolfInventoryScreen screen = (WolfInventoryScreen) mc.screen;
        assertEquals("Wolf Companion", screen.getTitle().getString());
        screen.mouseClicked(134, 105, 0);
        screen.mouseClicked(179, 74, 0);
        assertEquals(Items.IRON_CHESTPLATE, slot0(wolf));
        assertTrue(alice.getInventory().getItem(9).isEmpty());
        mc.setScreen(null);

        alice.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.GOAT_HORN));
        // Using the horn on the wolf stores it, and using the horn again summons it as a new
        // entity, so slot 0 is then read through the UUID lookup.
        alice.interactOn(wolf, InteractionHand.MAIN_HAND);
        alice.gameMode.useItem(alice, level, alice.getMainHandItem(), InteractionHand.MAIN_HAND);
        assertEquals(Items.IRON_CHESTPLATE, slot0(level.getEntity(wolf.getUUID())));
        // This wolf is linked to the horn, so the lethal hit sends it back there and the
        // chestplate does not drop.
        level.getEntity(wolf.getUUID()).hurt(level.damageSources().generic(), 1000);
        assertFalse(dropped(level, Items.IRON_CHESTPLATE), "a pet that goes back to its horn keeps its inventory");

        // This wolf is tamed but never stored in a horn, so the lethal hit kills it normally.
        Wolf stray = TestWorld.tamedWolf(alice);
        stray.getData(ModAttachments.WOLF_INVENTORY.get()).setStackInSlot(0, new ItemStack(Items.COOKED_BEEF));
        stray.hurt(level.damageSources().generic(), 1000);
        assertTrue(stray.isRemoved());
        assertTrue(dropped(level, Items.COOKED_BEEF));
        // The dead wolf's slot 0 is emptied, so the beef exists only as the dropped item.
        assertEquals(Items.AIR, slot0(stray));
    }
}
