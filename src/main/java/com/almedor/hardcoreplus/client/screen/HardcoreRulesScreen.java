/*
 * Edits the world's rules through a scrollable list of rows, one per rule, with each slider or
 * toggle writing straight into a shared WorldRulesEditor that holds the working values. init seeds
 * that editor only once per screen instance. A preset switch replaces the editor and calls
 * rebuildWidgets, which runs init again and rebuilds every row from the new values. Done turns the
 * editor into overrides and either stages them in PendingWorldRules or sends them to the server,
 * then returns to the parent screen. Each row's tooltip shows the rule's description and the
 * unedited preset's value for comparison.
 */
package com.almedor.hardcoreplus.client.screen;

import com.google.common.collect.ImmutableList;
import com.almedor.hardcoreplus.client.ClientPayloadHandlers;
import com.almedor.hardcoreplus.client.WorldRulesEditor;
import com.almedor.hardcoreplus.config.PresetDefinition;
import com.almedor.hardcoreplus.config.Presets;
import com.almedor.hardcoreplus.config.RuleOverrides;
import com.almedor.hardcoreplus.config.WorldRules;
import com.almedor.hardcoreplus.network.payload.RequestRulesSyncPayload;
import com.almedor.hardcoreplus.network.payload.UpdateRulesPayload;
import com.almedor.hardcoreplus.world.PendingWorldRules;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BiConsumer;
import java.util.function.DoubleConsumer;
import java.util.function.Function;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractSliderButton;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.resources.language.I18n;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.neoforged.neoforge.network.PacketDistributor;

/**
 * The full scrollable rules editor: every rule, grouped into categories, with
 * a live value slider or toggle and a tooltip. Selecting a preset resets every
 * slider to that preset's values; "Reset to Preset" does the same for the
 * current preset.
 *
 * <p>One instance serves two contexts. In a <em>world</em> it edits the rules
 * serverbound (gated to op/singleplayer owner; viewable by all). During
 * <em>world creation</em> it seeds from, and writes back to, the staged
 * {@link PendingWorldRules} draft.
 */
public class HardcoreRulesScreen extends Screen {

    private static final Component TITLE = Component.translatable("screen.hixxys_hardcore_plus.rules");
    /**
     * Width of each list row; the label sits at the left edge and the control is right-aligned
     * inside this width.
     */
    private static final int ROW_WIDTH = 310;
    /**
     * Width of every slider and toggle; rule labels wrap at this width minus 2.
     */
    private static final int CONTROL_WIDTH = 150;

    private final Screen parent;
    /** True while building a new world (edits the staged draft); false for an in-world edit. */
    private final boolean worldCreationMode;
    /**
     * Working copy of all rule values; row setters look up this field when they fire, so they
     * always write into whichever editor is current.
     */
    private WorldRulesEditor editor;
    /**
     * Recomputed on each init; ControlEntry reads it when it is built, so it must be set before
     * the list is created.
     */
    private boolean canEdit;
    private HeaderAndFooterLayout layout;
    private RuleList ruleList;
    /**
     * Scroll offset carried across a rebuild; switchPreset sets it and init consumes it.
     */
    private double pendingScroll;

    /**
     * parent may be null; onClose passes it to setScreen unchanged.
     */
    public HardcoreRulesScreen(Screen parent, boolean worldCreationMode) {
        super(TITLE);
        this.parent = parent;
        this.worldCreationMode = worldCreationMode;
    }

    /** Convenience constructor for contexts without a parent to return to. */
    public HardcoreRulesScreen() {
        this(null, false);
    }

