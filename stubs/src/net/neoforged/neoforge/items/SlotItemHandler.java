// Stand-in for NeoForge's SlotItemHandler (not the real loader): a menu slot over one index of an ItemStackHandler.
package net.neoforged.neoforge.items;

import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
	private final ItemStackHandler itemHandler;
	private final int index;

	// No Container behind it: every method that would reach one goes to the handler instead.
	public SlotItemHandler(ItemStackHandler itemHandler, int index, int xPosition, int yPosition) {
		super(null, index, xPosition, yPosition);
		this.itemHandler = itemHandler;
		this.index = index;
	}

	/**
	 * Takes any non-empty stack; NeoForge also asks the handler's isItemValid.
	 */
	@Override
	public boolean mayPlace(ItemStack stack) { return !stack.isEmpty(); }

	@Override
	public ItemStack getItem() { return itemHandler.getStackInSlot(index); }

	@Override
	public void set(ItemStack stack) { itemHandler.setStackInSlot(index, stack); }

	@Override
	public void setChanged() { }

	@Override
	public int getMaxStackSize(ItemStack stack) { return Math.min(itemHandler.getSlotLimit(index), stack.getMaxStackSize()); }

	@Override
	public ItemStack remove(int amount) {
		ItemStack taken = getItem().split(amount);
		if (getItem().isEmpty()) set(ItemStack.EMPTY);
		return taken;
	}
}
