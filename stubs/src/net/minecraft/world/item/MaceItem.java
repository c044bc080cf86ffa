// Stand-in for net.minecraft.world.item.MaceItem (not the real game/loader): the mace kind.
package net.minecraft.world.item;

public class MaceItem extends Item {
	public MaceItem(Properties properties) {
		super(properties);
	}
}