    @Override
    protected void init() {
        // World creation: the rules are editable (staged into the draft); in a
        // world: only ops / single-player host may change them.
        canEdit = worldCreationMode || canEditServer();
        // Request the live rules if none are cached yet; world creation has no
        // server to ask and uses the staged preset instead.
        if (!worldCreationMode && !ClientPayloadHandlers.hasSyncedRules()) {
            // The reply is not awaited, so the first open before any sync shows the fallback
            // preset's values.
            PacketDistributor.sendToServer(RequestRulesSyncPayload.INSTANCE);
        }
        // init runs again on rebuildWidgets and on resize; keeping the existing editor preserves
        // edits across both.
        if (editor == null) {
            editor = seedEditor();
        }

        layout = new HeaderAndFooterLayout(this);
        layout.addTitleHeader(TITLE, font);
        // The RuleList constructor reads this layout's header and content heights, so layout must
        // be assigned first; repositionElements later fixes the size once the footer exists.
        ruleList = layout.addToContents(new RuleList());

        LinearLayout footer = layout.addToFooter(LinearLayout.horizontal().spacing(8));
        // Editors get Done, Reset and Cancel; read-only viewers get a single Done that only
        // closes.
        if (canEdit) {
            footer.addChild(Button.builder(CommonComponents.GUI_DONE, b -> apply()).width(98).build());
            footer.addChild(Button.builder(Component.translatable("screen.hixxys_hardcore_plus.reset_preset"), b -> resetToPreset())
                    .width(98).build());
            footer.addChild(Button.builder(CommonComponents.GUI_CANCEL, b -> onClose()).width(98).build());
        } else {
            footer.addChild(Button.builder(CommonComponents.GUI_DONE, b -> onClose()).build());
        }
        // Registers the list and every footer button for rendering and input.
        layout.visitWidgets(this::addRenderableWidget);
        // Sizes are settled before the saved scroll is restored, so the offset applies to the
        // final list size.
        repositionElements();
        ruleList.setScrollAmount(pendingScroll);
        // Consumed once; any later init that does not follow switchPreset scrolls to the top.
        pendingScroll = 0;
    }

    @Override
    protected void repositionElements() {
        layout.arrangeElements();
        // Null guard in case this runs before init has created the list.
        if (ruleList != null) {
            ruleList.updateSize(width, layout);
        }
    }

    /** Seeds the editor from the staged draft, the synced rules, or the fallback preset. */
    private WorldRulesEditor seedEditor() {
        // Sources in order: the staged draft during world creation, then the synced server rules,
        // then the fallback preset. For example, a staged preset id that Presets does not know
        // gives null and falls through to the fallback.
        if (worldCreationMode) {
            // Seed from the staged creation choice, not the live server.
            PresetDefinition preset = PendingWorldRules.isConfigured()
                    ? Presets.byId(PendingWorldRules.presetId()) : null;
            if (preset != null) {
                RuleOverrides overrides = PendingWorldRules.overrides();
                // With no staged overrides, the preset's own values are used unchanged.
                WorldRules rules = overrides != null ? overrides.resolve(preset.rules()) : preset.rules();
                return WorldRulesEditor.from(rules, preset.id());
            }
            return WorldRulesEditor.from(Presets.fallback().rules(), Presets.fallback().id());
        }
        // Rules cached from the last server sync, with the preset id the server reported.
        if (ClientPayloadHandlers.hasSyncedRules()) {
            return WorldRulesEditor.from(ClientPayloadHandlers.rules(), ClientPayloadHandlers.presetId());
        }
        return WorldRulesEditor.from(Presets.fallback().rules(), Presets.fallback().id());
    }

    /** Single-player host or a permission-level-2 op. */
    private boolean canEditServer() {
        Minecraft mc = minecraft;
        // Before the client or player exists, editing is denied.
        if (mc == null || mc.player == null) {
            return false;
        }
        return mc.isSingleplayer() || mc.player.hasPermissions(Commands.LEVEL_GAMEMASTERS);
    }

    private void apply() {
        // Overrides are derived from the working values and always travel with the preset id they
        // are based on.
        RuleOverrides overrides = editor.toOverrides();
        if (worldCreationMode) {
            // Creation mode stays client-side: the draft is replaced and nothing is sent.
            PendingWorldRules.set(editor.presetId, overrides);
        } else {
            // In a world the server receives the change; this screen does not touch the client's
            // synced cache itself.
            PacketDistributor.sendToServer(new UpdateRulesPayload(editor.presetId, overrides));
        }
        onClose();
    }

    /** Discard the edits and rebuild every slider back to the current preset's values. */
    private void resetToPreset() {
        switchPreset(editor.presetId);
    }

