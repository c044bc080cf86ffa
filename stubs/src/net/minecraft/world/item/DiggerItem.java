// Stand-in for net.minecraft.world.item.DiggerItem (not the real game/loader): a mining tool with attack damage and speed modifiers.
package net.minecraft.world.item;

import net.minecraft.world.item.component.ItemAttributeModifiers;

public class DiggerItem extends TieredItem {
	private final float attackDamage;
	private final float attackSpeed;

	/**
	 * The game's constructor takes a mineable block tag instead of attack values.
	 */
	public DiggerItem(Tier tier, float attackDamage, float attackSpeed, Properties properties) {
		super(tier, properties);
		this.attackDamage = attackDamage;
		this.attackSpeed = attackSpeed;
	}

	@Override protected ItemAttributeModifiers defaultModifiers() {
		return SwordItem.createAttributes(getTier(), attackDamage, attackSpeed);
	}
}
