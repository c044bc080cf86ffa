// Stand-in for the game's Button (not the real game): a labelled button built by Button.builder that runs its OnPress.
package net.minecraft.client.gui.components;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;

public class Button extends AbstractButton {
	public static final int SMALL_WIDTH = 120;
	public static final int DEFAULT_WIDTH = 150;
	public static final int DEFAULT_HEIGHT = 20;

	protected final OnPress onPress;

	protected Button(int x, int y, int width, int height, Component message, OnPress onPress) {
		super(x, y, width, height, message);
		this.onPress = onPress;
	}

	protected Button(Builder builder) {
		this(builder.x, builder.y, builder.width, builder.height, builder.message, builder.onPress);
		setTooltip(builder.tooltip);
	}

	public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }

	@Override
	public void onPress() { onPress.onPress(this); }

	@FunctionalInterface
	public interface OnPress {
		void onPress(Button button);
	}

	public static class Builder {
		private final Component message;
		private final OnPress onPress;
		@Nullable private Tooltip tooltip;
		private int x;
		private int y;
		private int width = DEFAULT_WIDTH;
		private int height = DEFAULT_HEIGHT;

		public Builder(Component message, OnPress onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public Builder pos(int x, int y) { this.x = x; this.y = y; return this; }
		public Builder width(int width) { this.width = width; return this; }
		public Builder size(int width, int height) { this.width = width; this.height = height; return this; }
		public Builder bounds(int x, int y, int width, int height) { return pos(x, y).size(width, height); }
		public Builder tooltip(@Nullable Tooltip tooltip) { this.tooltip = tooltip; return this; }

		public Button build() { return new Button(this); }
	}
}
