// Stand-in for the game's Button (not the real game): a labelled button built by Button.builder that runs its OnPress.
package net.minecraft.client.gui.components;

import javax.annotation.Nullable;

import net.minecraft.network.chat.Component;

public class Button extends AbstractButton {
	protected final OnPress onPress;

	protected Button(Builder builder) {
		super(builder.x, builder.y, builder.width, builder.height, builder.message);
		this.onPress = builder.onPress;
		setTooltip(builder.tooltip);
	}

	public static Builder builder(Component message, OnPress onPress) { return new Builder(message, onPress); }

	@Override
	public void onPress() { onPress.onPress(this); }

	@FunctionalInterface
	public interface OnPress {
		void onPress(Button button);
	}

	/**
	 * This builder offers only width, tooltip and bounds; the game's builder also has pos, size
	 * and narration setters.
	 */
	public static class Builder {
		private final Component message;
		private final OnPress onPress;
		@Nullable private Tooltip tooltip;
		private int x;
		private int y;
		private int width = 150;
		private int height = 20;

		public Builder(Component message, OnPress onPress) {
			this.message = message;
			this.onPress = onPress;
		}

		public Builder width(int width) { this.width = width; return this; }
		public Builder tooltip(@Nullable Tooltip tooltip) { this.tooltip = tooltip; return this; }

		public Builder bounds(int x, int y, int width, int height) {
			this.x = x;
			this.y = y;
			this.width = width;
			this.height = height;
			return this;
		}

		public Button build() { return new Button(this); }
	}
}
