// Stand-in for net.minecraft.world.level.block.Blocks (not the real game/loader): the vanilla blocks the mod and host name.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

/**
 * Registers only air, spawner, dragon egg and heavy core, each with empty properties.
 */
public final class Blocks {
	private Blocks() {}

	public static final Block AIR = register("air", new Block(Block.Properties.of()));
	public static final Block SPAWNER = register("spawner", new Block(Block.Properties.of()));
	public static final Block DRAGON_EGG = register("dragon_egg", new Block(Block.Properties.of()));
	public static final Block HEAVY_CORE = register("heavy_core", new Block(Block.Properties.of()));

	private static Block register(String id, Block block) {
		return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(id), block);
	}
}