    /** Rebuild the editor to the chosen preset's values (a full slider reset), keeping the flags. */
    private void switchPreset(String presetId) {
        PresetDefinition preset = Presets.byId(presetId);
        // An unknown id leaves both the editor and the widgets unchanged.
        if (preset == null) {
            return;
        }
        WorldRulesEditor fresh = WorldRulesEditor.from(preset.rules(), presetId);
        // Only these three boolean flags survive a switch; every numeric rule takes the new
        // preset's value.
        fresh.requireHardcoreWorld = editor.requireHardcoreWorld;
        fresh.downedEnabled = editor.downedEnabled;
        fresh.spawnerPickupEnabled = editor.spawnerPickupEnabled;
        editor = fresh;
        // Captured before rebuildWidgets because the rebuild replaces the list.
        pendingScroll = ruleList != null ? ruleList.getScrollAmount() : 0;
        // This runs init again; because editor is non-null, the fresh editor is kept and every row
        // reads its values.
        rebuildWidgets();
    }

    @Override
    public void onClose() {
        // A null parent is passed on as is.
        if (minecraft != null) {
            minecraft.setScreen(parent);
        }
    }

    /**
     * Two decimals of the percentage, then trimmed: 0.025 becomes "2.50", then "2.5%"; 0.5 becomes
     * "50.00", then "50%".
     */
    private static final Function<Double, String> PERCENT =
            v -> trim(String.format(Locale.ROOT, "%.2f", v * 100.0)) + "%";
    /**
     * Always two decimals with an x, so 1.5 shows as "1.50x".
     */
    private static final Function<Double, String> MULTIPLIER =
            v -> String.format("%.2fx", v);
    /**
     * Whole number, so 3.0 shows as "3".
     */
    private static final Function<Double, String> PLAIN =
            v -> String.format("%.0f", v);
    /**
     * Rounded to whole seconds, so 45.0 shows as "45s".
     */
    private static final Function<Double, String> SECONDS =
            v -> Math.round(v) + "s";
    /**
     * 60 and above switch to minutes: 90 becomes "1.5 min", 600 becomes "10.0", then "10 min"; 50
     * stays "50s".
     */
    private static final Function<Double, String> DURATION =
            v -> v >= 60.0 ? trim(String.format(Locale.ROOT, "%.1f", v / 60.0)) + " min" : Math.round(v) + "s";

    private static String trim(String number) {
        // Zeros are stripped only when a dot exists, so "100" stays "100" while "10.0" becomes
        // "10".
        return number.contains(".") ? number.replaceAll("0+$", "").replaceAll("\\.$", "") : number;
    }

    private static Component ruleName(String key) {
        return Component.translatable("rules.hixxys_hardcore_plus." + key);
    }

    /**
     * Returns the description wrapped at 200 pixels when a translation exists, then a gray
     * preset-value line when one is given; the list can be empty, and renderWidget skips empty
     * lists.
     */
    private List<FormattedCharSequence> tooltip(String key, String presetValue) {
        List<FormattedCharSequence> lines = new ArrayList<>();
        String descKey = "rules.hixxys_hardcore_plus." + key + ".tooltip";
        if (I18n.exists(descKey)) {
            lines.addAll(font.split(Component.translatable(descKey), 200));
        }
        if (presetValue != null) {
            lines.add(Component.translatable("screen.hixxys_hardcore_plus.preset_value", presetValue)
                    .withStyle(ChatFormatting.GRAY).getVisualOrderText());
        }
        return lines;
    }

    /** The pristine preset's values for the tooltips (null while the preset is unknown client-side). */
    private WorldRulesEditor presetEditor() {
        // A separate editor used only to read preset values, so the working editor's edits never
        // appear in tooltips.
        PresetDefinition preset = Presets.byId(editor.presetId);
        return preset != null ? WorldRulesEditor.from(preset.rules(), preset.id()) : null;
    }

    /**
     * Rows are built once in the constructor, in the order shown; each control takes its starting
     * value from the editor at that moment.
     */
    private final class RuleList extends ContainerObjectSelectionList<RuleEntry> {

