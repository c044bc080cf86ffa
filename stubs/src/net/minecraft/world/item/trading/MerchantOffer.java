// Stand-in for net.minecraft.world.item.trading.MerchantOffer (not the real game/loader): one villager trade: its cost and result.
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
	private final ItemCost baseCostA;
	private final ItemStack result;

	/**
	 * Ignores maxUses, xp and priceMultiplier.
	 */
	public MerchantOffer(ItemCost baseCostA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
		this.baseCostA = baseCostA;
		this.result = result;
	}

	public ItemStack getCostA() { return baseCostA.itemStack(); }
	public ItemStack getResult() { return result; }
}
