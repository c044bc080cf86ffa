package com.almedor.hardcoreplus.player;

import static com.almedor.hardcoreplus.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import com.almedor.hardcoreplus.data.ModDataComponents;
import com.almedor.hardcoreplus.rarity.RarityTier;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

class HardcorePlusCommandsTest {
    @Test
    void statsShowsOwnOrNamedPlayersKills() {
        MinecraftServer server = start(true);
        ServerPlayer alice = join(server, "Alice", 2), bob = join(server, "Bob", 0);
        console(server, "hardcoreplus debug mobrarity rare");
        Zombie zombie = EntityType.ZOMBIE.spawn(server.overworld(), alice.blockPosition(), MobSpawnType.NATURAL);
        zombie.hurt(alice.damageSources().playerAttack(alice), 100);
        assertEquals(List.of("Hardcore Plus stats for Alice:", "Mobs killed: 1 (Rare or better: 1)"), run(alice, "hardcoreplus stats"));
        assertEquals(List.of("Hardcore Plus stats for Bob:", "Mobs killed: 0 (Rare or better: 0)"), run(alice, "hardcoreplus stats Bob"));
        assertTrue(run(bob, "hardcoreplus stats").get(0).startsWith("Unknown or incomplete command"), "not an operator");
        server.setSingleplayerProfile(bob.getGameProfile());
        assertEquals("Hardcore Plus stats for Bob:", run(bob, "hardcoreplus stats").get(0), "owner of the world");
    }

    @Test
    void itemrarityRollsTheHeldEligibleItem() {
        MinecraftServer server = start(true);
        ServerPlayer alice = join(server, "Alice", 2);
        assertEquals(List.of("Unknown rarity tier: foo"), run(alice, "hardcoreplus debug itemrarity foo"));
        assertEquals(List.of("Hold the item you want to roll"), run(alice, "hardcoreplus debug itemrarity epic"));
        alice.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BOOK));
        assertEquals(List.of("Hold the item you want to roll"), run(alice, "hardcoreplus debug itemrarity epic"));
        alice.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_SWORD));
        assertEquals(List.of("Applied rarity epic to Iron Sword (dev tool)"), run(alice, "hardcoreplus debug itemrarity epic"));
        assertEquals(RarityTier.EPIC, alice.getMainHandItem().get(ModDataComponents.ITEM_RARITY.get()).rarity());
    }
}
