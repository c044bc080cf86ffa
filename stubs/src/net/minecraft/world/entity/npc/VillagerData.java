// Stand-in for net.minecraft.world.entity.npc.VillagerData (not the real game/loader): a villager's type, profession and level (1..5).
package net.minecraft.world.entity.npc;

public class VillagerData {
	public static final int MIN_VILLAGER_LEVEL = 1;
	public static final int MAX_VILLAGER_LEVEL = 5;

	private final VillagerType type;
	private final VillagerProfession profession;
	private final int level;

	public VillagerData(VillagerType type, VillagerProfession profession, int level) {
		this.type = type;
		this.profession = profession;
		this.level = Math.max(MIN_VILLAGER_LEVEL, level);
	}

	public VillagerType getType() { return type; }
	public VillagerProfession getProfession() { return profession; }
	public int getLevel() { return level; }
	public VillagerData setType(VillagerType type) { return new VillagerData(type, profession, level); }
	public VillagerData setProfession(VillagerProfession profession) { return new VillagerData(type, profession, level); }
	public VillagerData setLevel(int level) { return new VillagerData(type, profession, level); }

	@Override
	public String toString() { return "VillagerData[" + type + ", " + profession + ", " + level + "]"; }
}
