/*
 * Tests the downed state on a hardcore world with another player online. A lethal hit leaves the
 * victim at 1 health, slowed, with a bleedout countdown, instead of killing them. A player who
 * sneak-uses the victim and stays within reach and sneaking for 60 ticks revives them to 10 health
 * with resistance, and both players' stats count it. When bleedout ends the victim dies. A lone
 * player, downed_enabled set false, or a non-hardcore world each give a plain death. Rule changes
 * go through an UpdateRulesPayload sent from a player's client connection.
 */
package com.almedor.hardcoreplus.player;

import static com.almedor.hardcoreplus.TestWorld.*;
import static org.junit.jupiter.api.Assertions.*;

import com.almedor.hardcoreplus.config.RuleOverrides;
import com.almedor.hardcoreplus.network.payload.UpdateRulesPayload;
import com.google.gson.JsonParser;
import com.mojang.serialization.JsonOps;

import java.util.List;
import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.player.Player;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

class DownedTest {
    private static String last(List<Component> lines) {
        return lines.get(lines.size() - 1).getString();
    }

    /**
     * Callers must have a second player online, since a lone player dies instead of going down, as
     * the last test shows.
     */
    private static void downed(MinecraftServer server, ServerPlayer victim) {
        console(server, "hardcoreplus debug threat 1");
        victim.hurt(victim.damageSources().generic(), 100);
        assertEquals(1, victim.getHealth());
    }

    @Test
    void lethalHitDownsAndSneakUseRevives() {
        MinecraftServer server = start(true);
        ServerPlayer alice = join(server, "Alice", 0), bob = join(server, "Bob", 0);
        downed(server, alice);
        // Right after going down, the revive window reads 45s.
        assertEquals("You are DOWNED! Another player can revive you for 45s", last(alice.getChatMessages()));
        // A second lethal hit on a downed player is absorbed the same way: health stays 1 and no
        // death message reaches anyone.
        alice.hurt(alice.damageSources().generic(), 100);
        assertEquals(1, alice.getHealth());
        assertEquals(List.of(), bob.getChatMessages(), "no death");
        tick(server, 20);
        assertTrue(alice.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        // 20 ticks later the action bar has counted down to 44s.
        assertEquals("DOWNED - bleedout in 44s", last(alice.getActionBarMessages()));
        bob.setShiftKeyDown(true);
        bob.interactOn(alice, InteractionHand.MAIN_HAND);
        // The revive takes 60 ticks of holding: at 59 health is still 1, and at 60 it becomes 10.
        tick(server, 59);
        assertEquals(1, alice.getHealth());
        tick(server, 1);
        assertEquals(10, alice.getHealth());
        assertTrue(alice.hasEffect(MobEffects.DAMAGE_RESISTANCE));
        assertFalse(alice.hasEffect(MobEffects.MOVEMENT_SLOWDOWN));
        assertEquals("Bob revived you", last(alice.getChatMessages()));
        assertEquals(1, PlayerStatsManager.stats(alice).downedCount());
        assertEquals(1, PlayerStatsManager.stats(bob).revivesPerformed());
    }

    @Test
    void reviveBreaksWhenTheReviverMovesAwayOrStandsUp() {
        MinecraftServer server = start(true);
        ServerPlayer cara = join(server, "Cara", 0), dan = join(server, "Dan", 0);
        downed(server, cara);
        dan.setShiftKeyDown(true);
        dan.interactOn(cara, InteractionHand.MAIN_HAND);
        tick(server, 10);
        // At 4 blocks away the revive breaks on the next tick; the 2 blocks set next are close
        // enough to start again.
        dan.setPos(cara.getX() + 4, cara.getY(), cara.getZ());
        tick(server, 1);
        assertEquals("Revive interrupted", last(dan.getActionBarMessages()));
        dan.setPos(cara.getX() + 2, cara.getY(), cara.getZ());
        dan.interactOn(cara, InteractionHand.MAIN_HAND);
        tick(server, 10);
        // After 10 of 60 ticks, 50 ticks or 2.5 seconds remain, shown as 3s.
        assertEquals("Reviving Cara... 3s", last(dan.getActionBarMessages()));
        // Standing up mid-revive interrupts it, so Cara stays downed and Dan gets no revive
        // credit.
        dan.setShiftKeyDown(false);
        tick(server, 60);
        assertEquals("Revive interrupted", last(dan.getActionBarMessages()));
        assertEquals(1, cara.getHealth());
        assertEquals(0, PlayerStatsManager.stats(dan).revivesPerformed());
    }

    private static void rules(ServerPlayer op, String json) {
        // The client connection names this player, so sendToServer delivers the rules payload as
        // coming from them.
        PacketDistributor.setClientConnection(new PacketDistributor.ClientConnection() {
            public UUID playerId() { return op.getUUID(); }
            public Player clientPlayer() { return null; }
        });
        RuleOverrides overrides = RuleOverrides.CODEC.parse(JsonOps.INSTANCE, JsonParser.parseString(json)).getOrThrow();
        PacketDistributor.sendToServer(new UpdateRulesPayload("pain", overrides));
    }

    @Test
    void bleedoutEndKillsAndLoneOrRuleOffDeathIsVanilla() {
        MinecraftServer server = start(true);
        ServerPlayer eve = join(server, "Eve", 0);
        // Eve is alone on the server, so her lethal hit is a plain death.
        eve.hurt(eve.damageSources().generic(), 100);
        assertEquals("Eve died", last(eve.getChatMessages()));
        ServerPlayer finn = join(server, "Finn", 0), gus = join(server, "Gus", 2);
        // With bleedout_seconds 20 the message shows 15s, and the death comes at tick 300, which
        // is 15 seconds.
        rules(gus, "{\"bleedout_seconds\": 20}");
        downed(server, finn);
        assertEquals("You are DOWNED! Another player can revive you for 15s", last(finn.getChatMessages()));
        tick(server, 299);
        assertEquals(1, finn.getHealth());
        tick(server, 1);
        assertEquals("Finn died", last(gus.getChatMessages()));
        // Hal joins so Gus is not alone; his plain death below then comes from downed_enabled
        // false alone.
        join(server, "Hal", 0);
        rules(gus, "{\"downed_enabled\": false}");
        gus.hurt(gus.damageSources().generic(), 100);
        assertEquals("Gus died", last(gus.getChatMessages()));

        // A second, non-hardcore server with two players: the victim dies even with company.
        MinecraftServer soft = start(false);
        ServerPlayer ida = join(soft, "Ida", 0);
        join(soft, "Jo", 0);
        ida.hurt(ida.damageSources().generic(), 100);
        assertEquals("Ida died", last(ida.getChatMessages()), "the rule needs a hardcore world");
    }
}
