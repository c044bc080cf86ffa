// Stand-in for net.minecraft.world.entity.npc.VillagerType (not the real game/loader): the biome look of a villager.
package net.minecraft.world.entity.npc;

public final class VillagerType {
	public static final VillagerType DESERT = new VillagerType("desert");
	public static final VillagerType JUNGLE = new VillagerType("jungle");
	public static final VillagerType PLAINS = new VillagerType("plains");
	public static final VillagerType SAVANNA = new VillagerType("savanna");
	public static final VillagerType SNOW = new VillagerType("snow");
	public static final VillagerType SWAMP = new VillagerType("swamp");
	public static final VillagerType TAIGA = new VillagerType("taiga");
	private static final VillagerType[] ALL = {DESERT, JUNGLE, PLAINS, SAVANNA, SNOW, SWAMP, TAIGA};

	private final String name;

	private VillagerType(String name) { this.name = name; }

	public static VillagerType byName(String name) {
		for (VillagerType t : ALL) if (t.name.equals(name)) return t;
		return PLAINS;
	}

	@Override
	public String toString() { return name; }
}