        RuleList() {
            // Rows are 24 pixels tall, enough for a two-line label at top and top+10 beside a
            // 20-pixel control.
            super(Minecraft.getInstance(), HardcoreRulesScreen.this.width,
                    HardcoreRulesScreen.this.layout.getContentHeight(),
                    HardcoreRulesScreen.this.layout.getHeaderHeight(), 24);
            // When null, every row omits the preset-value tooltip line.
            WorldRulesEditor preset = HardcoreRulesScreen.this.presetEditor();

            category("general");
            addEntry(new ControlEntry("preset", presetButton(),
                    HardcoreRulesScreen.this.tooltip("preset", null)));
            toggle("require_hardcore_world", preset,
                    e -> e.requireHardcoreWorld, (e, v) -> e.requireHardcoreWorld = v);
            // Arguments after the key are min, max and step in raw units, then the display format;
            // this slider spans 0 to 2.0, shown as 0% to 200%.
            number("world_age_pressure", preset, 0, 2.0, 0.1, PERCENT, e -> e.worldAgePressure, (e, v) -> e.worldAgePressure = v);
            number("threat_rarity_bonus_cap", preset, 0, 1.0, 0.05, PERCENT,
                    e -> e.threatRarityBonusCap, (e, v) -> e.threatRarityBonusCap = v);

            category("mob_rarity");
            number("rare_chance", preset, 0, 0.5, 0.005, PERCENT, e -> e.rareChance, (e, v) -> e.rareChance = v);
            number("epic_chance", preset, 0, 0.5, 0.005, PERCENT, e -> e.epicChance, (e, v) -> e.epicChance = v);
            number("legendary_chance", preset, 0, 0.5, 0.0025, PERCENT, e -> e.legendaryChance, (e, v) -> e.legendaryChance = v);
            // Integer rules go through the double slider: the getter widens the value, and the
            // setter rounds it back to an int.
            number("max_normal_affixes", preset, 0, 4, 1, PLAIN, e -> (double) e.maxNormalAffixes,
                    (e, v) -> e.maxNormalAffixes = (int) Math.round(v));

            category("items");
            number("item_rarity_loot_chance", preset, 0, 1.0, 0.01, PERCENT, e -> e.itemRarityLootChance, (e, v) -> e.itemRarityLootChance = v);
            number("elite_drop_rarity_chance", preset, 0, 1.0, 0.01, PERCENT, e -> e.eliteDropRarityChance, (e, v) -> e.eliteDropRarityChance = v);
            number("mythic_elite_drop_chance", preset, 0, 0.1, 0.0025, PERCENT, e -> e.mythicEliteDropChance, (e, v) -> e.mythicEliteDropChance = v);
            number("max_upgrade_slots", preset, 1, 8, 1, PLAIN, e -> (double) e.maxUpgradeSlots,
                    (e, v) -> e.maxUpgradeSlots = (int) Math.round(v));

            category("bosses");
            number("boss_health_per_kill", preset, 0, 1.0, 0.01, PERCENT, e -> e.bossHealthPerKill, (e, v) -> e.bossHealthPerKill = v);
            number("boss_damage_per_kill", preset, 0, 1.0, 0.01, PERCENT, e -> e.bossDamagePerKill, (e, v) -> e.bossDamagePerKill = v);
            number("mythic_dragon_chance", preset, 0, 0.1, 0.0025, PERCENT, e -> e.mythicDragonChance, (e, v) -> e.mythicDragonChance = v);
            number("mythic_wither_chance", preset, 0, 0.1, 0.0025, PERCENT, e -> e.mythicWitherChance, (e, v) -> e.mythicWitherChance = v);

            category("loot_survival");
            number("loot_multiplier", preset, 0.1, 2.0, 0.05, MULTIPLIER, e -> e.lootMultiplier, (e, v) -> e.lootMultiplier = v);
            number("armor_durability_multiplier", preset, 0.5, 4.0, 0.05, MULTIPLIER,
                    e -> e.armorDurabilityMultiplier, (e, v) -> e.armorDurabilityMultiplier = v);
            number("tool_durability_multiplier", preset, 0.5, 4.0, 0.05, MULTIPLIER,
                    e -> e.toolDurabilityMultiplier, (e, v) -> e.toolDurabilityMultiplier = v);
            number("hunger_multiplier", preset, 0.5, 4.0, 0.05, MULTIPLIER,
                    e -> e.hungerMultiplier, (e, v) -> e.hungerMultiplier = v);

            category("pets");
            // Raw range of 10 to 1800 seconds, shown as "10s" up to "30 min".
            number("pet_recovery_seconds", preset, 10, 1800, 10, DURATION,
                    e -> (double) e.petRecoverySeconds, (e, v) -> e.petRecoverySeconds = (int) Math.round(v));

            category("multiplayer_recovery");
            toggle("downed_enabled", preset,
                    e -> e.downedEnabled, (e, v) -> e.downedEnabled = v);
            number("bleedout_seconds", preset, 10, 600, 5, SECONDS,
                    e -> (double) e.bleedoutSeconds, (e, v) -> e.bleedoutSeconds = (int) Math.round(v));

            category("special_mobs");
            toggle("spawner_pickup_enabled", preset,
                    e -> e.spawnerPickupEnabled, (e, v) -> e.spawnerPickupEnabled = v);
        }

