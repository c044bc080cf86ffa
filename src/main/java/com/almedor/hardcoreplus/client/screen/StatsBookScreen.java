/*
 * Shows a fixed list of text lines built from a StatsBookSummary, centered below the title, with
 * one Done button at the bottom. init builds the lines and the button, and render draws them each
 * frame over the default background.
 */
package com.almedor.hardcoreplus.client.screen;

import com.almedor.hardcoreplus.player.StatsBookSummary;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

/**
 * Read-only chronicle panel: the preset, world age, and combat and recovery
 * totals. A simple panel; no buttons besides Done.
 */
public class StatsBookScreen extends Screen {

    private static final Component TITLE = Component.translatable("screen.hixxys_hardcore_plus.chronicle");

    private final StatsBookSummary summary;
    private List<Component> lines;

    public StatsBookScreen(StatsBookSummary summary) {
        super(TITLE);
        this.summary = summary;
    }

    @Override
    protected void init() {
        // Rebuilt on each init, so a resize starts from a fresh list.
        lines = new ArrayList<>();
        lines.add(Component.translatable("screen.hixxys_hardcore_plus.chronicle.preset", summary.presetName(), summary.worldDays()));
        lines.add(Component.translatable("screen.hixxys_hardcore_plus.chronicle.days", summary.worldDays()));
        // Empty components act as spacer rows: render skips drawing them but still moves down a
        // line.
        lines.add(Component.empty());
        lines.add(Component.translatable("screen.hixxys_hardcore_plus.chronicle.combat"));
        lines.add(line("screen.hixxys_hardcore_plus.chronicle.kills", summary.stats().mobKills()));
        lines.add(line("screen.hixxys_hardcore_plus.chronicle.elite_kills", summary.stats().rareOrBetterKills()));
        lines.add(Component.empty());
        lines.add(Component.translatable("screen.hixxys_hardcore_plus.chronicle.recovery"));
        lines.add(line("screen.hixxys_hardcore_plus.chronicle.downed", summary.stats().downedCount()));
        lines.add(line("screen.hixxys_hardcore_plus.chronicle.revives", summary.stats().revivesPerformed()));

        addRenderableWidget(Button.builder(CommonComponents.GUI_DONE, button -> onClose())
                .bounds(width / 2 - 50, height - 30, 100, 20)
                .build());
    }

    /**
     * Counters are passed as the translation's single argument.
     */
    private static Component line(String key, long value) {
        return Component.translatable(key, value);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        // Drawing the background and widgets first keeps the text on top.
        super.render(graphics, mouseX, mouseY, partialTick);
        graphics.drawCenteredString(font, TITLE, width / 2, 15, 0xFFFFFF);
        // Text starts at y 35 and each row, blank or not, advances by 11 pixels.
        int y = 35;
        for (Component line : lines) {
            if (!line.getString().isEmpty()) {
                graphics.drawCenteredString(font, line, width / 2, y, 0xD0D0D0);
            }
            y += 11;
        }
    }
}
