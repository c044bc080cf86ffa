/*
 * Exercises the rarity roll on naturally spawned zombies. A forced legendary roll gives a
 * bracketed name with one word per affix, persistence, and one changed attribute per affix, all
 * surviving a save and reload. Other tests cover what prevents or shapes a roll: a non-hardcore
 * world, a wolf, an existing custom name, pre-set modifier data, zero-weight affixes, and the
 * threat value that widens the rare band. Kill stats then count rare-or-better kills apart. The
 * zombie helper lets a test change the mob before it is placed, and values reads five attributes
 * in a fixed order so two mobs can be compared index by index.
 */
package com.almedor.hardcoreplus.mob;

import static com.almedor.hardcoreplus.TestWorld.*;
import static net.minecraft.world.entity.ai.attributes.Attributes.*;
import static org.junit.jupiter.api.Assertions.*;

import com.almedor.hardcoreplus.config.RuleManager;
import com.almedor.hardcoreplus.config.RuleOverrides;
import com.almedor.hardcoreplus.data.ModAttachments;
import com.almedor.hardcoreplus.mob.affix.AffixDefinition;
import com.almedor.hardcoreplus.mob.affix.AffixRegistry;
import com.almedor.hardcoreplus.rarity.RarityTier;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.util.List;
import java.util.Map;
import java.util.function.Consumer;
import java.util.stream.IntStream;
import java.util.stream.Stream;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Zombie;
import org.junit.jupiter.api.Test;

class MobRarityTest {
    /**
     * The consumer runs on the new zombie before it is placed, so a custom name or modifier data
     * set there is already present when the roll happens; null leaves the zombie unchanged.
     */
    static Zombie zombie(ServerLevel level, Consumer<Zombie> before) {
        return EntityType.ZOMBIE.spawn(level, before, new BlockPos(0, 64, 0), MobSpawnType.NATURAL, false, false);
    }

    static String name(Entity entity) {
        // An unnamed entity gives the empty string, so "rolled nothing" is asserted as
        // assertEquals("").
        return entity.hasCustomName() ? entity.getCustomName().getString() : "";
    }

    static double[] values(LivingEntity e) {
        // Fixed order: armor, attack damage, max health, knockback resistance, movement speed, so
        // index i means the same attribute in every array.
        return Stream.of(ARMOR, ATTACK_DAMAGE, MAX_HEALTH, KNOCKBACK_RESISTANCE, MOVEMENT_SPEED).mapToDouble(e::getAttributeValue).toArray();
    }

    @Test
    void forcedLegendaryZombieGetsAffixesNameAndPersistenceAndKeepsThemOnReload() {
        MinecraftServer server = start(true);
        ServerLevel level = server.overworld();
        console(server, "hardcoreplus preset hell");
        assertEquals(List.of("Next eligible mob roll is forced to: legendary"), console(server, "hardcoreplus debug mobrarity legendary"));
        Zombie zombie = zombie(level, null);
        // Three words between the tier tag and "Zombie" are three affix names under the hell
        // preset.
        assertTrue(name(zombie).matches("\\[Legendary] \\w+ \\w+ \\w+ Zombie"), name(zombie));
        assertTrue(zombie.isPersistenceRequired());
        // The base zombie is created but never spawned, so it carries no affix modifiers to
        // compare against.
        double[] rolled = values(zombie), base = values(EntityType.ZOMBIE.create(level));
        assertEquals(3, IntStream.range(0, 5).filter(i -> rolled[i] != base[i]).count(), "one attribute per affix");
        CompoundTag tag = new CompoundTag();
        zombie.save(tag);
        // The original is discarded before loading, so only the reloaded copy remains in the
        // level.
        zombie.discard();
        Zombie loaded = (Zombie) level.loadEntity(tag);
        assertEquals(name(zombie), name(loaded));
        assertArrayEquals(rolled, values(loaded), "modifiers back once, not doubled");
    }

