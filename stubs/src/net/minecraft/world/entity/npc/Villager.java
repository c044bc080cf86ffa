// Stand-in for net.minecraft.world.entity.npc.Villager (not the real game/loader): a villager with VillagerData (saved with it) and offers.
package net.minecraft.world.entity.npc;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.AgeableMob;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.trading.MerchantOffers;
import net.minecraft.world.level.Level;

public class Villager extends AgeableMob {
	private VillagerData villagerData = new VillagerData(VillagerProfession.NONE, 1);
	private final MerchantOffers offers = new MerchantOffers();

	public Villager(EntityType<? extends Villager> type, Level level) { super(type, level); }

	public VillagerData getVillagerData() { return villagerData; }
	public void setVillagerData(VillagerData data) { this.villagerData = data; }
	public MerchantOffers getOffers() { return offers; }

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		// Writes profession and level as top-level keys and drops offers; the game saves a
		// VillagerData compound and an Offers list.
		tag.putString("Profession", BuiltInRegistries.VILLAGER_PROFESSION.getKey(villagerData.profession()).toString());
		tag.putInt("Level", villagerData.level());
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		villagerData = new VillagerData(BuiltInRegistries.VILLAGER_PROFESSION.get(ResourceLocation.parse(tag.getString("Profession"))), tag.getInt("Level"));
	}
}
