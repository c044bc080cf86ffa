// Stand-in for net.minecraft.world.item.TridentItem (not the real game/loader): the trident kind.
package net.minecraft.world.item;

public class TridentItem extends Item {
	public TridentItem(Properties properties) {
		super(properties);
	}
}
