// Stand-in for net.minecraft.world.level.block.Block (not the real game/loader): a block kind with one state; popResource drops an item entity.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Block implements ItemLike {
	private final Properties properties;
	private final BlockState defaultState;
	private String descriptionId;

	public Block(Properties properties) {
		this.properties = properties;
		this.defaultState = new BlockState(this);
	}

	public BlockState defaultBlockState() { return defaultState; }
	public float defaultDestroyTime() { return properties.destroyTime; }

	@Override public Item asItem() {
		BuiltInRegistries.bootstrap();
		return Item.byBlock(this);
	}

	public String getDescriptionId() {
		if (descriptionId == null) {
			ResourceLocation id = BuiltInRegistries.BLOCK.getKey(this);
			descriptionId = "block." + id.getNamespace() + "." + id.getPath().replace('/', '.');
		}
		return descriptionId;
	}

	public Component getName() { return Component.translatable(getDescriptionId()); }

	public Holder.Reference<Block> builtInRegistryHolder() {
		return BuiltInRegistries.BLOCK.getHolder(BuiltInRegistries.BLOCK.getKey(this)).orElseThrow();
	}

	public static void popResource(Level level, BlockPos pos, ItemStack stack) {
		if (level.isClientSide() || stack.isEmpty()) return;
		ItemEntity entity = new ItemEntity(level, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, stack);
		level.addFreshEntity(entity);
	}

	@Override public String toString() { return "Block{" + BuiltInRegistries.BLOCK.getKey(this) + "}"; }

	public static class Properties {
		float destroyTime;

		public static Properties of() { return new Properties(); }
		public Properties strength(float destroyTime) { this.destroyTime = destroyTime; return this; }
		public Properties strength(float destroyTime, float explosionResistance) { this.destroyTime = destroyTime; return this; }
		public Properties noLootTable() { return this; }
	}
}
