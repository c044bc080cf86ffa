// Stand-in for Minecraft's loot parameter sets (not the real game): chest loot and entity drops.
package net.minecraft.world.level.storage.loot.parameters;

public final class LootContextParamSets {
	public static final LootContextParamSet CHEST = new LootContextParamSet("chest");
	public static final LootContextParamSet ENTITY = new LootContextParamSet("entity");

	private LootContextParamSets() {}
}
