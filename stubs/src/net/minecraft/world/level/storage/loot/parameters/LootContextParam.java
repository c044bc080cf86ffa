// Stand-in for Minecraft's loot context parameter key (not the real game): a typed name for a value a loot context may carry.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

public record LootContextParam<T>(ResourceLocation name) {
}
