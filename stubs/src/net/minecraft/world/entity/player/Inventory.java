// Stand-in for net.minecraft.world.entity.player.Inventory (not the real game/loader): the player's 36 main slots, 4 armor slots (boots first) and offhand.
package net.minecraft.world.entity.player;

import java.util.List;

import net.minecraft.core.NonNullList;
import net.minecraft.network.chat.Component;
import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
	public static final int INVENTORY_SIZE = 36;
	public static final int SLOT_OFFHAND = 40;

	public final NonNullList<ItemStack> items = NonNullList.withSize(INVENTORY_SIZE, ItemStack.EMPTY);
	public final NonNullList<ItemStack> armor = NonNullList.withSize(4, ItemStack.EMPTY);
	public final NonNullList<ItemStack> offhand = NonNullList.withSize(1, ItemStack.EMPTY);
	private final List<NonNullList<ItemStack>> compartments = List.of(items, armor, offhand);
	public int selected;
	public final Player player;

	public Inventory(Player player) { this.player = player; }

	public Component getName() { return Component.translatable("container.inventory"); }
	public Component getDisplayName() { return getName(); }

	public static int getSelectionSize() { return 9; }
	public static boolean isHotbarSlot(int slot) { return slot >= 0 && slot < 9; }
	public ItemStack getSelected() { return isHotbarSlot(selected) ? items.get(selected) : ItemStack.EMPTY; }
	public ItemStack getArmor(int slot) { return armor.get(slot); }

	@Override public int getContainerSize() { return items.size() + armor.size() + offhand.size(); }

	@Override
	public boolean isEmpty() {
		for (List<ItemStack> list : compartments) for (ItemStack s : list) if (!s.isEmpty()) return false;
		return true;
	}

	private NonNullList<ItemStack> compartment(int slot) {
		for (NonNullList<ItemStack> list : compartments) {
			if (slot < list.size()) return list;
			slot -= list.size();
		}
		return null;
	}

	private int indexIn(int slot) {
		for (NonNullList<ItemStack> list : compartments) {
			if (slot < list.size()) return slot;
			slot -= list.size();
		}
		return -1;
	}

	@Override
	public ItemStack getItem(int slot) {
		NonNullList<ItemStack> list = compartment(slot);
		return list == null ? ItemStack.EMPTY : list.get(indexIn(slot));
	}

	@Override
	public void setItem(int slot, ItemStack stack) {
		NonNullList<ItemStack> list = compartment(slot);
		if (list != null) list.set(indexIn(slot), stack);
	}

	@Override
	public ItemStack removeItem(int slot, int amount) {
		ItemStack stack = getItem(slot);
		if (stack.isEmpty() || amount <= 0) return ItemStack.EMPTY;
		ItemStack taken = stack.split(amount);
		if (stack.isEmpty()) setItem(slot, ItemStack.EMPTY);
		return taken;
	}

	@Override
	public ItemStack removeItemNoUpdate(int slot) {
		ItemStack stack = getItem(slot);
		setItem(slot, ItemStack.EMPTY);
		return stack;
	}

	public int getFreeSlot() {
		for (int i = 0; i < items.size(); i++) if (items.get(i).isEmpty()) return i;
		return -1;
	}

	public boolean add(ItemStack stack) {
		if (stack.isEmpty()) return false;
		for (int i = 0; i < items.size() && !stack.isEmpty(); i++) {
			ItemStack here = items.get(i);
			if (!here.isEmpty() && ItemStack.isSameItemSameComponents(here, stack) && here.getCount() < getMaxStackSize(here)) {
				int move = Math.min(stack.getCount(), getMaxStackSize(here) - here.getCount());
				here.grow(move);
				stack.shrink(move);
			}
		}
		while (!stack.isEmpty()) {
			int free = getFreeSlot();
			if (free < 0) return false;
			int move = Math.min(stack.getCount(), getMaxStackSize(stack));
			items.set(free, stack.split(move));
		}
		return true;
	}

	public void placeItemBackInInventory(ItemStack stack) {
		if (!add(stack) && !stack.isEmpty()) player.spawnAtLocation(stack);
	}

	public void replaceWith(Inventory other) {
		for (int i = 0; i < getContainerSize(); i++) setItem(i, other.getItem(i));
		selected = other.selected;
	}

	@Override public void setChanged() {}
	@Override public boolean stillValid(Player player) { return !this.player.isRemoved(); }

	@Override
	public void clearContent() {
		for (NonNullList<ItemStack> list : compartments) for (int i = 0; i < list.size(); i++) list.set(i, ItemStack.EMPTY);
	}
}
