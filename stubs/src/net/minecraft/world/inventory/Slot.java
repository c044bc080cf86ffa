// Stand-in for the game's Slot (not the real game): one menu slot over a Container index.
package net.minecraft.world.inventory;

import java.util.Optional;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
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

	public void setByPlayer(ItemStack stack) { set(stack); }

	public void setChanged() { container.setChanged(); }

	public boolean mayPlace(ItemStack stack) { return true; }

	public boolean mayPickup(Player player) { return true; }

	public boolean allowModification(Player player) { return mayPickup(player) && mayPlace(getItem()); }

	public int getMaxStackSize() { return container.getMaxStackSize(); }

	public int getMaxStackSize(ItemStack stack) { return Math.min(getMaxStackSize(), stack.getMaxStackSize()); }

	public ItemStack remove(int amount) { return container.removeItem(slot, amount); }

	public void onTake(Player player, ItemStack stack) { setChanged(); }

	public void onQuickCraft(ItemStack oldStack, ItemStack newStack) { }

	public boolean isActive() { return true; }

	public int getContainerSlot() { return slot; }

	public boolean isSameInventory(Slot other) { return container == other.container; }

	public ItemStack safeInsert(ItemStack stack) { return safeInsert(stack, stack.getCount()); }

	public ItemStack safeInsert(ItemStack stack, int increment) {
		if (stack.isEmpty() || !mayPlace(stack)) return stack;
		ItemStack current = getItem();
		int count = Math.min(Math.min(increment, stack.getCount()), getMaxStackSize(stack) - current.getCount());
		if (count <= 0) return stack;
		if (current.isEmpty()) {
			set(stack.split(count));
		} else if (ItemStack.isSameItemSameComponents(current, stack)) {
			stack.shrink(count);
			current.grow(count);
			set(current);
		}
		return stack;
	}

	public Optional<ItemStack> tryRemove(int count, int decrement, Player player) {
		if (!mayPickup(player)) return Optional.empty();
		count = Math.min(count, decrement);
		ItemStack taken = remove(count);
		return taken.isEmpty() ? Optional.empty() : Optional.of(taken);
	}

	public ItemStack safeTake(int count, int decrement, Player player) {
		Optional<ItemStack> taken = tryRemove(count, decrement, player);
		taken.ifPresent(stack -> onTake(player, stack));
		return taken.orElse(ItemStack.EMPTY);
	}
}
