// Stand-in for net.minecraft.world.item.AxeItem (not the real game/loader): the axe tool kind (its block behaviour is not modelled).
package net.minecraft.world.item;

public class AxeItem extends DiggerItem {
	public AxeItem(Tier tier, float attackDamage, float attackSpeed, Properties properties) {
		super(tier, attackDamage, attackSpeed, properties);
	}
}
