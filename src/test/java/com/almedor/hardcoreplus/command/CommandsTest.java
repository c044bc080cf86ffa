/*
 * Runs /hardcoreplus subcommands on a fresh server, either from the console or as joined players.
 * Each test checks the exact reply lines together with the state the command changes:
 * HardcorePlusSavedData, a spawned mob's rarity attachment, or a held item's rarity component.
 * Tests that spawn zombies first force the next rarity roll with debug mobrarity, so their results
 * do not depend on chance.
 */
package com.almedor.hardcoreplus.command;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.almedor.hardcoreplus.TestWorld;
import com.almedor.hardcoreplus.config.RuleManager;
import com.almedor.hardcoreplus.data.ModAttachments;
import com.almedor.hardcoreplus.data.ModDataComponents;
import com.almedor.hardcoreplus.rarity.RarityTier;
import com.almedor.hardcoreplus.world.HardcorePlusSavedData;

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

/** J4, J6, J7, J8, J9, J10: the /hardcoreplus console and operator commands. */
class CommandsTest {
    /**
     * A new instance per test method means each test gets its own server and saved data.
     */
    private final MinecraftServer server = TestWorld.start(true);

    private HardcorePlusSavedData data() {
        return RuleManager.data(server.overworld());
    }

    @Test
    void presetAppliesAKnownPresetAndRefusesAnUnknownOne() {
        List<String> out = TestWorld.console(server, "hardcoreplus preset apocalypse");
        // The summary shows percentages with one decimal, except legendary with two, and
        // multipliers with two decimals.
        assertEquals(List.of("Applied preset: Hardcore Apocalypse",
                "rare=25.0% epic=12.0% legendary=3.00% affixes<=3 hunger=1.50x loot=0.70x"), out);
        assertEquals("apocalypse", data().presetId());

        // An unknown preset only replies and leaves the current preset in place.
        assertEquals(List.of("Unknown preset: nope"), TestWorld.console(server, "hardcoreplus preset nope"));
        assertEquals("apocalypse", data().presetId());
    }

    @Test
    void theCommandIsRefusedBelowGamemasterUnlessThePlayerOwnsTheWorld() {
        ServerPlayer guest = TestWorld.join(server, "Guest", 0);
        // At level 0 the command's requirement fails, so Brigadier reports it as unknown rather
        // than as forbidden.
        assertTrue(TestWorld.run(guest, "hardcoreplus preset hell").get(0).startsWith("Unknown or incomplete command"));
        assertEquals("pain", data().presetId());

        // Making the guest the singleplayer profile counts as owning the world, which lets the
        // same level-0 player apply hell.
        server.setSingleplayerProfile(guest.getGameProfile());
        TestWorld.run(guest, "hardcoreplus preset hell");
        assertEquals("hell", data().presetId());
    }

    @Test
    void mobrarityForcesTheNextRollAndRejectsAnUnknownTier() {
        assertEquals(List.of("Unknown rarity tier: shiny"), TestWorld.console(server, "hardcoreplus debug mobrarity shiny"));
        // Forcing legendary makes the next naturally spawned zombie legendary; "none" clears the
        // force.
        TestWorld.console(server, "hardcoreplus debug mobrarity legendary");
        assertEquals(RarityTier.LEGENDARY, rolledTier());
        assertEquals(List.of("Next eligible mob roll is forced to: none"), TestWorld.console(server, "hardcoreplus debug mobrarity none"));
    }

    /**
     * Spawns with the NATURAL reason so that the mob gets a rarity roll, then reads the tier from
     * the mob's attachment.
     */
    private RarityTier rolledTier() {
        Zombie zombie = EntityType.ZOMBIE.spawn(server.overworld(), new BlockPos(0, 64, 0), MobSpawnType.NATURAL);
        return zombie.getData(ModAttachments.MOB_MODIFIER_DATA.get()).rarity();
    }

    @Test
    void threatOverrideIsSetAndClearedWithMinusOne() {
        // 0.5 is stored and echoed with two decimals; -1 clears the override to null, shown as
        // "auto"; 2 is refused by the argument parser, whose message quotes the value found.
        assertEquals(List.of("Threat override: 0.50"), TestWorld.console(server, "hardcoreplus debug threat 0.5"));
        assertEquals(0.5, data().threatOverride());
        assertEquals(List.of("Threat override: auto"), TestWorld.console(server, "hardcoreplus debug threat -1"));
        assertNull(data().threatOverride());
        assertTrue(TestWorld.console(server, "hardcoreplus debug threat 2").get(0).contains("found 2"));
    }

    @Test
    void mythicDragonIsConfirmedAndResetBossProgressZeroesEveryCounter() {
        // All four kill counters are set non-zero first, so the reset is visible on each of them.
        data().setBossKills(3, 2, 1, 1);
        assertEquals(List.of("Next Ender Dragon spawn will be Mythic"), TestWorld.console(server, "hardcoreplus debug mythicdragon"));
        assertEquals(List.of("Boss progression reset"), TestWorld.console(server, "hardcoreplus debug resetbossprogress"));
        assertEquals(List.of(0, 0, 0, 0), List.of(data().dragonKills(), data().witherKills(), data().mythicDragonKills(), data().mythicWitherKills()));
    }

    @Test
    void statsShowsOwnOrNamedPlayersKills() {
        ServerPlayer alice = TestWorld.join(server, "Alice", 2);
        TestWorld.join(server, "Bob", 0);
        // The forced rare roll makes the kill count as "Rare or better". 100 damage kills the
        // zombie in one hit credited to Alice.
        TestWorld.console(server, "hardcoreplus debug mobrarity rare");
        Zombie zombie = EntityType.ZOMBIE.spawn(server.overworld(), alice.blockPosition(), MobSpawnType.NATURAL);
        zombie.hurt(alice.damageSources().playerAttack(alice), 100);
        assertEquals(List.of("Hardcore Plus stats for Alice:", "Mobs killed: 1 (Rare or better: 1)"), TestWorld.run(alice, "hardcoreplus stats"));
        // With a player name, stats reports that player, so Bob shows 0 even though Alice asked.
        assertEquals(List.of("Hardcore Plus stats for Bob:", "Mobs killed: 0 (Rare or better: 0)"), TestWorld.run(alice, "hardcoreplus stats Bob"));
    }

    @Test
    void itemrarityRollsTheHeldEligibleItem() {
        ServerPlayer alice = TestWorld.join(server, "Alice", 2);
        // An unknown tier is refused before the held item is looked at; a book is not eligible,
        // while an iron sword is.
        assertEquals(List.of("Unknown rarity tier: foo"), TestWorld.run(alice, "hardcoreplus debug itemrarity foo"));
        alice.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.BOOK));
        assertEquals(List.of("Hold the item you want to roll"), TestWorld.run(alice, "hardcoreplus debug itemrarity epic"));
        alice.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.IRON_SWORD));
        assertEquals(List.of("Applied rarity epic to Iron Sword (dev tool)"), TestWorld.run(alice, "hardcoreplus debug itemrarity epic"));
        assertEquals(RarityTier.EPIC, alice.getMainHandItem().get(ModDataComponents.ITEM_RARITY.get()).rarity());
    }
}
