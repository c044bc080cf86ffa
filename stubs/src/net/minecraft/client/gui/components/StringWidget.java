// Stand-in for the game's StringWidget (not the real game): a non-interactive line of text, as a title header.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class StringWidget extends AbstractWidget {
	private final Font font;

	public StringWidget(Component message, Font font) { this(0, 0, font.width(message), font.lineHeight, message, font); }

	public StringWidget(int width, int height, Component message, Font font) { this(0, 0, width, height, message, font); }

	public StringWidget(int x, int y, int width, int height, Component message, Font font) {
		super(x, y, width, height, message);
		this.font = font;
		this.active = false;
	}

	@Override
	protected void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		graphics.drawString(font, getMessage(), getX(), getY() + (getHeight() - font.lineHeight) / 2, 0xFFFFFF);
	}
}
