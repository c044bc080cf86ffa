// Stand-in for net.minecraft.world.item.Tiers (not the real game/loader): the vanilla tool tiers.
package net.minecraft.world.item;

public enum Tiers implements Tier {
	WOOD(59, 0.0F),
	IRON(250, 2.0F),
	DIAMOND(1561, 3.0F),
	GOLD(32, 0.0F),
	NETHERITE(2031, 4.0F);

	private final int uses;
	private final float damage;

	Tiers(int uses, float damage) {
		this.uses = uses;
		this.damage = damage;
	}

	@Override public int getUses() { return uses; }
	@Override public float getAttackDamageBonus() { return damage; }
}
