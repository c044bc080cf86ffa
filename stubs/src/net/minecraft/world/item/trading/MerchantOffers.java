// Stand-in for net.minecraft.world.item.trading.MerchantOffers (not the real game/loader): a villager's list of offers.
package net.minecraft.world.item.trading;

import java.util.ArrayList;

public class MerchantOffers extends ArrayList<MerchantOffer> {
	public MerchantOffers() {}

	public MerchantOffers copy() {
		MerchantOffers copy = new MerchantOffers();
		copy.addAll(this);
		return copy;
	}
}
