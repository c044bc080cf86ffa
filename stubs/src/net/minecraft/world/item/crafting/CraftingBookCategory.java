// Stand-in for net.minecraft.world.item.crafting.CraftingBookCategory (not the real game/loader): recipe book tabs.
package net.minecraft.world.item.crafting;

import net.minecraft.util.StringRepresentable;

public enum CraftingBookCategory implements StringRepresentable {
	BUILDING("building"), REDSTONE("redstone"), EQUIPMENT("equipment"), MISC("misc");

	public static final StringRepresentable.EnumCodec<CraftingBookCategory> CODEC = StringRepresentable.fromEnum(CraftingBookCategory::values);
	private final String name;

	CraftingBookCategory(String name) { this.name = name; }

	@Override public String getSerializedName() { return name; }
}
