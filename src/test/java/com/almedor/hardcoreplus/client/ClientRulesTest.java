/*
 * Drives an integrated client world through the Hardcore Plus rules flow: each test starts a
 * single-player world for "Owner", runs /hardcoreplus commands as that player, and then checks
 * three places. These are the client cache in ClientPayloadHandlers, the open HardcoreRulesScreen,
 * and the server's HardcorePlusSavedData reached through RuleManager. The editor is driven by
 * finding widgets by row label or button text, clicking them or setting slider positions, and
 * reading their labels back. A new world starts on the pain preset. The owner's Done stores the
 * preset and the changed rules, while Cancel, an unknown preset id or a guest's Done leave the
 * saved data as it was.
 */
package com.almedor.hardcoreplus.client;

import static org.junit.jupiter.api.Assertions.*;

import com.almedor.hardcoreplus.TestWorld;
import com.almedor.hardcoreplus.client.screen.HardcoreRulesScreen;
import com.almedor.hardcoreplus.config.Presets;
import com.almedor.hardcoreplus.config.RuleManager;
import com.almedor.hardcoreplus.config.RuleOverrides;
import com.almedor.hardcoreplus.network.payload.UpdateRulesPayload;
import com.almedor.hardcoreplus.world.HardcorePlusSavedData;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.neoforge.network.PacketDistributor;
import org.junit.jupiter.api.Test;

/** J3, J5, J11 on the integrated client: rules sync, the rules command and the rules editor. */
class ClientRulesTest {
    /**
     * JUnit builds a new instance for each test method by default, so start() runs once before
     * every test.
     */
    private final Minecraft mc = Minecraft.start();

    /**
     * Reads the text of the control on the named row of the open screen; slider and toggle values
     * are checked this way.
     */
    private String label(String row) {
        return mc.screen.findRowWidget(row).getMessage().getString();
    }

    /**
     * The rules live in the overworld's saved data, so the owner and a guest read the same object.
     */
    private HardcorePlusSavedData data(ServerPlayer player) {
        return RuleManager.data(player.server.overworld());
    }

    @Test
    void clientCacheFollowsLoginAndPresetChanges() {
        ServerPlayer owner = mc.startIntegratedWorld(true, false, "Owner");
        // The client cache already holds the pain rules right after login, before any command has
        // run.
        assertEquals(Presets.PAIN.rules(), ClientPayloadHandlers.rules());
        // A preset change by command reaches the client cache without reopening anything.
        TestWorld.run(owner, "/hardcoreplus preset hell");
        assertEquals("hell", ClientPayloadHandlers.presetId());
        assertEquals(Presets.HELL.rules(), ClientPayloadHandlers.rules());
    }

    @Test
    void rulesCommandOpensTheEditorWithCurrentValues() {
        ServerPlayer owner = mc.startIntegratedWorld(true, false, "Owner");
        // A very tall window lays out every section and row, so one render collects all their
        // labels.
        mc.resizeDisplay(427, 1000);
        TestWorld.run(owner, "/hardcoreplus rules");
        assertInstanceOf(HardcoreRulesScreen.class, mc.screen);
        assertTrue(mc.render(0, 0).drawnText().containsAll(List.of("General", "Mob Rarity", "Items & Smithing", "Bosses",
                "Loot & Survival", "Pets", "Multiplayer Recovery", "Special Mobs", "Hardcore Pain", "10%", "90s", "5 min", "1.00x")));
        AbstractWidget rare = mc.screen.findRowWidget("Rare Mob Chance");
        // Hovering 60 px left of the slider, on its row, shows a tooltip with the preset's own
        // value for that rule.
        assertTrue(mc.render(rare.getX() - 60, rare.getY() + 5).drawnText().contains("Preset: 10%"));
        mc.setScreen(null);
        // From the console there is no client player, so the command answers with text and opens
        // no screen.
        assertFalse(TestWorld.console(owner.server, "hardcoreplus rules").isEmpty());
        assertNull(mc.screen);
    }

