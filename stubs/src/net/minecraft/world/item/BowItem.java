// Stand-in for net.minecraft.world.item.BowItem (not the real game/loader): the bow kind.
package net.minecraft.world.item;

public class BowItem extends ProjectileWeaponItem {
	public BowItem(Properties properties) {
		super(properties);
	}
}
