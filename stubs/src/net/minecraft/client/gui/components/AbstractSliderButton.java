// Stand-in for the game's AbstractSliderButton (not the real game): a 0..1 slider moved by a click on it or the host's setValue.
package net.minecraft.client.gui.components;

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
	public void onClick(double mouseX, double mouseY) { setValue((mouseX - (getX() + 4)) / (width - 8)); }

	public void setValue(double newValue) {
		double old = value;
		value = Mth.clamp(newValue, 0.0, 1.0);
		if (old != value) applyValue();
		updateMessage();
	}
}
