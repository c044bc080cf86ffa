/*
 * Checks shield tiers. Crafting a shield with a material in a 2x1 grid raises it one tier, iron
 * first and then copper. Each tier raises max durability, and the copper tier adds one knockback
 * stability modifier. A second test shows that a copper-tier shield held in the off hand blocks a
 * frontal zombie hit when the random is 0.07, with the block sound. A cooldown then lets the next
 * hit through, and a hit from behind is not blocked. While raised, a blocked shield also damages
 * the attacker.
 */
package com.almedor.hardcoreplus.shield;

import static org.junit.jupiter.api.Assertions.*;

import com.almedor.hardcoreplus.TestWorld;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.crafting.CraftingInput;
import net.minecraft.world.item.crafting.RecipeType;
import org.junit.jupiter.api.Test;

class ShieldTierTest {
    static ItemStack craft(MinecraftServer server, ItemStack shield, Item material) {
        // The shield goes in the left cell and the material in the right; with no match the result
        // is EMPTY.
        CraftingInput input = CraftingInput.of(2, 1, List.of(shield, new ItemStack(material)));
        return server.getRecipeManager().getRecipeFor(RecipeType.CRAFTING, input, server.overworld())
                .map(r -> r.value().assemble(input, server.registryAccess())).orElse(ItemStack.EMPTY);
    }

    @Test
    void materialsRaiseTheTierOneStepAtATime() {
        MinecraftServer server = TestWorld.start(true);
        assertTrue(craft(server, new ItemStack(Items.SHIELD), Items.COPPER_INGOT).isEmpty(), "tiers cannot be skipped");
        ItemStack iron = craft(server, new ItemStack(Items.SHIELD), Items.IRON_INGOT);
        // The iron tier gives 448 durability, and copper on top gives 512.
        assertEquals(448, iron.getMaxDamage());
        ItemStack copper = craft(server, iron, Items.COPPER_INGOT);
        assertEquals(512, copper.getMaxDamage());
        var stability = copper.get(DataComponents.ATTRIBUTE_MODIFIERS).modifiers();
        assertEquals(1, stability.size());
        // The expected amount is 0.15 * 0.2 = 0.03, compared as float text together with the
        // modifier id.
        assertEquals(ShieldTierService.STABILITY_KNOCKBACK_ID + " " + 0.15F * 0.2F, stability.get(0).modifier().id() + " " + (float) stability.get(0).modifier().amount());
        // A copper-tier shield cannot take iron again.
        assertTrue(craft(server, copper, Items.IRON_INGOT).isEmpty());
    }

    @Test
    void heldShieldBlocksPassivelyAndRaisedShieldHitsBack() {
        MinecraftServer server = TestWorld.start(true);
        ServerPlayer player = TestWorld.join(server, "Guard", 0);
        ItemStack copper = craft(server, craft(server, new ItemStack(Items.SHIELD), Items.IRON_INGOT), Items.COPPER_INGOT);
        player.setItemInHand(InteractionHand.OFF_HAND, copper);
        server.overworld().random = TestWorld.fixed(0.99); // the zombies roll no rarity, so no armor affix
        // The player is placed facing yaw 0, which is positive z, so the zombie at z 3 is in front
        // and the one at z -3 behind.
        Zombie front = EntityType.ZOMBIE.spawn(server.overworld(), new BlockPos(0, 64, 3), MobSpawnType.NATURAL);
        Zombie behind = EntityType.ZOMBIE.spawn(server.overworld(), new BlockPos(0, 64, -3), MobSpawnType.NATURAL);
        player.moveTo(0.5, 64, 0.5, 0, 0);
        server.overworld().random = TestWorld.fixed(0.07);
        assertFalse(front.doHurtTarget(player), "0.07 < copper's 0.08");
        assertEquals(20, player.getHealth());
        assertEquals(List.of(SoundEvents.SHIELD_BLOCK), server.overworld().playedSounds);
        // The block just made starts a cooldown, so an immediate second hit lands.
        assertTrue(front.doHurtTarget(player), "cooldown");
        // 100 ticks end the cooldown, as the frontal hit after the one from behind is blocked
        // again.
        TestWorld.tick(server, 100);
        assertTrue(behind.doHurtTarget(player), "not from behind");
        // The zombie from behind keeps full health.
        assertEquals(behind.getMaxHealth(), behind.getHealth(), "an unblocked hit is not hit back");
        assertFalse(front.doHurtTarget(player));
        // raised: hits back
        player.startUsingItem(InteractionHand.OFF_HAND);
        // The zombie's health is read just before the raised block, so only the hit-back damage is
        // compared.
        float zombieHealth = front.getHealth();
        assertFalse(front.doHurtTarget(player));
        assertEquals(zombieHealth - 1.5F, front.getHealth(), 0.1, "1.5 less its armor");
    }
}
