// Stand-in for the game's GuiGraphics (not the real game): records every string it is asked to draw; draws nothing.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;

public class GuiGraphics {
	public record DrawnText(String text, int x, int y, int color) {}

	private final int guiWidth;
	private final int guiHeight;
	private final List<DrawnText> drawn = new ArrayList<>();
	private final List<String> blits = new ArrayList<>();
	private final List<ItemStack> items = new ArrayList<>();

	public GuiGraphics(int guiWidth, int guiHeight) {
		this.guiWidth = guiWidth;
		this.guiHeight = guiHeight;
	}

	public int guiWidth() { return guiWidth; }
	public int guiHeight() { return guiHeight; }

	public List<String> drawnText() { return drawn.stream().map(DrawnText::text).toList(); }
	public List<DrawnText> drawnTextAt() { return List.copyOf(drawn); }
	public List<String> blits() { return List.copyOf(blits); }
	public List<ItemStack> drawnItems() { return List.copyOf(items); }

	private int record(String text, int x, int y, int color) {
		drawn.add(new DrawnText(text, x, y, color));
		return x + text.length() * Font.CHAR_WIDTH;
	}

	public int drawString(Font font, String text, int x, int y, int color) { return record(text, x, y, color); }
	public int drawString(Font font, String text, int x, int y, int color, boolean dropShadow) { return record(text, x, y, color); }
	public int drawString(Font font, Component text, int x, int y, int color) { return record(text.getString(), x, y, color); }
	public int drawString(Font font, Component text, int x, int y, int color, boolean dropShadow) { return record(text.getString(), x, y, color); }
	public int drawString(Font font, FormattedCharSequence text, int x, int y, int color) { return record(Font.plain(text), x, y, color); }
	public int drawString(Font font, FormattedCharSequence text, int x, int y, int color, boolean dropShadow) { return record(Font.plain(text), x, y, color); }

	public void drawCenteredString(Font font, String text, int x, int y, int color) { record(text, x - font.width(text) / 2, y, color); }
	public void drawCenteredString(Font font, Component text, int x, int y, int color) { drawCenteredString(font, text.getString(), x, y, color); }
	public void drawCenteredString(Font font, FormattedCharSequence text, int x, int y, int color) { drawCenteredString(font, Font.plain(text), x, y, color); }

	public void drawWordWrap(Font font, Component text, int x, int y, int lineWidth, int color) {
		for (String line : font.wrap(text.getString(), lineWidth)) {
			record(line, x, y, color);
			y += font.lineHeight;
		}
	}

	public void renderTooltip(Font font, Component text, int mouseX, int mouseY) { record(text.getString(), mouseX, mouseY, -1); }

	public void renderTooltip(Font font, List<? extends FormattedCharSequence> lines, int mouseX, int mouseY) {
		int y = mouseY;
		for (FormattedCharSequence line : lines) { record(Font.plain(line), mouseX, y, -1); y += font.lineHeight; }
	}

	public void renderComponentTooltip(Font font, List<Component> lines, int mouseX, int mouseY) {
		int y = mouseY;
		for (Component line : lines) { record(line.getString(), mouseX, y, -1); y += font.lineHeight; }
	}

	public void fill(int minX, int minY, int maxX, int maxY, int color) { }
	public void fillGradient(int minX, int minY, int maxX, int maxY, int colorFrom, int colorTo) { }
	public void hLine(int minX, int maxX, int y, int color) { }
	public void vLine(int x, int minY, int maxY, int color) { }
	public void renderOutline(int x, int y, int width, int height, int color) { }

	public void blit(ResourceLocation atlas, int x, int y, int uOffset, int vOffset, int width, int height) { blits.add(String.valueOf(atlas)); }
	public void blit(ResourceLocation atlas, int x, int y, float uOffset, float vOffset, int width, int height, int textureWidth, int textureHeight) { blits.add(String.valueOf(atlas)); }
	public void blit(ResourceLocation atlas, int x, int y, int width, int height, float uOffset, float vOffset, int uWidth, int vHeight, int textureWidth, int textureHeight) { blits.add(String.valueOf(atlas)); }
	public void blitSprite(ResourceLocation sprite, int x, int y, int width, int height) { blits.add(String.valueOf(sprite)); }

	public void renderItem(ItemStack stack, int x, int y) { items.add(stack); }
	public void renderFakeItem(ItemStack stack, int x, int y) { items.add(stack); }
	public void renderItemDecorations(Font font, ItemStack stack, int x, int y) {
		if (!stack.isEmpty() && stack.getCount() != 1) record(String.valueOf(stack.getCount()), x, y, -1);
	}

	public void enableScissor(int minX, int minY, int maxX, int maxY) { }
	public void disableScissor() { }
	public void flush() { }
}