        private void category(String key) {
            addEntry(new CategoryEntry(Component.translatable(
                    "rules.hixxys_hardcore_plus." + key + ".header")
                    .withStyle(ChatFormatting.BOLD, ChatFormatting.YELLOW)));
        }

        private void toggle(String key, WorldRulesEditor preset,
                          Function<WorldRulesEditor, Boolean> getter,
                          BiConsumer<WorldRulesEditor, Boolean> setter) {
            // The starting on/off state comes from the working editor, and each click writes the
            // new value back into it.
            CycleButton<Boolean> button = CycleButton.onOffBuilder(getter.apply(HardcoreRulesScreen.this.editor))
                    .displayOnlyValue()
                    .create(0, 0, CONTROL_WIDTH, 20, HardcoreRulesScreen.ruleName(key),
                            (b, v) -> setter.accept(HardcoreRulesScreen.this.editor, v));
            // The preset's state is shown as the game's ON or OFF text.
            String presetValue = preset == null ? null
                    : (getter.apply(preset) ? CommonComponents.OPTION_ON : CommonComponents.OPTION_OFF).getString();
            addEntry(new ControlEntry(key, button, HardcoreRulesScreen.this.tooltip(key, presetValue)));
        }

        private void number(String key, WorldRulesEditor preset, double min, double max, double step,
                          Function<Double, String> format,
                          Function<WorldRulesEditor, Double> getter,
                          BiConsumer<WorldRulesEditor, Double> setter) {
            // The slider starts at the editor's current raw value and writes each snapped value
            // back through the setter.
            RuleSlider slider = new RuleSlider(min, max, step, getter.apply(HardcoreRulesScreen.this.editor),
                    format, v -> setter.accept(HardcoreRulesScreen.this.editor, v));
            // The preset value is formatted the same way as the slider label, so the two can be
            // compared directly.
            String presetValue = preset == null ? null : format.apply(getter.apply(preset));
            addEntry(new ControlEntry(key, slider, HardcoreRulesScreen.this.tooltip(key, presetValue)));
        }

        @Override
        public int getRowWidth() {
            return ROW_WIDTH;
        }

