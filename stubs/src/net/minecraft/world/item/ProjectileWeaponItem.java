// Stand-in for net.minecraft.world.item.ProjectileWeaponItem (not the real game/loader): the ranged weapon kind (bows, crossbows).
package net.minecraft.world.item;

public abstract class ProjectileWeaponItem extends Item {
	public ProjectileWeaponItem(Properties properties) {
		super(properties);
	}
}
