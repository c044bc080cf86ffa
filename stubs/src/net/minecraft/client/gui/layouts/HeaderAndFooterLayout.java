// Stand-in for the game's HeaderAndFooterLayout (not the real game): header, contents and footer bands of a screen.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class HeaderAndFooterLayout {
	/**
	 * The header and footer are both fixed at 33 pixels here; the game lets them be changed with
	 * setHeaderHeight and setFooterHeight.
	 */
	private static final int BAND_HEIGHT = 33;

	private final Screen screen;
	private final List<LayoutElement> header = new ArrayList<>();
	private final List<LayoutElement> contents = new ArrayList<>();
	private final List<LayoutElement> footer = new ArrayList<>();

	public HeaderAndFooterLayout(Screen screen) { this.screen = screen; }

	public void addTitleHeader(Component message, Font font) { addToHeader(new StringWidget(message, font)); }

	public <T extends LayoutElement> T addToHeader(T child) { header.add(child); return child; }
	public <T extends LayoutElement> T addToContents(T child) { contents.add(child); return child; }
	public <T extends LayoutElement> T addToFooter(T child) { footer.add(child); return child; }

	public int getHeaderHeight() { return BAND_HEIGHT; }
	public int getContentHeight() { return screen.height - 2 * BAND_HEIGHT; }

	public void arrangeElements() {
		center(header, 0, BAND_HEIGHT);
		center(contents, BAND_HEIGHT, getContentHeight());
		center(footer, screen.height - BAND_HEIGHT, BAND_HEIGHT);
	}

	private void center(List<LayoutElement> band, int top, int height) {
		for (LayoutElement e : band) e.setPosition((screen.width - e.getWidth()) / 2, top + (height - e.getHeight()) / 2);
	}

	public void visitWidgets(Consumer<AbstractWidget> visitor) {
		header.forEach(e -> e.visitWidgets(visitor));
		contents.forEach(e -> e.visitWidgets(visitor));
		footer.forEach(e -> e.visitWidgets(visitor));
	}
}
