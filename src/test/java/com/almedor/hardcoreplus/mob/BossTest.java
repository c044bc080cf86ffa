/*
 * Checks boss scaling and one-time rewards on a started hardcore server. Under the hell preset, a
 * forced mythic ender dragon spawns named with 600 health and hits harder. Its kill drops a fixed
 * reward set and raises the saved kill counters. The next dragon is unnamed, with health scaled by
 * the recorded kill. The drops helper tallies everything on the ground into one map, so a whole
 * reward set is compared at once, and a second die call must leave that map unchanged. The same
 * force-then-kill path is repeated for the wither in the overworld.
 */
package com.almedor.hardcoreplus.mob;

import static com.almedor.hardcoreplus.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import com.almedor.hardcoreplus.config.RuleManager;
import com.almedor.hardcoreplus.data.ModDataComponents;
import com.almedor.hardcoreplus.world.HardcorePlusSavedData;

import java.util.Map;
import java.util.TreeMap;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import org.junit.jupiter.api.Test;

class BossTest {
    /** What lies on the ground: item counts by id, rolled gear by rarity, and the experience. */
    static Map<String, Integer> drops(ServerLevel level) {
        // merge with Integer::sum adds up separate entities, so two elytra item entities of count
        // 1 give one entry elytra=2.
        Map<String, Integer> out = new TreeMap<>();
        for (Entity entity : level.getAllEntities()) {
            // Orbs count by their experience value, not as entities, so the xp entry is total
            // experience points.
            if (entity instanceof ExperienceOrb orb) out.merge("xp", orb.getValue(), Integer::sum);
            if (entity instanceof ItemEntity item) {
                ItemStack stack = item.getItem();
                // Any stack carrying the rarity component is grouped under "<rarity> gear",
                // whatever its item. Stacks without it fall back to the item id path, such as
                // "elytra". Both branches add the stack count.
                var rarity = stack.get(ModDataComponents.ITEM_RARITY.get());
                out.merge(rarity != null ? rarity.rarity().getSerializedName() + " gear"
                        : BuiltInRegistries.ITEM.getKey(stack.getItem()).getPath(), stack.getCount(), Integer::sum);
            }
        }
        return out;
    }

    /**
     * The test reads name and health straight after this returns, so whatever the mod does to a
     * boss must already have happened by the end of create and addFreshEntity.
     */
    static <T extends Mob> T add(ServerLevel level, EntityType<T> type) {
        T boss = type.create(level);
        level.addFreshEntity(boss);
        return boss;
    }

    @Test
    void bossesScaleWithKillsAndMythicKillsDropTheirRewardsOnce() {
        MinecraftServer server = start(true);
        ServerLevel end = server.getLevel(Level.END), overworld = server.overworld();
        HardcorePlusSavedData saved = RuleManager.data(overworld);
        // The preset and the debug command must come before the dragon is added; the forced mythic
        // applies to this dragon only, as the next one spawns plain.
        console(server, "hardcoreplus preset hell");
        console(server, "hardcoreplus debug mythicdragon");
        Mob dragon = add(end, EntityType.ENDER_DRAGON);
        assertEquals("MYTHIC ENDER DRAGON", dragon.getCustomName().getString());
        // 600 is three times the 200 base that the plain dragon below scales from.
        assertEquals(600, dragon.getMaxHealth());
        assertEquals(600, dragon.getHealth());
        ServerPlayer steve = join(server, "Steve", 0);
        dragon.doHurtTarget(steve);
        // The dragon's 10 damage is multiplied by 1.5, so a 20 health player is left with 5.
        assertEquals(20 - 10 * 1.5, steve.getHealth(), 1e-4);
        dragon.kill();
        // Two eggs, two elytra, two mythic gear pieces and 10000 experience make up the whole
        // mythic dragon payout.
        Map<String, Integer> rewards = Map.of("dragon_egg", 2, "elytra", 2, "mythic gear", 2, "xp", 10000);
        assertEquals(rewards, drops(end));
        assertEquals(1, saved.dragonKills());
        assertEquals(1, saved.mythicDragonKills());
        Mob next = add(end, EntityType.ENDER_DRAGON);
        assertFalse(next.hasCustomName());
        // With one recorded dragon kill, a plain dragon gets 200 * 1.25 = 250 max health.
        assertEquals(200 * 1.25, next.getMaxHealth(), 1e-4);
        // die is called again on the already-dead dragon; the tally must still equal the first
        // one, so rewards are paid once per dragon.
        dragon.die(dragon.damageSources().genericKill());
        assertEquals(rewards, drops(end), "a second death pays nothing");

        console(server, "hardcoreplus debug mythicwither");
        Mob wither = add(overworld, EntityType.WITHER);
        // A forced mythic wither has 300 * 3 = 900 max health.
        assertEquals(300 * 3, wither.getMaxHealth());
        wither.kill();
        // Nothing had dropped in the overworld before, so this map holds only the wither's reward.
        assertEquals(Map.of("nether_star", 1, "mythic gear", 1, "xp", 5000), drops(overworld));
        assertEquals(1, saved.witherKills());
    }
}
