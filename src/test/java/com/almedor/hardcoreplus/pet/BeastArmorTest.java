/*
 * Checks that an item in a tamed wolf's inventory slot 1 counts as armor when a player hits the
 * wolf, and that fall damage ignores it. The two wolves are tamed the same way and differ only in
 * what slot 1 holds, so the cooked beef wolf gives the unarmored result.
 */
package com.almedor.hardcoreplus.pet;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.almedor.hardcoreplus.TestWorld;
import com.almedor.hardcoreplus.data.ModAttachments;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** J34: armor carried in a tamed wolf's inventory reduces the damage it takes by the game's armor rule. */
class BeastArmorTest {
    /**
     * Slot 1 holds the item under test; a non-armor item in the same slot gives no reduction.
     */
    private static Wolf tamedWolfCarrying(ServerPlayer owner, Item item) {
        Wolf wolf = TestWorld.tamedWolf(owner);
        wolf.getData(ModAttachments.WOLF_INVENTORY.get()).setStackInSlot(1, new ItemStack(item));
        return wolf;
    }

    @Test
    void armorInTheInventoryReducesDamage() {
        MinecraftServer server = TestWorld.start(true);
        ServerPlayer alice = TestWorld.join(server, "Alice", 0);
        Wolf armored = tamedWolfCarrying(alice, Items.IRON_CHESTPLATE);
        Wolf bare = tamedWolfCarrying(alice, Items.COOKED_BEEF);

        alice.attack(armored);
        alice.attack(bare);
        // Defense 6 against 1 damage: 1 * (1 - 5.5 / 25).
        assertEquals(40.0F - 0.78F, armored.getHealth(), 1e-4);
        // The unarmored wolf loses the full 1 point from its 40.
        assertEquals(39.0F, bare.getHealth());

        // Health after the player's hit is the baseline here, so only the 4 fall damage is taken
        // off it.
        armored.hurt(server.overworld().damageSources().fall(), 4.0F);
        assertEquals(40.0F - 0.78F - 4.0F, armored.getHealth(), 1e-4, "fall damage bypasses armor");
    }
}
