// Stand-in for net.minecraft.world.item.ShovelItem (not the real game/loader): the shovel tool kind (its block behaviour is not modelled).
package net.minecraft.world.item;

public class ShovelItem extends DiggerItem {
	public ShovelItem(Tier tier, float attackDamage, float attackSpeed, Properties properties) {
		super(tier, attackDamage, attackSpeed, properties);
	}
}
