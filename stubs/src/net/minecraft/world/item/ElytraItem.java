// Stand-in for net.minecraft.world.item.ElytraItem (not the real game/loader): the elytra kind.
package net.minecraft.world.item;

public class ElytraItem extends Item {
	public ElytraItem(Properties properties) {
		super(properties);
	}
}
