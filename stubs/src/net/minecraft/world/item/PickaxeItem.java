// Stand-in for net.minecraft.world.item.PickaxeItem (not the real game/loader): the pickaxe tool kind (its block behaviour is not modelled).
package net.minecraft.world.item;

public class PickaxeItem extends DiggerItem {
	public PickaxeItem(Tier tier, float attackDamage, float attackSpeed, Properties properties) {
		super(tier, attackDamage, attackSpeed, properties);
	}
}
