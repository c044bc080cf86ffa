// Stand-in for Minecraft's loot context parameter key (not the real game): a typed name for a value a loot context may carry.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;

public class LootContextParam<T> {
	private final ResourceLocation name;

	public LootContextParam(ResourceLocation name) {
		this.name = name;
	}

	public ResourceLocation getName() { return name; }

	@Override
	public String toString() { return "<parameter " + name + ">"; }
}
