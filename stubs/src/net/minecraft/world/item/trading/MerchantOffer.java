// Stand-in for net.minecraft.world.item.trading.MerchantOffer (not the real game/loader): one villager trade with uses and xp.
package net.minecraft.world.item.trading;

import java.util.Optional;
import net.minecraft.world.item.ItemStack;

public class MerchantOffer {
	private final ItemCost baseCostA;
	private final Optional<ItemCost> costB;
	private final ItemStack result;
	private int uses;
	private final int maxUses;
	private final int xp;
	private final float priceMultiplier;

	public MerchantOffer(ItemCost baseCostA, ItemStack result, int maxUses, int xp, float priceMultiplier) {
		this(baseCostA, Optional.empty(), result, 0, maxUses, xp, priceMultiplier);
	}

	public MerchantOffer(ItemCost baseCostA, Optional<ItemCost> costB, ItemStack result, int maxUses, int xp, float priceMultiplier) {
		this(baseCostA, costB, result, 0, maxUses, xp, priceMultiplier);
	}

	public MerchantOffer(ItemCost baseCostA, Optional<ItemCost> costB, ItemStack result, int uses, int maxUses, int xp, float priceMultiplier) {
		this.baseCostA = baseCostA;
		this.costB = costB;
		this.result = result;
		this.uses = uses;
		this.maxUses = maxUses;
		this.xp = xp;
		this.priceMultiplier = priceMultiplier;
	}

	public ItemCost getItemCostA() { return baseCostA; }
	public Optional<ItemCost> getItemCostB() { return costB; }
	public ItemStack getBaseCostA() { return baseCostA.itemStack(); }
	public ItemStack getCostA() { return baseCostA.itemStack(); }
	public ItemStack getCostB() { return costB.map(ItemCost::itemStack).orElse(ItemStack.EMPTY); }
	public ItemStack getResult() { return result; }
	public ItemStack assemble() { return result.copy(); }
	public int getUses() { return uses; }
	public int getMaxUses() { return maxUses; }
	public boolean isOutOfStock() { return uses >= maxUses; }
	public void increaseUses() { uses++; }
	public void resetUses() { uses = 0; }
	public int getXp() { return xp; }
	public float getPriceMultiplier() { return priceMultiplier; }

	@Override public String toString() { return getCostA() + " -> " + result + " (" + uses + "/" + maxUses + ")"; }
}
