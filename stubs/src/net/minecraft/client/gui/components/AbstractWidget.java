// Stand-in for the game's AbstractWidget (not the real game): a positioned, sized element that keeps its state and answers clicks.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.client.gui.narration.NarratedElementType;
import net.minecraft.client.gui.narration.NarrationElementOutput;
import net.minecraft.network.chat.Component;

public abstract class AbstractWidget implements Renderable, GuiEventListener, LayoutElement, NarratableEntry {
	protected int width;
	protected int height;
	private int x;
	private int y;
	private Component message;
	protected boolean isHovered;
	public boolean active = true;
	public boolean visible = true;
	private boolean focused;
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
		isHovered = mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
		renderWidget(graphics, mouseX, mouseY, partialTick);
		Minecraft mc = Minecraft.getInstance();
		if (isHovered && tooltip != null && mc.screen != null) mc.screen.setTooltipForNextRenderPass(tooltip.toCharSequence(mc));
	}

	protected abstract void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick);

	protected void renderScrollingString(GuiGraphics graphics, net.minecraft.client.gui.Font font, int margin, int color) {
		graphics.drawCenteredString(font, getMessage(), x + width / 2, y + (height - 8) / 2, color);
	}

	public void onClick(double mouseX, double mouseY) { }
	public void onRelease(double mouseX, double mouseY) { }
	protected void onDrag(double mouseX, double mouseY, double dragX, double dragY) { }

	protected boolean isValidClickButton(int button) { return button == 0; }

	protected boolean clicked(double mouseX, double mouseY) {
		return active && visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		if (active && visible && isValidClickButton(button) && clicked(mouseX, mouseY)) {
			onClick(mouseX, mouseY);
			return true;
		}
		return false;
	}

	@Override
	public boolean mouseReleased(double mouseX, double mouseY, int button) {
		if (isValidClickButton(button)) { onRelease(mouseX, mouseY); return true; }
		return false;
	}

	@Override
	public boolean mouseDragged(double mouseX, double mouseY, int button, double dragX, double dragY) {
		if (isValidClickButton(button)) { onDrag(mouseX, mouseY, dragX, dragY); return true; }
		return false;
	}

	@Override
	public boolean isMouseOver(double mouseX, double mouseY) {
		return active && visible && mouseX >= x && mouseY >= y && mouseX < x + width && mouseY < y + height;
	}

	public boolean click() { return mouseClicked(x + width / 2.0, y + height / 2.0, 0); }

	public boolean isHovered() { return isHovered; }
	public boolean isHoveredOrFocused() { return isHovered || focused; }
	public boolean isActive() { return visible && active; }

	@Override public void setFocused(boolean focused) { this.focused = focused; }
	@Override public boolean isFocused() { return focused; }

	public Component getMessage() { return message; }
	public void setMessage(Component message) { this.message = message; }

	public void setTooltip(@Nullable Tooltip tooltip) { this.tooltip = tooltip; }
	@Nullable public Tooltip getTooltip() { return tooltip; }

	@Override public int getX() { return x; }
	@Override public int getY() { return y; }
	@Override public void setX(int x) { this.x = x; }
	@Override public void setY(int y) { this.y = y; }
	@Override public int getWidth() { return width; }
	@Override public int getHeight() { return height; }
	public void setWidth(int width) { this.width = width; }
	public void setHeight(int height) { this.height = height; }
	public void setSize(int width, int height) { this.width = width; this.height = height; }
	public int getRight() { return x + width; }
	public int getBottom() { return y + height; }

	@Override public void visitWidgets(Consumer<AbstractWidget> visitor) { visitor.accept(this); }

	@Override
	public NarrationPriority narrationPriority() {
		return focused ? NarrationPriority.FOCUSED : isHovered ? NarrationPriority.HOVERED : NarrationPriority.NONE;
	}

	@Override
	public void updateNarration(NarrationElementOutput output) { output.add(NarratedElementType.TITLE, getMessage()); }

	@Override
	public String toString() { return getClass().getSimpleName() + "[" + getMessage().getString() + " @" + x + "," + y + " " + width + "x" + height + (active ? "" : " inactive") + (visible ? "" : " hidden") + "]"; }
}
