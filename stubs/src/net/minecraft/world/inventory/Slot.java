// Stand-in for the game's Slot (not the real game): one menu slot over a Container index.
package net.minecraft.world.inventory;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Slot {
	private final int slot;
	public final Container container;
	public int index;
	public final int x;
	public final int y;

	public Slot(Container container, int slot, int x, int y) {
		this.container = container;
		this.slot = slot;
		this.x = x;
		this.y = y;
	}

	public ItemStack getItem() { return container.getItem(slot); }

	public boolean hasItem() { return !getItem().isEmpty(); }

	public void set(ItemStack stack) {
		container.setItem(slot, stack);
		setChanged();
	}

	public void setChanged() { container.setChanged(); }

	public boolean mayPlace(ItemStack stack) { return true; }

	public int getMaxStackSize(ItemStack stack) { return container.getMaxStackSize(stack); }

	public ItemStack remove(int amount) { return container.removeItem(slot, amount); }

	/**
	 * Unlike the game, this skips mayPlace and grows whatever stack the slot holds, not only one
	 * with the same item and components.
	 */
	public ItemStack safeInsert(ItemStack stack, int increment) {
		ItemStack current = getItem();
		int count = Math.min(Math.min(increment, stack.getCount()), getMaxStackSize(stack) - current.getCount());
		if (count <= 0) return stack;
		if (current.isEmpty()) {
			set(stack.split(count));
		} else {
			stack.shrink(count);
			current.grow(count);
			set(current);
		}
		return stack;
	}
}
