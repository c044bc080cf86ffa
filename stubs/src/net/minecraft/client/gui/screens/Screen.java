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
import net.minecraft.client.gui.narration.NarratableEntry;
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
	private final List<NarratableEntry> narratables = new ArrayList<>();
	public final List<Renderable> renderables = new ArrayList<>();
	@Nullable protected Minecraft minecraft;
	protected Font font;
	public int width;
	public int height;
	private boolean initialized;
	private boolean focused;
	@Nullable private GuiEventListener focusedChild;
	@Nullable private List<FormattedCharSequence> deferredTooltip;

	protected Screen(Component title) { this.title = title; }

	public Component getTitle() { return title; }

	public Minecraft getMinecraft() { return minecraft; }

	public final void init(Minecraft minecraft, int width, int height) {
		this.minecraft = minecraft;
		this.font = minecraft.font;
		this.width = width;
		this.height = height;
		if (!initialized) {
			runInit();
		} else {
			repositionElements();
		}
		initialized = true;
	}

	private void runInit() {
		if (!NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Pre(this, children, this::addEventWidget, this::removeWidget)).isCanceled()) {
			init();
			setInitialFocus();
		}
		NeoForge.EVENT_BUS.post(new ScreenEvent.Init.Post(this, children, this::addEventWidget, this::removeWidget));
	}

	protected void init() { }

	protected void setInitialFocus() { }

	public void resize(Minecraft minecraft, int width, int height) {
		this.width = width;
		this.height = height;
		repositionElements();
	}

	protected void repositionElements() { rebuildWidgets(); }

	protected void rebuildWidgets() {
		clearWidgets();
		focusedChild = null;
		runInit();
	}

	public void added() { }

	public void removed() { }

	public void tick() { }

	public void onClose() {
		if (minecraft != null) minecraft.setScreen(null);
	}

	public static boolean shiftDown;

	public static boolean hasShiftDown() { return shiftDown; }

	public boolean shouldCloseOnEsc() { return true; }

	public boolean isPauseScreen() { return true; }

	protected <T extends GuiEventListener & Renderable & NarratableEntry> T addRenderableWidget(T widget) {
		renderables.add(widget);
		return addWidget(widget);
	}

	protected <T extends Renderable> T addRenderableOnly(T renderable) {
		renderables.add(renderable);
		return renderable;
	}

	protected <T extends GuiEventListener & NarratableEntry> T addWidget(T listener) {
		children.add(listener);
		narratables.add(listener);
		return listener;
	}

	private void addEventWidget(GuiEventListener listener) {
		if (listener instanceof Renderable r) renderables.add(r);
		if (listener instanceof NarratableEntry n) narratables.add(n);
		children.add(listener);
	}

	protected void removeWidget(GuiEventListener listener) {
		if (listener instanceof Renderable r) renderables.remove(r);
		if (listener instanceof NarratableEntry n) narratables.remove(n);
		children.remove(listener);
	}

	protected void clearWidgets() {
		renderables.clear();
		children.clear();
		narratables.clear();
	}

	public List<? extends GuiEventListener> children() { return children; }

	public void setTooltipForNextRenderPass(List<FormattedCharSequence> tooltip) { deferredTooltip = tooltip; }

	public static List<Component> getTooltipFromItem(Minecraft minecraft, ItemStack item) {
		return item.getTooltipLines(Item.TooltipContext.of(minecraft.player == null ? null : minecraft.player.level()),
				minecraft.player, TooltipFlag.NORMAL);
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		renderBackground(graphics, mouseX, mouseY, partialTick);
		for (Renderable renderable : List.copyOf(renderables)) renderable.render(graphics, mouseX, mouseY, partialTick);
	}

	public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) { }

	public void renderWithTooltip(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		render(graphics, mouseX, mouseY, partialTick);
		if (deferredTooltip != null) {
			graphics.renderTooltip(font, deferredTooltip, mouseX, mouseY);
			deferredTooltip = null;
		}
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		for (GuiEventListener child : List.copyOf(children)) {
			if (child.mouseClicked(mouseX, mouseY, button)) {
				if (focusedChild != null && focusedChild != child) focusedChild.setFocused(false);
				focusedChild = child;
				child.setFocused(true);
				return true;
			}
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

	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		if (keyCode == 256 && shouldCloseOnEsc()) { onClose(); return true; }
		return focusedChild != null && focusedChild.keyPressed(keyCode, scanCode, modifiers);
	}

	@Override public void setFocused(boolean focused) { this.focused = focused; }
	@Override public boolean isFocused() { return focused; }

	public List<AbstractWidget> allWidgets() {
		List<AbstractWidget> out = new ArrayList<>();
		for (GuiEventListener child : children) collect(child, out);
		return out;
	}

	private static void collect(GuiEventListener listener, List<AbstractWidget> out) {
		if (listener instanceof AbstractWidget w) out.add(w);
		if (listener instanceof ContainerObjectSelectionList<?> list) {
			for (ContainerObjectSelectionList.Entry<?> entry : list.children()) {
				for (GuiEventListener child : entry.children()) collect(child, out);
			}
		}
	}

	@Nullable
	public AbstractWidget findRowWidget(String labelContains) {
		for (GuiEventListener child : children) {
			if (child instanceof ContainerObjectSelectionList<?> list) {
				for (ContainerObjectSelectionList.Row row : list.describeRows()) {
					if (row.text().contains(labelContains) && !row.widgets().isEmpty()) return row.widgets().get(0);
				}
			}
		}
		return null;
	}

	@Nullable
	public AbstractWidget findWidget(String messageContains) {
		for (AbstractWidget w : allWidgets()) {
			if (w.getMessage().getString().contains(messageContains)) return w;
		}
		return null;
	}
}
