// Stand-in for the game's AbstractWidget (not the real game): a positioned, sized element that keeps its state, answers clicks and draws its message.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener, LayoutElement, NarratableEntry {
	protected int width;
	protected int height;
	private int x;
	private int y;
	private Component message;
	public boolean active = true;
	public boolean visible = true;
	@Nullable private Tooltip tooltip;

	public AbstractWidget(int x, int y, int width, int height, Component message) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		this.message = message;
	}

	@Override
	public final void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		if (!visible) return;
		renderWidget(graphics, mouseX, mouseY, partialTick);
		Minecraft mc = Minecraft.getInstance();
		// isMouseOver requires active, so an inactive widget never shows its tooltip here; the
		// game shows tooltips on hover or focus even when the widget is inactive.
		if (tooltip != null && mc.screen != null && isMouseOver(mouseX, mouseY)) mc.screen.setTooltipForNextRenderPass(tooltip.toCharSequence(mc));
	}

	/**
	 * The game leaves renderWidget abstract; this default draws the message centred.
	 */
	protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		graphics.drawCenteredString(Minecraft.getInstance().font, message, x + width / 2, y + (height - 8) / 2, -1);
	}

	public void onClick(double mouseX, double mouseY) { }

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		if (button != 0 || !isMouseOver(mouseX, mouseY)) return false;
		onClick(mouseX, mouseY);
		return true;
	}

	@Override
	public boolean isMouseOver(double mouseX, double mouseY) {
		return active && visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	public boolean click() { return mouseClicked(x + width / 2.0, y + height / 2.0, 0); }

	public Component getMessage() { return message; }
	public void setMessage(Component message) { this.message = message; }

	public void setTooltip(@Nullable Tooltip tooltip) { this.tooltip = tooltip; }

	public int getX() { return x; }
	public int getY() { return y; }
	@Override public void setX(int x) { this.x = x; }
	@Override public void setY(int y) { this.y = y; }
	@Override public int getWidth() { return width; }
	@Override public int getHeight() { return height; }
	public void setSize(int width, int height) { this.width = width; this.height = height; }
	public int getBottom() { return y + height; }

	@Override public void visitWidgets(Consumer<AbstractWidget> visitor) { visitor.accept(this); }
}
