// Stand-in for net.minecraft.world.item.crafting.CraftingInput (not the real game/loader): a crafting grid's stacks.
package net.minecraft.world.item.crafting;

import java.util.List;
import net.minecraft.world.item.ItemStack;

public class CraftingInput implements RecipeInput {
	public static final CraftingInput EMPTY = new CraftingInput(0, 0, List.of());
	private final int width;
	private final int height;
	private final List<ItemStack> items;

	private CraftingInput(int width, int height, List<ItemStack> items) {
		this.width = width;
		this.height = height;
		this.items = List.copyOf(items);
	}

	/**
	 * Unlike the game, empty outer rows and columns are not trimmed here: one stack in a 3x3 grid
	 * stays 3x3 rather than becoming 1x1.
	 */
	public static CraftingInput of(int width, int height, List<ItemStack> items) {
		if (width * height != items.size()) throw new IllegalArgumentException("Grid " + width + "x" + height + " needs " + width * height + " stacks");
		return new CraftingInput(width, height, items);
	}

	@Override public ItemStack getItem(int index) { return items.get(index); }
	public ItemStack getItem(int x, int y) { return items.get(x + y * width); }
	@Override public int size() { return items.size(); }
	public int width() { return width; }
	public int height() { return height; }
	public List<ItemStack> items() { return items; }
	public int ingredientCount() { return (int) items.stream().filter(s -> !s.isEmpty()).count(); }
}
