// Stand-in for net.minecraft.world.entity.player.Inventory (not the real game/loader): the player's 36 main slots, 4 armor slots (boots first) and offhand.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	public final NonNullList<ItemStack> items = NonNullList.withSize(36, ItemStack.EMPTY);
	public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
	public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
	private final List<NonNullList<ItemStack>> compartments = List.of(items, armor, offhand);
	public int selected;
	public final Player player;

	public Inventory(Player player) { this.player = player; }

	public Component getDisplayName() { return Component.translatable("container.inventory"); }
	public ItemStack getSelected() { return items.get(selected); }
	@Override public int getContainerSize() { return 41; }
	@Override public boolean isEmpty() { return compartments.stream().allMatch(list -> list.stream().allMatch(ItemStack::isEmpty)); }

	@Override
	public ItemStack getItem(int slot) {
		for (NonNullList<ItemStack> list : compartments) {
			if (slot < list.size()) return list.get(slot);
			slot -= list.size();
		}
		return ItemStack.EMPTY;
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		for (NonNullList<ItemStack> list : compartments) {
			if (slot < list.size()) {
				list.set(slot, stack);
				return;
			}
			slot -= list.size();
		}
	}

	@Override
	public ItemStack removeItem(int slot, int amount) {
		ItemStack taken = getItem(slot).split(amount);
		if (getItem(slot).isEmpty()) setItem(slot, ItemStack.EMPTY);
		return taken;
	}

	@Override
	public ItemStack removeItemNoUpdate(int slot) {
		ItemStack stack = getItem(slot);
		setItem(slot, ItemStack.EMPTY);
		return stack;
	}

	public boolean add(ItemStack stack) {
		// Walks slots in order, so an empty slot ahead of a matching stack gets the items first;
		// the game's add tops up matching stacks (selected and offhand first) before free slots.
		for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
			ItemStack here = items.get(i);
			if (here.isEmpty()) {
				items.set(i, stack.split(getMaxStackSize(stack)));
			} else if (ItemStack.isSameItemSameComponents(here, stack)) {
				int move = Math.min(stack.getCount(), getMaxStackSize(here) - here.getCount());
				here.grow(move);
				stack.shrink(move);
			}
		}
		return stack.isEmpty();
	}

	public void replaceWith(Inventory other) {
		for (int i = 0; i < getContainerSize(); i++) setItem(i, other.getItem(i));
		selected = other.selected;
	}

	/**
	 * Does nothing here; the game's inventory counts changes.
	 */
	@Override public void setChanged() {}
	@Override public boolean stillValid(Player player) { return !this.player.isRemoved(); }
	@Override public void clearContent() { compartments.forEach(list -> list.replaceAll(stack -> ItemStack.EMPTY)); }
}