    @Test
    void rollRules() {
        MinecraftServer server = start(false);
        ServerLevel level = server.overworld();
        console(server, "hardcoreplus debug mobrarity legendary");
        assertEquals("", name(zombie(level, null)), "require_hardcore_world on: a non-hardcore world rolls nothing");
        // The override switches off the hardcore requirement for the rest of this test; the forced
        // tier is still unused at this point.
        RuleManager.setOverrides(level, RuleOverrides.CODEC.parse(JsonOps.INSTANCE,
                JsonParser.parseString("{\"require_hardcore_world\": false}")).getOrThrow());
        // The wolf, the named zombie and the zombie with pre-set rare data all keep the forced
        // legendary tier pending, which is why the plain zombie after them rolls it.
        assertEquals("", name(EntityType.WOLF.spawn(level, new BlockPos(0, 64, 0), MobSpawnType.NATURAL)));
        assertEquals("Bob", name(zombie(level, z -> z.setCustomName(Component.literal("Bob")))));
        // Pre-set data with RARE and no affixes gives just the tier tag, and the roll is skipped.
        assertEquals("[Rare] Zombie", name(zombie(level, z -> z.setData(ModAttachments.MOB_MODIFIER_DATA.get(),
                MobModifierData.rolled(RarityTier.RARE, List.of())))));
        assertTrue(name(zombie(level, null)).matches("\\[Legendary] \\w+ \\w+ Zombie"), "pain caps affixes at 2");
        // With random fixed at 0.99 no tier comes up on its own, so an empty name shows that the
        // forced tier was already spent.
        level.random = fixed(0.99);
        assertEquals("", name(zombie(level, null)), "the forced tier is used once");
    }

    @Test
    void zeroWeightAffixesAreNeverPicked() {
        ServerLevel level = start(true).overworld();
        ResourceLocation dimension = level.dimension().location(), on = ResourceLocation.parse("t:on");
        // Three affixes: weight 10; weight 0; and weight 10 with a 0.0 entry for this level's
        // dimension. Only the first can be picked, so asking for three returns one.
        AffixRegistry.apply(Map.of(on, new AffixDefinition(10, List.of(), Map.of(), List.of()),
                ResourceLocation.parse("t:off"), new AffixDefinition(0, List.of(), Map.of(), List.of()),
                ResourceLocation.parse("t:elsewhere"), new AffixDefinition(10, List.of(), Map.of(dimension, 0.0), List.of())));
        assertEquals(List.of(on), AffixRegistry.selectRandom(EntityType.ZOMBIE.create(level), 3, level.random, dimension));
    }

    @Test
    void threatFollowsLocalDifficultyAndWorldAgeUnlessOverridden() {
        MinecraftServer server = start(true);
        ServerLevel level = server.overworld();
        level.random = fixed(0.144); // pain: the rare band ends at 0.1225 * (1 + threat / 4)
        // Effective difficulty 4 alone gives threat 0.45, so the band ends at 0.1225 * 1.1125 ≈
        // 0.136, below the fixed 0.144.
        level.setEffectiveDifficulty(4);
        assertEquals("", name(zombie(level, null)), "threat 0.45");
        // Thirty days of world age lift threat to 0.725, so the band ends at 0.1225 * 1.18125 ≈
        // 0.1447, just above 0.144, and the zombie is rare.
        level.setDayTime(30 * 24000L);
        assertTrue(name(zombie(level, null)).startsWith("[Rare] "), "threat 0.725");
        // Threat 0 leaves the band at 0.1225, under 0.144, so no tier.
        console(server, "hardcoreplus debug threat 0");
        assertEquals("", name(zombie(level, null)));
        // With -1 the zombie is rare again, matching the 0.725 case, so the computed threat is
        // back in use.
        console(server, "hardcoreplus debug threat -1");
        assertTrue(name(zombie(level, null)).startsWith("[Rare] "));
    }

    @Test
    void playerKillsAreCountedWithRareOrBetterApart() {
        MinecraftServer server = start(true);
        ServerLevel level = server.overworld();
        ServerPlayer steve = join(server, "Steve", 0);
        console(server, "hardcoreplus debug mobrarity legendary");
        Zombie legendary = zombie(level, null);
        Zombie mythic = zombie(level, z -> z.setData(ModAttachments.MOB_MODIFIER_DATA.get(), MobModifierData.rolled(RarityTier.MYTHIC, List.of())));
        // The third zombie in the loop below is spawned after this command, so it is forced to
        // common.
        console(server, "hardcoreplus debug mobrarity common");
        for (Zombie zombie : List.of(legendary, mythic, zombie(level, null))) {
            // Up to 100 attacks per zombie; the loop stops as soon as the zombie dies.
            for (int i = 0; i < 100 && zombie.isAlive(); i++) {
                steve.attack(zombie);
            }
        }
        // This zombie dies by kill, not by Steve, so Steve's count stays 3, with legendary and
        // mythic as the 2 rare-or-better.
        zombie(level, null).kill();
        assertEquals(List.of("Hardcore Plus stats for Steve:", "Mobs killed: 3 (Rare or better: 2)"),
                console(server, "hardcoreplus stats Steve"));
    }
}
