// Stand-in for the game's AbstractContainerMenu (not the real game): slots, the carried stack, slot clicks (pick up, place, shift-move) and the move helper.
package net.minecraft.world.inventory;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	public final NonNullList<Slot> slots = NonNullList.create();
	private final MenuType<?> menuType;
	public final int containerId;
	private ItemStack carried = ItemStack.EMPTY;

	protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.containerId = containerId;
	}

	public MenuType<?> getType() { return menuType; }

	protected Slot addSlot(Slot slot) {
		slot.index = slots.size();
		slots.add(slot);
		return slot;
	}

	public abstract ItemStack quickMoveStack(Player player, int index);

	public abstract boolean stillValid(Player player);

	public ItemStack getCarried() { return carried; }

	/**
	 * Unlike the game, which acts only for a server player and drops the carried stack when the
	 * player is dead or gone, this always adds it to the inventory.
	 */
	public void removed(Player player) {
		if (!carried.isEmpty()) player.getInventory().add(carried);
		carried = ItemStack.EMPTY;
	}

	public void copyStateFrom(AbstractContainerMenu other) {
		for (int i = 0; i < Math.min(slots.size(), other.slots.size()); i++) {
			ItemStack theirs = other.slots.get(i).getItem();
			if (!ItemStack.matches(slots.get(i).getItem(), theirs)) slots.get(i).set(theirs.copy());
		}
		carried = other.carried.copy();
	}

	public void clicked(int slotId, int button, ClickType clickType, Player player) {
		// Any index outside the slots is ignored here, where the game drops the carried stack for
		// a click outside the window.
		if (slotId < 0 || slotId >= slots.size()) return;
		Slot slot = slots.get(slotId);
		if (clickType == ClickType.QUICK_MOVE) {
			ItemStack moved = quickMoveStack(player, slotId);
			while (!moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved)) moved = quickMoveStack(player, slotId);
			return;
		}
		ItemStack inSlot = slot.getItem();
		if (carried.isEmpty() && inSlot.isEmpty()) return;
		if (carried.isEmpty()) {
			carried = slot.remove(button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2);
		} else if (inSlot.isEmpty() || ItemStack.isSameItemSameComponents(inSlot, carried)) {
			if (slot.mayPlace(carried)) carried = slot.safeInsert(carried, button == 0 ? carried.getCount() : 1);
		} else if (slot.mayPlace(carried) && carried.getCount() <= slot.getMaxStackSize(carried)) {
			ItemStack old = inSlot.copy();
			slot.set(carried);
			carried = old;
		}
		if (carried.isEmpty()) carried = ItemStack.EMPTY;
		slot.setChanged();
	}

	protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
		boolean moved = false;
		for (int n = 0; n < endIndex - startIndex && !stack.isEmpty(); n++) {
			Slot slot = slots.get(reverseDirection ? endIndex - 1 - n : startIndex + n);
			ItemStack target = slot.getItem();
			if (!target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target)) {
				int count = Math.min(slot.getMaxStackSize(target) - target.getCount(), stack.getCount());
				if (count > 0) {
					stack.shrink(count);
					target.grow(count);
					slot.setChanged();
					moved = true;
				}
			}
		}
		for (int n = 0; n < endIndex - startIndex && !stack.isEmpty(); n++) {
			Slot slot = slots.get(reverseDirection ? endIndex - 1 - n : startIndex + n);
			if (!slot.hasItem() && slot.mayPlace(stack)) {
				slot.set(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
				return true;
			}
		}
		return moved;
	}
}
