// Stand-in for net.minecraft.world.item.CrossbowItem (not the real game/loader): the crossbow kind.
package net.minecraft.world.item;

public class CrossbowItem extends ProjectileWeaponItem {
	public CrossbowItem(Properties properties) {
		super(properties);
	}
}
