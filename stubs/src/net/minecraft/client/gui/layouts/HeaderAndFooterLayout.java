// Stand-in for the game's HeaderAndFooterLayout (not the real game): header, contents and footer bands of a screen.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.components.StringWidget;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class HeaderAndFooterLayout implements Layout {
	public static final int DEFAULT_HEADER_AND_FOOTER_HEIGHT = 33;
	private static final int CONTENT_MARGIN_TOP = 30;

	private final Screen screen;
	private final List<LayoutElement> header = new ArrayList<>();
	private final List<LayoutElement> contents = new ArrayList<>();
	private final List<LayoutElement> footer = new ArrayList<>();
	private int headerHeight;
	private int footerHeight;

	public HeaderAndFooterLayout(Screen screen) { this(screen, DEFAULT_HEADER_AND_FOOTER_HEIGHT); }

	public HeaderAndFooterLayout(Screen screen, int height) { this(screen, height, height); }

	public HeaderAndFooterLayout(Screen screen, int headerHeight, int footerHeight) {
		this.screen = screen;
		this.headerHeight = headerHeight;
		this.footerHeight = footerHeight;
	}

	public void addTitleHeader(Component message, Font font) { addToHeader(new StringWidget(message, font)); }

	public <T extends LayoutElement> T addToHeader(T child) { header.add(child); return child; }
	public <T extends LayoutElement> T addToContents(T child) { contents.add(child); return child; }
	public <T extends LayoutElement> T addToFooter(T child) { footer.add(child); return child; }

	public int getHeaderHeight() { return headerHeight; }
	public int getFooterHeight() { return footerHeight; }
	public void setHeaderHeight(int h) { headerHeight = h; }
	public void setFooterHeight(int h) { footerHeight = h; }
	public int getContentHeight() { return screen.height - headerHeight - footerHeight; }

	@Override
	public void arrangeElements() {
		for (LayoutElement e : header) {
			e.setPosition((screen.width - e.getWidth()) / 2, (headerHeight - e.getHeight()) / 2);
			if (e instanceof Layout l) l.arrangeElements();
		}
		int footerTop = screen.height - footerHeight;
		for (LayoutElement e : footer) {
			e.setPosition((screen.width - e.getWidth()) / 2, footerTop + (footerHeight - e.getHeight()) / 2);
			if (e instanceof Layout l) l.arrangeElements();
		}
		int y = headerHeight;
		for (LayoutElement e : contents) {
			int top = e.getWidth() >= screen.width ? headerHeight : headerHeight + CONTENT_MARGIN_TOP;
			e.setPosition((screen.width - e.getWidth()) / 2, Math.max(y, top));
			if (e instanceof Layout l) l.arrangeElements();
			y = e.getY() + e.getHeight();
		}
	}

	@Override
	public void visitChildren(Consumer<LayoutElement> visitor) {
		header.forEach(visitor);
		contents.forEach(visitor);
		footer.forEach(visitor);
	}

	@Override public void setX(int x) { }
	@Override public void setY(int y) { }
	@Override public int getX() { return 0; }
	@Override public int getY() { return 0; }
	@Override public int getWidth() { return screen.width; }
	@Override public int getHeight() { return screen.height; }
}
