/*
 * Checks smithing upgrades onto gear: which materials add which upgrade, how many upgrades an
 * item's rarity and the max_upgrade_slots rule allow, and what the upgrades do when the holder
 * kills or regenerates. The smith helper runs the netherite-upgrade smithing recipe directly and
 * returns an empty stack when no recipe accepts the input, so the tests read emptiness as a
 * refused upgrade. The proc checks drive a real player through kills, ticks, damage and a respawn,
 * reading health and effects at each step.
 */
package com.almedor.hardcoreplus.upgrade;

import static org.junit.jupiter.api.Assertions.*;

import com.almedor.hardcoreplus.HardcorePlus;
import com.almedor.hardcoreplus.TestWorld;

import static com.almedor.hardcoreplus.loot.LootRarityTest.rules;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.item.crafting.SmithingRecipeInput;
import org.junit.jupiter.api.Test;

public class UpgradeTest {
    /**
     * Public and static so other tests can build upgraded items the same way; the result is
     * ItemStack.EMPTY when the recipe manager finds no match.
     */
    public static ItemStack smith(MinecraftServer server, ItemStack base, Item material) {
        var input = new SmithingRecipeInput(new ItemStack(Items.NETHERITE_UPGRADE_SMITHING_TEMPLATE), base, new ItemStack(material));
        return server.getRecipeManager().getRecipeFor(RecipeType.SMITHING, input, server.overworld())
                .map(r -> r.value().assemble(input, server.registryAccess())).orElse(ItemStack.EMPTY);
    }

    @Test
    void smithingAddsUpgradeWithinSlots() {
        MinecraftServer server = TestWorld.start(true);
        ItemStack power = smith(server, new ItemStack(Items.IRON_SWORD), Items.REDSTONE);
        assertTrue(UpgradeData.get(power).has(HardcorePlus.modId("power")));
        // Takes the third attribute modifier (index 2), so the item must carry at least three
        // after smithing.
        var modifier = power.get(DataComponents.ATTRIBUTE_MODIFIERS).modifiers().get(2).modifier();
        // Id and amount are joined into one string so a single assertion checks both; the amount
        // expected is 2.0.
        assertEquals(HardcorePlus.modId("upgrade/power") + " 2.0", modifier.id() + " " + modifier.amount());
        // The sword already holds one upgrade, so a second material is refused.
        assertTrue(smith(server, power, Items.GHAST_TEAR).isEmpty(), "common: 1 slot");

        ServerPlayer smith = TestWorld.join(server, "Smith", 4);
        smith.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_SWORD));
        // The command runs before the main-hand item is read back, so the smithing below uses
        // whatever the command left in the hand.
        TestWorld.run(smith, "hardcoreplus debug itemrarity epic");
        ItemStack eternal = smith(server, smith.getMainHandItem(), Items.NETHER_STAR);
        assertTrue(eternal.has(DataComponents.UNBREAKABLE));
        assertTrue(smith(server, eternal, Items.NETHER_STAR).isEmpty(), "unique");
        // Worked case: the epic sword has 3 slots and the eternal upgrade uses one; a cap of 1
        // leaves no free slot, so redstone is refused, while a cap of 2 leaves one, so it is
        // accepted.
        rules(server, null, "{\"max_upgrade_slots\":1}");
        assertTrue(smith(server, eternal, Items.REDSTONE).isEmpty(), "rule caps the epic's 3 slots");
        rules(server, null, "{\"max_upgrade_slots\":2}");
        assertFalse(smith(server, eternal, Items.REDSTONE).isEmpty());
    }

    static Zombie weakZombie(MinecraftServer server) {
        // Health 1 lets a single player attack kill the zombie, which is what triggers the kill
        // effects tested below.
        Zombie zombie = EntityType.ZOMBIE.spawn(server.overworld(), new BlockPos(0, 64, 2), MobSpawnType.NATURAL);
        zombie.setHealth(1);
        return zombie;
    }

    @Test
    void renewalAndAegisProcOnKills() {
        MinecraftServer server = TestWorld.start(true);
        ServerPlayer player = TestWorld.join(server, "Slayer", 0);
        // Starting below full health lets the 2-point heal from a kill show as 10 to 12.
        player.setHealth(10);
        player.setItemInHand(InteractionHand.MAIN_HAND, smith(server, new ItemStack(Items.IRON_SWORD), Items.GHAST_TEAR));
        player.attack(weakZombie(server));
        assertEquals(12, player.getHealth());
        player.attack(weakZombie(server));
        assertEquals(12, player.getHealth(), "no heal on cooldown");

        player.setItemInHand(InteractionHand.MAIN_HAND, smith(server, new ItemStack(Items.DIAMOND_SWORD), Items.ENCHANTED_GOLDEN_APPLE));
        player.attack(weakZombie(server));
        assertTrue(player.hasEffect(MobEffects.ABSORPTION));
        assertTrue(player.getCooldowns().isOnCooldown(Items.DIAMOND_SWORD));

        player.setItemSlot(EquipmentSlot.CHEST, smith(server, new ItemStack(Items.IRON_CHESTPLATE), Items.GHAST_TEAR));
        // Ticks to one tick short of the next multiple of 200 of tickCount; e.g. tickCount 37
        // gives 200 - 37 - 1 = 162 ticks, reaching 199, so no regeneration yet.
        TestWorld.tick(server, 200 - player.tickCount % 200 - 1);
        assertEquals(12, player.getHealth());
        TestWorld.tick(server, 1);
        assertEquals(12.5, player.getHealth());
        // 150 ticks after the heal the player is hit, then 50 more ticks reach the next multiple
        // of 200 with the hit only 50 ticks old, under 100, so health must not rise.
        TestWorld.tick(server, 150);
        player.hurt(player.damageSources().generic(), 1);
        float hurt = player.getHealth();
        TestWorld.tick(server, 50);
        assertEquals(hurt, player.getHealth(), "hit < 100 ticks ago");
        // Respawn yields a new player object; the chestplate is copied over from the old one.
        ServerPlayer respawned = server.getPlayerList().respawn(player, false);
        respawned.setHealth(10);
        respawned.setItemSlot(EquipmentSlot.CHEST, player.getItemBySlot(EquipmentSlot.CHEST));
        // Any 200 consecutive ticks contain exactly one multiple of 200, so exactly one 0.5 heal
        // is expected whatever the new tickCount is.
        TestWorld.tick(server, 200);
        assertEquals(10.5, respawned.getHealth(), "a hit in the earlier life does not count");
    }
}
