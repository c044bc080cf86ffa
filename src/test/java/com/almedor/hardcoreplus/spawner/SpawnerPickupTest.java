/*
 * Checks which tool, enchantment and rule setting make a broken mob spawner drop itself as an
 * item. Every case goes through breakSpawner, which places a zombie spawner at one fixed spot, has
 * a newly joined player break it and hands back the spawner item left in the world, or an empty
 * stack. The tests then inspect the drop's saved data or only whether it exists.
 */
package com.almedor.hardcoreplus.spawner;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.almedor.hardcoreplus.TestWorld;
import com.almedor.hardcoreplus.config.RuleManager;
import com.almedor.hardcoreplus.config.RuleOverrides;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.SpawnerBlockEntity;
import org.junit.jupiter.api.Test;

/** J29: a silk-touch diamond or netherite pickaxe collects a spawner with its SpawnData; anything else breaks it as vanilla. */
class SpawnerPickupTest {
    /**
     * Every call reuses this spot; breakSpawner sets a fresh spawner here each time, so earlier
     * breaks leave nothing behind.
     */
    private static final BlockPos POS = new BlockPos(3, 60, 3);
    /**
     * Gives each joined player a distinct name (Miner0, Miner1, ...); it is static, so the count
     * carries on across both tests.
     */
    private static int miners;

    /**
     * Returns the last spawner item entity found after the break, or ItemStack.EMPTY when none
     * dropped; found items are discarded so a later call on the same level cannot pick them up
     * again.
     */
    private static ItemStack breakSpawner(MinecraftServer server, Item pickaxe, boolean silk) {
        var level = server.overworld();
        var player = TestWorld.join(server, "Miner" + miners++, 0);
        ItemStack tool = new ItemStack(pickaxe);
        if (silk) {
            // The enchantment holder comes from the level's own registry; getOrThrow fails the
            // test at once if Silk Touch is not registered.
            tool.enchant(level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(Enchantments.SILK_TOUCH), 1);
        }
        player.setItemInHand(InteractionHand.MAIN_HAND, tool);
        // Flag 3 both notifies neighbours and sends the change to clients, as a normal block
        // placement does.
        level.setBlock(POS, Blocks.SPAWNER.defaultBlockState(), 3);
        var spawner = new SpawnerBlockEntity(POS, Blocks.SPAWNER.defaultBlockState());
        // The block entity is set by hand so the entity type written next lands on the spawner
        // that is actually in the world.
        level.setBlockEntity(spawner);
        spawner.setEntityId(EntityType.ZOMBIE, level.random);
        // Breaking through the player's game mode runs the same drop path as a real player mining
        // with the held tool.
        player.gameMode.destroyBlock(POS);
        // The block must be gone in every case; only the drop differs.
        assertTrue(level.getBlockState(POS).isAir());
        ItemStack drop = ItemStack.EMPTY;
        for (var entity : level.getAllEntities()) {
            if (entity instanceof ItemEntity item && item.getItem().is(Items.SPAWNER)) {
                drop = item.getItem();
                item.discard();
            }
        }
        return drop;
    }

    @Test
    void silkTouchDiamondPickaxeCollectsTheZombieSpawner() {
        MinecraftServer server = TestWorld.start(true);
        ItemStack collected = breakSpawner(server, Items.DIAMOND_PICKAXE, true);
        // The drop is saved and parsed back so the check also covers the data surviving a save.
        var saved = ItemStack.parse(server.registryAccess(), collected.save(server.registryAccess())).orElseThrow();
        var data = saved.get(DataComponents.BLOCK_ENTITY_DATA).copyTag();
        // Exactly these two keys: the spawner keeps its entity id and SpawnData and nothing else.
        assertEquals(Set.of("id", "SpawnData"), data.getAllKeys());
        // The zombie id set in breakSpawner must appear under SpawnData, then entity, then id.
        assertEquals("minecraft:zombie", data.getCompound("SpawnData").getCompound("entity").getString("id"));
        // Silk Touch alone is not enough: an iron pickaxe gives no spawner item.
        assertTrue(breakSpawner(server, Items.IRON_PICKAXE, true).isEmpty());
    }

    @Test
    void onlyTheRightToolUnderTheRulesCollects() {
        MinecraftServer server = TestWorld.start(true);
        assertFalse(breakSpawner(server, Items.NETHERITE_PICKAXE, true).isEmpty());
        assertTrue(breakSpawner(server, Items.DIAMOND_PICKAXE, false).isEmpty());
        RuleManager.setOverrides(server.overworld(), RuleOverrides.CODEC.parse(JsonOps.INSTANCE,
                JsonParser.parseString("{\"spawner_pickup_enabled\": false}")).getOrThrow());
        // Same tool as the first test, now refused because the override turns the pickup off.
        assertTrue(breakSpawner(server, Items.DIAMOND_PICKAXE, true).isEmpty());
        // A second server started with false gives no spawner even for the right tool and
        // enchantment.
        assertTrue(breakSpawner(TestWorld.start(false), Items.DIAMOND_PICKAXE, true).isEmpty());
    }
}
