// Stand-in for the game's AbstractContainerMenu (not the real game): slots, the carried stack, slot clicks (pick up, place, swap, shift-move) and the move helper.
package net.minecraft.world.inventory;

import javax.annotation.Nullable;

import net.minecraft.core.NonNullList;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
	public static final int SLOT_CLICKED_OUTSIDE = -999;

	public final NonNullList<Slot> slots = NonNullList.create();
	@Nullable private final MenuType<?> menuType;
	public final int containerId;
	private ItemStack carried = ItemStack.EMPTY;
	private int stateId;

	protected AbstractContainerMenu(@Nullable MenuType<?> menuType, int containerId) {
		this.menuType = menuType;
		this.containerId = containerId;
	}

	public MenuType<?> getType() {
		if (menuType == null) throw new UnsupportedOperationException("Unable to construct this menu by type");
		return menuType;
	}

	protected Slot addSlot(Slot slot) {
		slot.index = slots.size();
		slots.add(slot);
		return slot;
	}

	public Slot getSlot(int slotId) { return slots.get(slotId); }

	public boolean isValidSlotIndex(int slotIndex) { return slotIndex == -1 || slotIndex == SLOT_CLICKED_OUTSIDE || slotIndex < slots.size(); }

	public NonNullList<ItemStack> getItems() {
		NonNullList<ItemStack> items = NonNullList.create();
		for (Slot slot : slots) items.add(slot.getItem());
		return items;
	}

	public abstract ItemStack quickMoveStack(Player player, int index);

	public abstract boolean stillValid(Player player);

	public ItemStack getCarried() { return carried; }

	public void setCarried(ItemStack stack) { carried = stack; }

	public int getStateId() { return stateId; }

	public int incrementStateId() { return stateId = stateId + 1 & 32767; }

	public void broadcastChanges() { }

	public void broadcastFullState() { }

	public void setItem(int slotId, int stateId, ItemStack stack) {
		getSlot(slotId).set(stack);
		this.stateId = stateId;
	}

	public void removed(Player player) {
		if (!carried.isEmpty()) {
			player.getInventory().add(carried);
			carried = ItemStack.EMPTY;
		}
	}

	public void copyStateFrom(AbstractContainerMenu other) {
		for (int i = 0; i < Math.min(slots.size(), other.slots.size()); i++) {
			ItemStack theirs = other.slots.get(i).getItem();
			if (!ItemStack.matches(slots.get(i).getItem(), theirs)) slots.get(i).set(theirs.copy());
		}
		carried = other.carried.copy();
		stateId = other.stateId;
	}

	public void clicked(int slotId, int button, ClickType clickType, Player player) {
		incrementStateId();
		if (slotId < 0 || slotId >= slots.size()) return;
		Slot slot = slots.get(slotId);
		switch (clickType) {
			case PICKUP -> pickup(slot, button, player);
			case QUICK_MOVE -> {
				if (!slot.mayPickup(player)) return;
				ItemStack moved = quickMoveStack(player, slotId);
				for (int guard = 0; guard < 64 && !moved.isEmpty() && ItemStack.isSameItem(slot.getItem(), moved); guard++) {
					moved = quickMoveStack(player, slotId);
				}
			}
			case SWAP -> {
				ItemStack held = player.getInventory().getItem(button);
				ItemStack inSlot = slot.getItem();
				if (held.isEmpty() && inSlot.isEmpty()) return;
				if (!inSlot.isEmpty() && !slot.mayPickup(player)) return;
				if (!held.isEmpty() && (!slot.mayPlace(held) || held.getCount() > slot.getMaxStackSize(held))) return;
				player.getInventory().setItem(button, inSlot.copy());
				slot.set(held.copy());
			}
			default -> { }
		}
	}

	private void pickup(Slot slot, int button, Player player) {
		ItemStack inSlot = slot.getItem();
		if (carried.isEmpty()) {
			if (inSlot.isEmpty()) return;
			int take = button == 0 ? inSlot.getCount() : (inSlot.getCount() + 1) / 2;
			carried = slot.safeTake(inSlot.getCount(), take, player);
		} else if (inSlot.isEmpty() || ItemStack.isSameItemSameComponents(inSlot, carried)) {
			if (slot.mayPlace(carried)) {
				carried = slot.safeInsert(carried, button == 0 ? carried.getCount() : 1);
			}
		} else if (slot.mayPlace(carried) && slot.mayPickup(player) && carried.getCount() <= slot.getMaxStackSize(carried)) {
			ItemStack old = inSlot.copy();
			slot.set(carried);
			carried = old;
		}
		if (carried.isEmpty()) carried = ItemStack.EMPTY;
		slot.setChanged();
	}

	protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
		boolean moved = false;
		if (stack.getMaxStackSize() > 1) {
			for (int n = 0; n < endIndex - startIndex && !stack.isEmpty(); n++) {
				Slot slot = slots.get(reverseDirection ? endIndex - 1 - n : startIndex + n);
				ItemStack target = slot.getItem();
				if (!target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target)) {
					int room = slot.getMaxStackSize(target) - target.getCount();
					if (room > 0) {
						int count = Math.min(room, stack.getCount());
						stack.shrink(count);
						target.grow(count);
						slot.setChanged();
						moved = true;
					}
				}
			}
		}
		for (int n = 0; n < endIndex - startIndex && !stack.isEmpty(); n++) {
			Slot slot = slots.get(reverseDirection ? endIndex - 1 - n : startIndex + n);
			if (!slot.hasItem() && slot.mayPlace(stack)) {
				slot.setByPlayer(stack.split(Math.min(stack.getCount(), slot.getMaxStackSize(stack))));
				slot.setChanged();
				moved = true;
				break;
			}
		}
		return moved;
	}
}
