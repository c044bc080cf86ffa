// Stand-in for NeoForge's ItemStackHandler (not the real loader): a fixed list of stacks with NBT save/load ({Items:[{Slot,..stack}], Size}).
package net.neoforged.neoforge.items;

import net.minecraft.core.HolderLookup;
import net.minecraft.core.NonNullList;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.item.ItemStack;

public class ItemStackHandler {
	protected NonNullList<ItemStack> stacks;

	public ItemStackHandler(int size) { stacks = NonNullList.withSize(size, ItemStack.EMPTY); }

	public int getSlots() { return stacks.size(); }

	public ItemStack getStackInSlot(int slot) { return stacks.get(slot); }

	/**
	 * Sets the slot without validating the index or calling a change hook, unlike NeoForge, which
	 * checks the range and then calls onContentsChanged.
	 */
	public void setStackInSlot(int slot, ItemStack stack) { stacks.set(slot, stack); }

	public int getSlotLimit(int slot) { return 99; }

	public CompoundTag serializeNBT(HolderLookup.Provider provider) {
		ListTag items = new ListTag();
		for (int i = 0; i < stacks.size(); i++) {
			if (!stacks.get(i).isEmpty()) {
				CompoundTag itemTag = (CompoundTag) stacks.get(i).save(provider);
				itemTag.putInt("Slot", i);
				items.add(itemTag);
			}
		}
		CompoundTag nbt = new CompoundTag();
		nbt.put("Items", items);
		nbt.putInt("Size", stacks.size());
		return nbt;
	}

	/**
	 * Rebuilds the list from the tag but calls no onLoad hook afterwards, unlike NeoForge's
	 * handler.
	 */
	public void deserializeNBT(HolderLookup.Provider provider, CompoundTag nbt) {
		stacks = NonNullList.withSize(nbt.contains("Size", Tag.TAG_INT) ? nbt.getInt("Size") : stacks.size(), ItemStack.EMPTY);
		ListTag items = nbt.getList("Items", Tag.TAG_COMPOUND);
		for (int i = 0; i < items.size(); i++) {
			CompoundTag itemTag = items.getCompound(i);
			int slot = itemTag.getInt("Slot");
			if (slot >= 0 && slot < stacks.size()) ItemStack.parse(provider, itemTag).ifPresent(stack -> stacks.set(slot, stack));
		}
	}
}
