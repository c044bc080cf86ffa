// Stand-in for net.minecraft.world.item.ShieldItem (not the real game/loader): the shield kind (blocking is the host's, in LivingEntity).
package net.minecraft.world.item;

public class ShieldItem extends Item {
	public ShieldItem(Properties properties) {
		super(properties);
	}
}
