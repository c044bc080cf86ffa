// Stand-in for net.minecraft.world.item.AnimalArmorItem (not the real game/loader): body armor for a wolf or horse.
package net.minecraft.world.item;

public class AnimalArmorItem extends ArmorItem {
	public AnimalArmorItem(int defense, Properties properties) {
		super(Type.BODY, defense, 0.0F, 0.0F, properties);
	}
}
