// Stand-in for the game's AbstractSliderButton (not the real game): a 0..1 slider moved by clicks, keys or the host's setValue.
package net.minecraft.client.gui.components;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.util.Mth;

public abstract class AbstractSliderButton extends AbstractWidget {
	protected double value;

	public AbstractSliderButton(int x, int y, int width, int height, Component message, double value) {
		super(x, y, width, height, message);
		this.value = value;
	}

	protected abstract void updateMessage();

	protected abstract void applyValue();

	@Override
	protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		renderScrollingString(graphics, Minecraft.getInstance().font, 2, active ? 0xFFFFFF : 0xA0A0A0);
	}

	@Override
	public void onClick(double mouseX, double mouseY) { setValueFromMouse(mouseX); }

	@Override
	protected void onDrag(double mouseX, double mouseY, double dragX, double dragY) { setValueFromMouse(mouseX); }

	private void setValueFromMouse(double mouseX) { setValue((mouseX - (getX() + 4)) / (double) (width - 8)); }

	@Override
	public boolean keyPressed(int keyCode, int scanCode, int modifiers) {
		if (keyCode == 263 || keyCode == 262) {
			setValue(value + (keyCode == 263 ? -1.0 : 1.0) / (width - 8));
			return true;
		}
		return false;
	}

	public void setValue(double newValue) {
		double old = value;
		value = Mth.clamp(newValue, 0.0, 1.0);
		if (old != value) applyValue();
		updateMessage();
	}

	public double getValue() { return value; }
}
