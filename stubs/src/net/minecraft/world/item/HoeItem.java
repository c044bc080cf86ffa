// Stand-in for net.minecraft.world.item.HoeItem (not the real game/loader): the hoe tool kind (its block behaviour is not modelled).
package net.minecraft.world.item;

public class HoeItem extends DiggerItem {
	public HoeItem(Tier tier, float attackDamage, float attackSpeed, Properties properties) {
		super(tier, attackDamage, attackSpeed, properties);
	}
}
