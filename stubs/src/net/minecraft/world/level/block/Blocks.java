// Stand-in for net.minecraft.world.level.block.Blocks (not the real game/loader): the vanilla blocks the mod and host name.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class Blocks {
	private Blocks() {}

	public static final Block AIR = register("air", new Block(Block.Properties.of().strength(0F)));
	public static final Block STONE = register("stone", new Block(Block.Properties.of().strength(1.5F)));
	public static final Block GRASS_BLOCK = register("grass_block", new Block(Block.Properties.of().strength(0.6F)));
	public static final Block DIRT = register("dirt", new Block(Block.Properties.of().strength(0.5F)));
	public static final Block COBBLESTONE = register("cobblestone", new Block(Block.Properties.of().strength(2F)));
	public static final Block OAK_PLANKS = register("oak_planks", new Block(Block.Properties.of().strength(2F)));
	public static final Block OAK_LOG = register("oak_log", new Block(Block.Properties.of().strength(2F)));
	public static final Block BEDROCK = register("bedrock", new Block(Block.Properties.of().strength(-1F)));
	public static final Block SAND = register("sand", new Block(Block.Properties.of().strength(0.5F)));
	public static final Block GRAVEL = register("gravel", new Block(Block.Properties.of().strength(0.6F)));
	public static final Block IRON_ORE = register("iron_ore", new Block(Block.Properties.of().strength(3F)));
	public static final Block DIAMOND_ORE = register("diamond_ore", new Block(Block.Properties.of().strength(3F)));
	public static final Block OBSIDIAN = register("obsidian", new Block(Block.Properties.of().strength(50F)));
	public static final Block SPAWNER = register("spawner", new Block(Block.Properties.of().strength(5F)));
	public static final Block CHEST = register("chest", new Block(Block.Properties.of().strength(2.5F)));
	public static final Block CRAFTING_TABLE = register("crafting_table", new Block(Block.Properties.of().strength(2.5F)));
	public static final Block SMITHING_TABLE = register("smithing_table", new Block(Block.Properties.of().strength(2.5F)));
	public static final Block BREWING_STAND = register("brewing_stand", new Block(Block.Properties.of().strength(0.5F)));
	public static final Block DRAGON_EGG = register("dragon_egg", new Block(Block.Properties.of().strength(3F)));
	public static final Block HEAVY_CORE = register("heavy_core", new Block(Block.Properties.of().strength(10F)));
	public static final Block TORCH = register("torch", new Block(Block.Properties.of().strength(0F)));

	private static Block register(String id, Block block) {
		return Registry.register(BuiltInRegistries.BLOCK, ResourceLocation.withDefaultNamespace(id), block);
	}
}
