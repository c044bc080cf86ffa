/*
 * Adds a rules button to the Create World screen and keeps it placed and labelled while that
 * screen is open. Each init of the screen builds and attaches a new button; each render pass calls
 * updateButton, which anchors it one row below the Allow Commands toggle, hides it unless hardcore
 * is selected, and refreshes its label from the pending rules. The two static fields link the
 * render handler to the most recently initialised screen, and only a screen instance not seen
 * before clears the pending rules.
 */
package com.almedor.hardcoreplus.client;

import com.almedor.hardcoreplus.client.screen.HardcoreRulesScreen;
import com.almedor.hardcoreplus.config.PresetDefinition;
import com.almedor.hardcoreplus.config.Presets;
import com.almedor.hardcoreplus.world.PendingWorldRules;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.Tooltip;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.worldselection.CreateWorldScreen;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.ScreenEvent;

/**
 * Adds a Hardcore+ rules button to the Create World screen, shown only when Hardcore mode is
 * selected.
 */
@EventBusSubscriber(modid = "hixxys_hardcore_plus", value = Dist.CLIENT)
public final class WorldCreationIntegration {
    /**
     * Used both as our button's width and to recognise the anchor toggle in findAllowCommands.
     */
    private static final int VANILLA_BUTTON_WIDTH = 210;
    // Layout offsets relative to vanilla CreateWorldScreen: vertical row spacing and the space
    // reserved for the footer.
    private static final int ROW_STEP = 28;
    private static final int FOOTER_HEIGHT = 33;

    private static CreateWorldScreen trackedScreen;
    private static Button button;

    private WorldCreationIntegration() {}

    @SubscribeEvent
    public static void onScreenInit(ScreenEvent.Init.Post event) {
        if (!(event.getScreen() instanceof CreateWorldScreen screen)) return;
        // A repeated init of the same screen instance, as after a resize, keeps the pending rules;
        // only a different instance clears them.
        if (screen != trackedScreen) {
            // A new Create World screen starts with no pending rules.
            PendingWorldRules.clear();
            trackedScreen = screen;
        }
        button = Button.builder(buttonLabel(), pressed -> openRules(screen))
                .width(VANILLA_BUTTON_WIDTH)
                .tooltip(Tooltip.create(Component.translatable("button.hixxys_hardcore_plus.hardcore_plus.tooltip")))
                .build();
        // Starts hidden so it only appears once updateButton has confirmed a valid placement.
        button.visible = false;
        event.addListener(button);
        updateButton(screen);
    }

    @SubscribeEvent
    public static void onScreenRender(ScreenEvent.Render.Pre event) {
        // Renders of other screens are ignored, and so is any render before the first init has
        // created a button.
        if (event.getScreen() != trackedScreen || button == null) return;
        updateButton(trackedScreen);
    }

    private static void updateButton(CreateWorldScreen screen) {
        // Anchor to vanilla's "Allow Commands" CycleButton and place our button one row below it.
        CycleButton<?> allowCommands = findAllowCommands(screen);
        // Hardcore is checked on every frame, so switching game mode shows or hides the button
        // immediately.
        boolean hardcore = screen.getUiState().isHardcore();
        if (allowCommands == null || !hardcore) {
            button.visible = false;
            return;
        }
        // Refresh the label in case the pending rules changed.
        button.setMessage(buttonLabel());
        // With the toggle at y=100, the button goes to y=128.
        int y = allowCommands.getY() + ROW_STEP;
        button.setX(allowCommands.getX());
        button.setY(y);
        // Hide instead of overlapping the footer on small windows.
        button.visible = y + button.getHeight() <= screen.height - FOOTER_HEIGHT - 2;
        // Keeping active tied to visible means a hidden button cannot take input.
        button.active = button.visible;
    }

    private static CycleButton<?> findAllowCommands(CreateWorldScreen screen) {
        // Matches the first child, in children order, that is a Boolean-valued CycleButton exactly
        // 210 wide; null hides the button.
        for (GuiEventListener child : screen.children()) {
            if (child instanceof CycleButton<?> cycle
                    && cycle.getWidth() == VANILLA_BUTTON_WIDTH
                    && cycle.getValue() instanceof Boolean) {
                return cycle;
            }
        }
        return null;
    }

    private static Component buttonLabel() {
        if (PendingWorldRules.isConfigured()) {
            PresetDefinition preset = Presets.byId(PendingWorldRules.presetId());
            // Falls back to the raw preset id when no preset is registered under it.
            String name = preset != null ? preset.displayName() : PendingWorldRules.presetId();
            return Component.translatable("button.hixxys_hardcore_plus.hardcore_plus.configured", name);
        }
        return Component.translatable("button.hixxys_hardcore_plus.hardcore_plus");
    }

    private static void openRules(CreateWorldScreen parent) {
        parent.getMinecraft().setScreen(new HardcoreRulesScreen(parent, true));
    }
}
