// Stand-in for net.minecraft.world.item.EnchantedBookItem (not the real game/loader): an enchanted book.
package net.minecraft.world.item;

public class EnchantedBookItem extends Item {
	public EnchantedBookItem(Properties properties) {
		super(properties);
	}
}
