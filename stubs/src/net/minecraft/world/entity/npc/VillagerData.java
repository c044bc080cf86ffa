// Stand-in for net.minecraft.world.entity.npc.VillagerData (not the real game/loader): a villager's profession and level (1..5).
package net.minecraft.world.entity.npc;

/**
 * Level is not raised to at least 1 as in the game.
 */
public record VillagerData(VillagerProfession profession, int level) {
	public VillagerProfession getProfession() { return profession; }
	public int getLevel() { return level; }
	public VillagerData setProfession(VillagerProfession profession) { return new VillagerData(profession, level); }
	public VillagerData setLevel(int level) { return new VillagerData(profession, level); }
}
