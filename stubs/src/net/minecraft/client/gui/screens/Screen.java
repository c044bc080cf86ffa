// Stand-in for the game's Screen (not the real game): holds widgets, runs init with NeoForge's ScreenEvent.Init, answers clicks, renders into a recording GuiGraphics.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.ContainerObjectSelectionList;
import net.minecraft.client.gui.components.Renderable;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.neoforged.neoforge.client.event.ScreenEvent;
import net.neoforged.neoforge.common.NeoForge;

public abstract class Screen implements Renderable, GuiEventListener {
	protected final Component title;
	private final List<GuiEventListener> children = new ArrayList<>();
	public final List<Renderable> renderables = new ArrayList<>();
	@Nullable protected Minecraft minecraft;
	protected Font font;
	public int width;
	public int height;
	private boolean initialized;
	@Nullable private List<FormattedCharSequence> deferredTooltip;

	protected Screen(Component title) { this.title = title; }

	public Component getTitle() { return title; }

	public Minecraft getMinecraft() { return minecraft; }

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		if (initialized) {
			repositionElements();
		} else {
			rebuildWidgets();
		}
		initialized = true;
	}

	protected void init() { }

	public void resize(Minecraft minecraft, int width, int height) {
		this.width = width;
		this.height = height;
		repositionElements();
	}

	protected void repositionElements() { rebuildWidgets(); }

	protected void rebuildWidgets() {
		renderables.clear();
		children.clear();
		init();
		// Only ScreenEvent.Init.Post is posted here; NeoForge's Screen also posts a cancelable
		// ScreenEvent.Init.Pre before init() runs.
		NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, listener -> {
			if (listener instanceof Renderable renderable) renderables.add(renderable);
			children.add(listener);
		}));
	}

	public void removed() { }

	public void onClose() {
		if (minecraft != null) minecraft.setScreen(null);
	}

	protected <T extends GuiEventListener & Renderable> T addRenderableWidget(T widget) {
		renderables.add(widget);
		children.add(widget);
		return widget;
	}

	public List<? extends GuiEventListener> children() { return children; }

	public void setTooltipForNextRenderPass(List<FormattedCharSequence> tooltip) { deferredTooltip = tooltip; }

	public static List<Component> getTooltipFromItem(Minecraft minecraft, ItemStack item) {
		return item.getTooltipLines(Item.TooltipContext.of(minecraft.player == null ? null : minecraft.player.level()),
				minecraft.player, TooltipFlag.NORMAL);
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		// Draws the renderables alone, while the game's Screen.render draws the background first.
		for (Renderable renderable : List.copyOf(renderables)) renderable.render(graphics, mouseX, mouseY, partialTick);
	}

	public void renderWithTooltip(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		render(graphics, mouseX, mouseY, partialTick);
		if (deferredTooltip != null) graphics.renderTooltip(font, deferredTooltip, mouseX, mouseY);
		deferredTooltip = null;
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		for (GuiEventListener child : List.copyOf(children)) {
			// A child that takes the click is not made the focused or dragging element here, as it
			// is in the game's screens.
			if (child.mouseClicked(mouseX, mouseY, button)) return true;
		}
		return false;
	}

	@Override
	public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
		for (GuiEventListener child : List.copyOf(children)) {
			if (child.isMouseOver(mouseX, mouseY) && child.mouseScrolled(mouseX, mouseY, scrollX, scrollY)) return true;
		}
		return false;
	}

	@Nullable
	public AbstractWidget findRowWidget(String label) {
		for (GuiEventListener child : children) {
			AbstractWidget found = child instanceof ContainerObjectSelectionList<?> list ? list.findRowWidget(label) : null;
			if (found != null) return found;
		}
		return null;
	}

	@Nullable
	public AbstractWidget findWidget(String messageContains) {
		for (GuiEventListener child : children) {
			if (child instanceof AbstractWidget widget && widget.getMessage().getString().contains(messageContains)) return widget;
		}
		return null;
	}
}
