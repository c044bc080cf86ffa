// Stand-in for Minecraft's loot context parameters (not the real game): the key global loot modifiers read.
package net.minecraft.world.level.storage.loot.parameters;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;

public final class LootContextParams {
	/**
	 * Only THIS_ENTITY is defined here; the game's class defines many more parameters.
	 */
	public static final LootContextParam<Entity> THIS_ENTITY = new LootContextParam<>(ResourceLocation.withDefaultNamespace("this_entity"));

	private LootContextParams() {}
}