        @Override
        public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
            super.renderWidget(graphics, mouseX, mouseY, partialTick);
            RuleEntry hovered = getHovered();
            // Category rows carry a null tooltip, and rows with an empty tooltip are skipped as
            // well.
            if (hovered != null && hovered.tooltip != null && !hovered.tooltip.isEmpty()) {
                // Handing the tooltip to the screen draws it at screen level after the list, so it
                // is not clipped to the list area.
                HardcoreRulesScreen.this.setTooltipForNextRenderPass(hovered.tooltip);
            }
        }
    }

    private GuiEventListener presetButton() {
        // Cycles through all preset ids in Presets.all() key order, showing each display name or
        // the raw id when no definition exists.
        return CycleButton.<String>builder(id -> {
            PresetDefinition preset = Presets.byId(id);
            return Component.literal(preset != null ? preset.displayName() : id);
        })
                .withValues(Presets.all().keySet())
                .withInitialValue(editor.presetId)
                .displayOnlyValue()
                .create(0, 0, CONTROL_WIDTH, 20, ruleName("preset"), (b, value) -> switchPreset(value));
    }

    /**
     * Common base giving every row an optional tooltip; category rows pass null.
     */
    private abstract static class RuleEntry extends ContainerObjectSelectionList.Entry<RuleEntry> {

        final List<FormattedCharSequence> tooltip;

        RuleEntry(List<FormattedCharSequence> tooltip) {
            this.tooltip = tooltip;
        }
    }

    private final class CategoryEntry extends RuleEntry {

        private final Component label;

        CategoryEntry(Component label) {
            super(null);
            this.label = label;
        }

        @Override
        public void render(GuiGraphics graphics, int index, int top, int left, int rowWidth, int rowHeight,
                           int mouseX, int mouseY, boolean hovering, float partialTick) {
            // Header text centered in the row, 5 pixels below the row top.
            graphics.drawCenteredString(HardcoreRulesScreen.this.font, label, left + rowWidth / 2, top + 5, -1);
        }

        @Override
        public List<? extends GuiEventListener> children() {
            // No children, so header rows take no clicks or key input.
            return ImmutableList.of();
        }

        @Override
        public List<? extends NarratableEntry> narratables() {
            // Narrates the header text as a title when the row is hovered.
            return ImmutableList.of(new NarratableEntry() {
                @Override
                public NarratableEntry.NarrationPriority narrationPriority() {
                    return NarratableEntry.NarrationPriority.HOVERED;
                }

                @Override
                public void updateNarration(NarrationElementOutput output) {
                    output.add(NarratedElementType.TITLE, CategoryEntry.this.label);
                }
            });
        }
    }

    private final class ControlEntry extends RuleEntry {

        private final List<FormattedCharSequence> label;
        private final AbstractWidget control;

        ControlEntry(String key, GuiEventListener control, List<FormattedCharSequence> tooltip) {
            super(tooltip);
            // Only the first two wrapped lines are ever drawn.
            this.label = HardcoreRulesScreen.this.font.split(HardcoreRulesScreen.ruleName(key), CONTROL_WIDTH - 2);
            // The cast holds because every control passed in is a CycleButton or a RuleSlider.
            this.control = (AbstractWidget) control;
            // Viewers without edit rights see the current values but cannot change them.
            this.control.active = HardcoreRulesScreen.this.canEdit;
        }

        @Override
        public void render(GuiGraphics graphics, int index, int top, int left, int rowWidth, int rowHeight,
                           int mouseX, int mouseY, boolean hovering, float partialTick) {
            // A single line is vertically centered at top+5; two lines sit at top and top+10.
            if (label.size() == 1) {
                graphics.drawString(HardcoreRulesScreen.this.font, label.get(0), left, top + 5, -1, false);
            } else if (label.size() >= 2) {
                graphics.drawString(HardcoreRulesScreen.this.font, label.get(0), left, top, -1, false);
                graphics.drawString(HardcoreRulesScreen.this.font, label.get(1), left, top + 10, -1, false);
            }
            // Position is reset every frame because list rows move as the list scrolls; the
            // control is right-aligned with a 4-pixel margin.
            control.setX(left + rowWidth - CONTROL_WIDTH - 4);
            control.setY(top);
            control.render(graphics, mouseX, mouseY, partialTick);
        }

        @Override
        public List<? extends GuiEventListener> children() {
            // Exposing the control lets the list forward clicks, drags and keys to it.
            return ImmutableList.of(control);
        }

        @Override
        public List<? extends NarratableEntry> narratables() {
            return ImmutableList.of(control);
        }
    }

    /** Slider over a raw range that snaps to a step and writes through as the value moves. */
    private static final class RuleSlider extends AbstractSliderButton {

        private final double min;
        private final double max;
        private final double step;
        private final Function<Double, String> format;
        private final DoubleConsumer setter;

        RuleSlider(double min, double max, double step, double initial,
                   Function<Double, String> format, DoubleConsumer setter) {
            // The slider position is a 0 to 1 fraction computed from the initial raw value and the
            // range.
            super(0, 0, CONTROL_WIDTH, 20, CommonComponents.EMPTY,
                    WorldRulesEditor.rawToFraction(initial, min, max));
            this.min = min;
            this.max = max;
            this.step = step;
            this.format = format;
            this.setter = setter;
            // Until the slider first moves, the label shows the unsnapped initial value.
            setMessage(Component.literal(format.apply(initial)));
        }

        private double raw() {
            // Maps the 0 to 1 position into the min to max range, then snaps it to the step.
            return WorldRulesEditor.snap(WorldRulesEditor.fractionToRaw(value, min, max), step);
        }

        @Override
        protected void updateMessage() {
            // The label and the stored value both come from raw(), so they always agree.
            setMessage(Component.literal(format.apply(raw())));
        }

        @Override
        protected void applyValue() {
            // Writes on every move, so the editor changes live; Cancel simply closes without
            // applying.
            setter.accept(raw());
        }
    }
}
