/*
 * Runs on the server when a player breaks a spawner, passing the break through a chain of early
 * returns and, only if every check passes, replacing the normal break with its own drop. The
 * checks cover the world's rules, whether the world is hardcore, the player's tool via canCollect,
 * and the spawner's saved data. If any check fails, the event is left untouched and the game
 * breaks the block as usual. Only register() needs calling, once, for the static onBreak
 * subscriber to receive events.
 */
package com.almedor.hardcoreplus.spawner;

import com.almedor.hardcoreplus.config.RuleManager;
import com.almedor.hardcoreplus.config.WorldRules;

import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.BaseSpawner;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.level.BlockEvent;

/**
 * Hardcore+ spawner pickup: breaking a spawner with a silk-touch diamond or netherite pickaxe drops
 * a {@code minecraft:spawner} item whose {@code block_entity_data} carries only the spawner's
 * {@code SpawnData} and the block entity {@code id} the game needs to save it, so the mob type is
 * kept.
 */
public final class SpawnerPickupHandler {

    private SpawnerPickupHandler() {}

    public static void register() {
        NeoForge.EVENT_BUS.register(SpawnerPickupHandler.class);
    }

    @SubscribeEvent
    public static void onBreak(BlockEvent.BreakEvent event) {
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }
        if (event.getState().getBlock() != Blocks.SPAWNER) {
            return;
        }
        if (!(event.getPlayer() instanceof ServerPlayer player)) {
            return;
        }
        // Rules are read from this level each time a spawner is broken, so a rule change applies
        // to the next spawner broken.
        WorldRules rules = RuleManager.rules(level);
        if (!rules.spawnerPickupEnabled()) {
            return;
        }
        // With requireHardcoreWorld on, a non-hardcore world keeps the normal break.
        if (rules.requireHardcoreWorld() && !level.getLevelData().isHardcore()) {
            return;
        }
        if (!canCollect(player, event.getState())) {
            return;
        }

        // A spawner block whose block entity is missing or of another type falls through to the
        // normal break.
        if (!(level.getBlockEntity(event.getPos()) instanceof SpawnerBlockEntity spawnerBe)) {
            return;
        }
        BaseSpawner spawner = spawnerBe.getSpawner();
        // The save writes the whole spawner state, and only the SpawnData entry is copied below,
        // so the spawner's other saved keys are not carried into the item.
        CompoundTag spawnerTag = spawner.save(new CompoundTag());
        if (!spawnerTag.contains("SpawnData")) {
            return; // no mob type to keep
        }
        CompoundTag preserved = new CompoundTag();
        preserved.put("SpawnData", spawnerTag.get("SpawnData"));
        preserved.putString("id", "minecraft:mob_spawner");
        // The vanilla break is cancelled; the block is removed and the item dropped here instead.
        event.setCanceled(true);
        // The block has to be removed here because the cancelled event no longer removes it.
        level.removeBlock(event.getPos(), false);

        ItemStack collected = new ItemStack(Blocks.SPAWNER);
        collected.set(DataComponents.BLOCK_ENTITY_DATA, CustomData.of(preserved));
        // Drops the item as a loose entity at the broken block's position.
        Block.popResource(level, event.getPos(), collected);
    }

    /**
     * True only for a diamond or netherite pickaxe in the main hand that has Silk Touch at level 1
     * or higher; an off-hand tool is never checked.
     */
    private static boolean canCollect(ServerPlayer player, BlockState state) {
        ItemStack tool = player.getMainHandItem();
        if (!(tool.getItem() instanceof PickaxeItem)) {
            return false;
        }
        if (!tool.is(Items.DIAMOND_PICKAXE) && !tool.is(Items.NETHERITE_PICKAXE)) {
            return false;
        }
        // Silk Touch is looked up through the level's enchantment registry; if the registry or the
        // entry is missing, the optional is empty and collection is refused.
        Optional<Holder.Reference<Enchantment>> silkTouch = player.serverLevel().registryAccess()
                .lookup(Registries.ENCHANTMENT)
                .flatMap(reg -> reg.get(Enchantments.SILK_TOUCH));
        return silkTouch.isPresent()
                && EnchantmentHelper.getItemEnchantmentLevel(silkTouch.get(), tool) > 0;
    }
}