    @Test
    void editorEditsAndAppliesForTheOwnerOnly() {
        ServerPlayer owner = mc.startIntegratedWorld(true, false, "Owner");
        mc.resizeDisplay(427, 1000);
        TestWorld.run(owner, "/hardcoreplus rules");
        ((AbstractSliderButton) mc.screen.findRowWidget("Rare Mob Chance")).setValue(0.123);
        assertEquals("6%", label("Rare Mob Chance"));
        mc.screen.findRowWidget("Downed State").click();
        // One Preset click cycles pain to hell, and the edited rare chance is replaced by hell's
        // 18%.
        mc.screen.findRowWidget("Preset").click();
        assertEquals("Hardcore Hell", label("Preset"));
        assertEquals("18%", label("Rare Mob Chance"));
        ((AbstractSliderButton) mc.screen.findRowWidget("Bleedout Timer")).setValue(1);
        // After Reset to Preset, bleedout returns to hell's 60s while Downed State still reads
        // OFF; that is the change Done saves.
        mc.screen.findWidget("Reset to Preset").click();
        assertEquals("60s", label("Bleedout Timer"));
        assertEquals("OFF", label("Downed State"));
        mc.screen.findWidget("Done").click();
        assertNull(mc.screen);
        assertEquals("hell", data(owner).presetId());
        // The saved rules equal hell's except for downedEnabled, compared through the record text.
        assertEquals(Presets.HELL.rules().toString().replace("downedEnabled=true", "downedEnabled=false"),
                data(owner).rules().toString());
        // Done also pushes the stored rules back into the client cache.
        assertEquals(data(owner).rules(), ClientPayloadHandlers.rules());
        TestWorld.run(owner, "/hardcoreplus preset apocalypse");
        // After a later preset command, rare chance follows apocalypse, so Done kept an override
        // only for the rule that differed.
        assertEquals(Presets.APOCALYPSE.rules().rareChance(), data(owner).rules().rareChance(), "Done pins no unchanged rule");
        assertFalse(data(owner).rules().downedEnabled(), "the changed rule stays");

        TestWorld.run(owner, "/hardcoreplus rules");
        mc.screen.findRowWidget("Preset").click();
        // The preset click is discarded on Cancel; the world stays on apocalypse.
        mc.screen.findWidget("Cancel").click();
        assertNull(mc.screen);
        assertEquals("apocalypse", data(owner).presetId());

        // A payload sent straight to the server with an unknown preset id and no overrides changes
        // neither the preset nor the rules.
        PacketDistributor.sendToServer(new UpdateRulesPayload("nope", RuleOverrides.EMPTY));
        assertEquals("apocalypse", data(owner).presetId());
        assertEquals(Presets.APOCALYPSE.rules(), data(owner).rules());

        ServerPlayer guest = TestWorld.join(owner.server, "Guest", 2);
        mc.connectToServer(owner.server, guest);
        TestWorld.run(guest, "/hardcoreplus rules");
        mc.screen.findRowWidget("Preset").click();
        // The guest's op level drops to 0 between opening the editor and pressing Done, so the
        // server refuses the update at Done time.
        owner.server.getPlayerList().op(guest.getGameProfile(), 0);
        mc.screen.findWidget("Done").click();
        assertEquals("You are not allowed to change Hardcore Plus world rules", guest.getActionBarMessages().get(0).getString());
        assertEquals("apocalypse", data(owner).presetId());

        // Opened directly with no permission, the editor shows Preset disabled and offers no
        // Cancel; Done only closes it.
        mc.setScreen(new HardcoreRulesScreen());
        assertFalse(mc.screen.findRowWidget("Preset").active);
        assertNull(mc.screen.findWidget("Cancel"));
        mc.screen.findWidget("Done").click();
        assertNull(mc.screen);
    }
}
