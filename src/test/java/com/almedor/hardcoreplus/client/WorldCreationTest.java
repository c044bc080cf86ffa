/*
 * Drives the vanilla Create World screen with the mod's "Hardcore Plus Rules..." button, which is
 * shown only in Hardcore mode and opens HardcoreRulesScreen. Done returns to the same create
 * screen with the chosen preset staged, and the staged preset appears on the button label.
 * Creating the world applies that preset to the new world's saved data and to the client cache. A
 * world created after leaving Hardcore, or a server started on an existing level.dat, keeps the
 * default pain preset. stage() performs the shared clicks, and presetOfNewWorld reads whichever
 * server is currently running.
 */
package com.almedor.hardcoreplus.client;

import static org.junit.jupiter.api.Assertions.*;

import com.almedor.hardcoreplus.client.screen.HardcoreRulesScreen;
import com.almedor.hardcoreplus.config.Presets;
import com.almedor.hardcoreplus.config.RuleManager;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.MinecraftServer;
import net.neoforged.fml.loading.StandInServer;
import org.junit.jupiter.api.Test;

/** J12: the Hardcore Plus button on the Create World screen stages the rules the new world starts with. */
class WorldCreationTest {
    private final Minecraft mc = Minecraft.start();

    /** Opens a fresh Create World screen, picks Hardcore and stages the preset reached by the given preset clicks. */
    private Screen stage(int presetClicks) {
        CreateWorldScreen.openFresh(mc, null);
        Screen create = mc.screen;
        create.findWidget("Game Mode").click();
        // The button's visibility is updated only when a frame is drawn, so it must render before
        // it can be clicked.
        mc.render(0, 0);
        create.findWidget("Hardcore Plus").click();
        assertInstanceOf(HardcoreRulesScreen.class, mc.screen);
        for (int i = 0; i < presetClicks; i++) mc.screen.findRowWidget("Preset").click();
        mc.screen.findWidget("Done").click();
        // Done must return the very same create screen, since the staged choice belongs to that
        // screen.
        assertSame(create, mc.screen);
        return create;
    }

    private String presetOfNewWorld() {
        return RuleManager.data(StandInServer.currentServer().overworld()).presetId();
    }

    @Test
    void hardcoreCreationStagesTheEditorChoice() {
        CreateWorldScreen.openFresh(mc, null);
        AbstractWidget button = mc.screen.findWidget("Hardcore Plus Rules...");
        mc.render(0, 0);
        assertFalse(button.visible);
        mc.screen.findWidget("Game Mode").click();
        mc.render(0, 0);
        assertTrue(button.visible);
        // The button sits 28 px below Allow Commands.
        assertEquals(mc.screen.findWidget("Allow Commands").getY() + 28, button.getY());
        // At a height of 180 there is no room, so the button hides; 240 restores it for the rest
        // of the test.
        mc.resizeDisplay(427, 180);
        mc.render(0, 0);
        assertFalse(button.visible);
        mc.resizeDisplay(427, 240);

        Screen create = stage(2);
        mc.render(0, 0);
        assertEquals("Hardcore Plus: Hardcore Apocalypse", create.findWidget("Hardcore Plus").getMessage().getString());
        // Reopening the editor shows the staged preset, and Cancel leaves the staging in place.
        create.findWidget("Hardcore Plus").click();
        assertEquals("Hardcore Apocalypse", mc.screen.findRowWidget("Preset").getMessage().getString());
        mc.screen.findWidget("Cancel").click();
        create.findWidget("Create New World").click();
        assertEquals("apocalypse", presetOfNewWorld());
        assertEquals(Presets.APOCALYPSE.rules(), ClientPayloadHandlers.rules());
    }

    @Test
    void stagingIsDiscardedForANonHardcoreOrOldWorld() {
        Screen create = stage(1);
        // A second Game Mode click leaves Hardcore, so the staged hell is dropped and the world
        // gets pain.
        create.findWidget("Game Mode").click();
        create.findWidget("Create New World").click();
        assertEquals("pain", presetOfNewWorld());

        stage(1);
        // A level.dat with a DayTime of 24000 marks an existing world, so the staged hell is not
        // applied to it.
        CompoundTag level = new CompoundTag();
        level.putLong("DayTime", 24000);
        StandInServer.start(false, true, null, new HashMap<>(Map.of("level.dat", level)));
        assertEquals("pain", presetOfNewWorld());
    }
}
