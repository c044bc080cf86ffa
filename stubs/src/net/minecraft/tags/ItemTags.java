// Stand-in for net.minecraft.tags.ItemTags (not the real game/loader): vanilla item tag keys.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

public final class ItemTags {
	private ItemTags() {}

	public static final TagKey<Item> DURABILITY_ENCHANTABLE = create("enchantable/durability");

	public static TagKey<Item> create(String name) {
		return TagKey.create(Registries.ITEM, ResourceLocation.withDefaultNamespace(name));
	}
}
