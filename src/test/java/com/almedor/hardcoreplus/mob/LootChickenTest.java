/*
 * Checks that a chicken spawned naturally, with the level random fixed at 0.0, becomes a Legendary
 * Loot Chicken. It sends its two particles only on the tenth tick, and drops a fixed payout once,
 * even when die is called again.
 */
package com.almedor.hardcoreplus.mob;

import static com.almedor.hardcoreplus.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.animal.Chicken;
import org.junit.jupiter.api.Test;

class LootChickenTest {
    @Test
    void legendaryLootChickenSparklesEveryTenthTickAndPaysOutOnce() {
        MinecraftServer server = start(true);
        ServerLevel level = server.overworld();
        // The fixed random must be in place before the spawn, because the spawn roll reads it.
        level.random = fixed(0.0);
        Chicken chicken = EntityType.CHICKEN.spawn(level, new BlockPos(0, 64, 0), MobSpawnType.NATURAL);
        assertEquals("Legendary Loot Chicken", chicken.getCustomName().getString());
        // Nine ticks send nothing; the tenth sends ENCHANT then HAPPY_VILLAGER, in that order.
        tick(server, 9);
        assertEquals(List.of(), level.getSentParticles());
        tick(server, 1);
        assertEquals(List.of(ParticleTypes.ENCHANT, ParticleTypes.HAPPY_VILLAGER), level.getSentParticles());
        chicken.kill();
        Map<String, Integer> payout = Map.of("gold_nugget", 10, "emerald", 3, "diamond", 2, "experience_bottle", 6, "legendary gear", 3);
        assertEquals(payout, BossTest.drops(level));
        // A second death on the same chicken must leave the ground tally equal to the first
        // payout.
        chicken.die(chicken.damageSources().genericKill());
        assertEquals(payout, BossTest.drops(level));
    }
}
