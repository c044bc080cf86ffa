package com.almedor.hardcoreplus.pet;

import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.items.SlotItemHandler;

/** The four wolf slots over the wolf's ItemStackHandler, then the player's inventory and hotbar. */
public class WolfInventoryMenu extends AbstractContainerMenu {
    public static final int WOLF_SLOTS = 4;

    /** Null on the client, whose slots the server fills through the menu sync. */
    private final Wolf wolf;

    public WolfInventoryMenu(int id, Inventory playerInventory) {
        // An empty handler of the same size, so the client's slot indexes match the server's.
        this(id, playerInventory, new ItemStackHandler(WOLF_SLOTS), null);
    }

    public WolfInventoryMenu(int id, Inventory playerInventory, ItemStackHandler inventory, Wolf wolf) {
        super(ModMenus.WOLF_INVENTORY.get(), id);
        this.wolf = wolf;
        for (int i = 0; i < WOLF_SLOTS; i++) {
            // Menu slots 0 to 3, at x 53, 71, 89 and 107.
            addSlot(new SlotItemHandler(inventory, i, 53 + i * 18, 20));
        }
        for (int row = 0; row < 3; row++) {
            for (int col = 0; col < 9; col++) {
                // Menu slots 4 to 30 map to player inventory indexes 9 to 35.
                addSlot(new Slot(playerInventory, 9 + row * 9 + col, 8 + col * 18, 51 + row * 18));
            }
        }
        for (int col = 0; col < 9; col++) {
            // Menu slots 31 to 39 are the hotbar, inventory indexes 0 to 8, placed 4 pixels below
            // the last row.
            addSlot(new Slot(playerInventory, col, 8 + col * 18, 109));
        }
    }

    /** Shift-click moves between the wolf's slots and the player's inventory. */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) return ItemStack.EMPTY;
        ItemStack stack = slot.getItem();
        ItemStack original = stack.copy();
        // From the wolf, the player range is filled from its end, hotbar first. moveItemStackTo
        // shrinks the stack in place.
        boolean moved = index < WOLF_SLOTS
                ? moveItemStackTo(stack, WOLF_SLOTS, slots.size(), true)
                : moveItemStackTo(stack, 0, WOLF_SLOTS, false);
        // A non-empty result makes the caller repeat the move, so EMPTY is returned once nothing
        // moved.
        if (!moved) return ItemStack.EMPTY;
        if (stack.isEmpty()) {
            slot.set(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        return original;
    }

    /** Closes once the wolf is gone (dead, or put in a horn), no longer the player's, or far away. */
    @Override
    public boolean stillValid(Player player) {
        // 64.0 is 8 blocks squared. On the client, with no wolf, closing is left to the server.
        return wolf == null
                || (wolf.isAlive() && wolf.isOwnedBy(player) && player.distanceToSqr(wolf) <= 64.0);
    }
}
