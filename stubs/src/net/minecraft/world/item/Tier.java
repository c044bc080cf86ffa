// Stand-in for net.minecraft.world.item.Tier (not the real game/loader): a tool material's durability and damage bonus.
package net.minecraft.world.item;

public interface Tier {
	int getUses();
	float getAttackDamageBonus();
}
