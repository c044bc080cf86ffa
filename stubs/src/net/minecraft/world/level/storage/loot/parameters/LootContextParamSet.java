// Stand-in for Minecraft's loot parameter set (not the real game): which parameters a kind of loot requires.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public record LootContextParamSet(String name, Set<LootContextParam<?>> required) {
}
