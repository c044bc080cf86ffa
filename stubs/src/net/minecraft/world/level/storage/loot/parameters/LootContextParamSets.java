// Stand-in for Minecraft's loot parameter sets (not the real game): the required parameters of chest, entity and block loot.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public final class LootContextParamSets {
	public static final LootContextParamSet EMPTY = new LootContextParamSet("empty", Set.of());
	public static final LootContextParamSet CHEST = new LootContextParamSet("chest", Set.of(LootContextParams.ORIGIN));
	public static final LootContextParamSet ENTITY = new LootContextParamSet("entity",
			Set.of(LootContextParams.THIS_ENTITY, LootContextParams.ORIGIN, LootContextParams.DAMAGE_SOURCE));
	public static final LootContextParamSet BLOCK = new LootContextParamSet("block",
			Set.of(LootContextParams.BLOCK_STATE, LootContextParams.ORIGIN, LootContextParams.TOOL));

	private LootContextParamSets() {}
}
