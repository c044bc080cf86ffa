// Stand-in for net.minecraft.world.entity.npc.Villager (not the real game/loader): a villager with VillagerData (saved with it) and offers.
package net.minecraft.world.entity.npc;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Villager extends AbstractVillager {
	private VillagerData villagerData;
	private int villagerXp;

	public Villager(EntityType<? extends Villager> type, Level level) { this(type, level, VillagerType.PLAINS); }

	public Villager(EntityType<? extends Villager> type, Level level, VillagerType villagerType) {
		super(type, level);
		this.villagerData = new VillagerData(villagerType, VillagerProfession.NONE, 1);
	}

	public static AttributeSupplier.Builder createAttributes() { return Mob.createMobAttributes().add(Attributes.MOVEMENT_SPEED, 0.5); }

	public VillagerData getVillagerData() { return villagerData; }
	public void setVillagerData(VillagerData data) { this.villagerData = data; }
	public int getVillagerXp() { return villagerXp; }
	public void setVillagerXp(int xp) { this.villagerXp = xp; }

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		CompoundTag data = new CompoundTag();
		data.putString("type", villagerData.getType().toString());
		data.putString("profession", BuiltInRegistries.VILLAGER_PROFESSION.getKey(villagerData.getProfession()).toString());
		data.putInt("level", villagerData.getLevel());
		tag.put("VillagerData", data);
		tag.putInt("Xp", villagerXp);
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		if (tag.contains("VillagerData")) {
			CompoundTag data = tag.getCompound("VillagerData");
			ResourceLocation profession = ResourceLocation.tryParse(data.getString("profession"));
			villagerData = new VillagerData(VillagerType.byName(data.getString("type")),
					profession == null ? VillagerProfession.NONE : BuiltInRegistries.VILLAGER_PROFESSION.get(profession), data.getInt("level"));
		}
		villagerXp = tag.getInt("Xp");
	}
}
