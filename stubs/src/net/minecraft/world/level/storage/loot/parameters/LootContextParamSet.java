// Stand-in for Minecraft's loot parameter set (not the real game): names a kind of loot; the stand-in checks no required parameters.
package net.minecraft.world.level.storage.loot.parameters;

public record LootContextParamSet(String name) {
}
