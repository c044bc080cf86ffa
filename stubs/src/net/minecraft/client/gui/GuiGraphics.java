// Stand-in for the game's GuiGraphics (not the real game): records every string it is asked to draw; draws nothing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
	private final List<String> drawn = new ArrayList<>();

	public List<String> drawnText() { return List.copyOf(drawn); }

	/**
	 * Each draw here only records its text, and the returned end x counts six pixels per character
	 * rather than the font's glyph widths.
	 */
	private int record(String text, int x) {
		drawn.add(text);
		return x + text.length() * Font.CHAR_WIDTH;
	}

	public int drawString(Font font, Component text, int x, int y, int color) { return record(text.getString(), x); }
	public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) { return record(text.getString(), x); }
	public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) { return record(text.getText(), x); }

	public void drawCenteredString(Font font, Component text, int x, int y, int color) { record(text.getString(), x); }

	public void renderTooltip(Font font, List<? extends FormattedCharSequence> lines, int mouseX, int mouseY) {
		for (FormattedCharSequence line : lines) record(line.getText(), mouseX);
	}

	public void renderComponentTooltip(Font font, List<Component> lines, int mouseX, int mouseY) {
		for (Component line : lines) record(line.getString(), mouseX);
	}

	public void fill(int minX, int minY, int maxX, int maxY, int color) { }

	public void renderItem(ItemStack stack, int x, int y) { }
}
