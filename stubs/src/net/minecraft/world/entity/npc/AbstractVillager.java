// Stand-in for net.minecraft.world.entity.npc.AbstractVillager (not the real game/loader): a trading mob holding its merchant offers.
package net.minecraft.world.entity.npc;

import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public abstract class AbstractVillager extends AgeableMob {
	protected MerchantOffers offers;

	protected AbstractVillager(EntityType<? extends AbstractVillager> type, Level level) { super(type, level); }

	public MerchantOffers getOffers() {
		if (offers == null) {
			offers = new MerchantOffers();
			updateTrades();
		}
		return offers;
	}

	public void setOffers(MerchantOffers offers) { this.offers = offers; }

	protected void updateTrades() {}
}
