// Stand-in for net.minecraft.world.item.TieredItem (not the real game/loader): an item made of a tool tier, durable by the tier.
package net.minecraft.world.item;

public class TieredItem extends Item {
	private final Tier tier;

	public TieredItem(Tier tier, Properties properties) {
		super(properties.maxDamage > 0 ? properties : properties.durability(tier.getUses()));
		this.tier = tier;
	}

	public Tier getTier() { return tier; }
}
