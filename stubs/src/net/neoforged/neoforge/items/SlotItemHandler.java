// Stand-in for NeoForge's SlotItemHandler (not the real loader): a menu slot over one index of an IItemHandler.
package net.neoforged.neoforge.items;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public class SlotItemHandler extends Slot {
	private static final Container EMPTY = new Container() {
		@Override public int getContainerSize() { return 0; }
		@Override public boolean isEmpty() { return true; }
		@Override public ItemStack getItem(int slot) { return ItemStack.EMPTY; }
		@Override public ItemStack removeItem(int slot, int amount) { return ItemStack.EMPTY; }
		@Override public ItemStack removeItemNoUpdate(int slot) { return ItemStack.EMPTY; }
		@Override public void setItem(int slot, ItemStack stack) { }
		@Override public void setChanged() { }
		@Override public boolean stillValid(Player player) { return true; }
		@Override public void clearContent() { }
	};

	private final IItemHandler itemHandler;
	private final int index;

	public SlotItemHandler(IItemHandler itemHandler, int index, int xPosition, int yPosition) {
		super(EMPTY, index, xPosition, yPosition);
		this.itemHandler = itemHandler;
		this.index = index;
	}

	@Override
	public boolean mayPlace(ItemStack stack) { return !stack.isEmpty() && itemHandler.isItemValid(index, stack); }

	@Override
	public ItemStack getItem() { return itemHandler.getStackInSlot(index); }

	@Override
	public void set(ItemStack stack) {
		((IItemHandlerModifiable) itemHandler).setStackInSlot(index, stack);
		setChanged();
	}

	public void initialize(ItemStack stack) { set(stack); }

	@Override
	public void setChanged() { }

	@Override
	public int getMaxStackSize() { return itemHandler.getSlotLimit(index); }

	@Override
	public int getMaxStackSize(ItemStack stack) { return Math.min(getMaxStackSize(), stack.getMaxStackSize()); }

	@Override
	public boolean mayPickup(Player player) { return !itemHandler.extractItem(index, 1, true).isEmpty(); }

	@Override
	public ItemStack remove(int amount) { return itemHandler.extractItem(index, amount, false); }

	public IItemHandler getItemHandler() { return itemHandler; }

	@Override
	public boolean isSameInventory(Slot other) { return other instanceof SlotItemHandler s && s.getItemHandler() == itemHandler; }
}
