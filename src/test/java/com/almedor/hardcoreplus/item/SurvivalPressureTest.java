/*
 * wear() sets the tool, armor and hunger multipliers through the same call the editor's Done uses.
 * It equips a new player with an iron sword, a shield and an iron chestplate, trades hits with a
 * zombie forced to common rarity, and returns "sword chest shield exhaustion×100". The test
 * compares the results at multipliers 1/1/1 and 2/2/3, and checks that a drawn bow takes no block
 * damage.
 */
package com.almedor.hardcoreplus.item;

import static org.junit.jupiter.api.Assertions.*;

import com.almedor.hardcoreplus.TestWorld;
import com.almedor.hardcoreplus.loot.LootRarityTest;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class SurvivalPressureTest {
    /** A hit each way (the second on a raised shield), 20 ticks: sword, armor, shield wear, exhaustion. */
    static String wear(MinecraftServer server, double tool, double armor, double hunger) {
        // A null preset applies only these three overrides.
        LootRarityTest.rules(server, null, "{\"tool_durability_multiplier\":%s,\"armor_durability_multiplier\":%s,\"hunger_multiplier\":%s}"
                .formatted(tool, armor, hunger));
        // The name comes from the double hunger value, e.g. "P1.0" and "P3.0", so each call gets a
        // new player.
        ServerPlayer player = TestWorld.join(server, "P" + hunger, 0);
        player.moveTo(0.5, 64, 0.5, 0, 0);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_SWORD));
        player.setItemInHand(InteractionHand.OFF_HAND, new ItemStack(Items.SHIELD));
        player.setItemSlot(EquipmentSlot.CHEST, new ItemStack(Items.IRON_CHESTPLATE));
        // Forcing common keeps the zombie free of rarity modifiers for the hits that follow.
        TestWorld.console(server, "hardcoreplus debug mobrarity common");
        Zombie zombie = EntityType.ZOMBIE.spawn(server.overworld(), new BlockPos(0, 64, 3), MobSpawnType.NATURAL);
        player.attack(zombie);
        zombie.doHurtTarget(player);
        // The shield is raised only before the second hit, so only that hit lands on it.
        player.startUsingItem(InteractionHand.OFF_HAND);
        zombie.doHurtTarget(player);
        float exhaustion = player.getFoodData().getExhaustionLevel();
        // Ticks up to the next multiple of 20, e.g. 13 ticks at tickCount 7, and measures the
        // exhaustion gained in that span, scaled by 100 and rounded.
        TestWorld.tick(server, 20 - player.tickCount % 20);
        return player.getMainHandItem().getDamageValue() + " " + player.getItemBySlot(EquipmentSlot.CHEST).getDamageValue() + " "
                + player.getOffhandItem().getDamageValue() + " " + Math.round((player.getFoodData().getExhaustionLevel() - exhaustion) * 100);
    }

    @Test
    void wearAndHungerFollowTheMultipliers() {
        MinecraftServer server = TestWorld.start(true);
        // At 1x the sword has 1 damage, the chest 0, the shield 4 and the exhaustion 0. At 2/2/3
        // these read 2, 1, 5 and 10.
        assertEquals("1 0 4 0", wear(server, 1, 1, 1));
        assertEquals("2 1 5 10", wear(server, 2, 2, 3));
        ServerPlayer archer = TestWorld.join(server, "Archer", 0);
        archer.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BOW));
        archer.startUsingItem(InteractionHand.MAIN_HAND);
        EntityType.ZOMBIE.spawn(server.overworld(), new BlockPos(0, 64, 3), MobSpawnType.NATURAL).doHurtTarget(archer);
        assertEquals(0, archer.getMainHandItem().getDamageValue(), "a drawn bow blocks nothing");
    }
}
