// Stand-in for the game's LinearLayout (not the real game): places children in a row with spacing.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public class LinearLayout implements LayoutElement {
	private final List<LayoutElement> children = new ArrayList<>();
	private int x;
	private int y;
	private int spacing;

	/**
	 * Only horizontal is offered here; the game also has vertical().
	 */
	public static LinearLayout horizontal() { return new LinearLayout(); }

	public LinearLayout spacing(int spacing) { this.spacing = spacing; return this; }

	public <T extends LayoutElement> T addChild(T child) { children.add(child); return child; }

	@Override
	public void visitWidgets(Consumer<AbstractWidget> visitor) { children.forEach(child -> child.visitWidgets(visitor)); }

	private void arrangeElements() {
		int pos = x;
		for (LayoutElement child : children) {
			child.setPosition(pos, y);
			pos += child.getWidth() + spacing;
		}
	}

	@Override public void setX(int x) { this.x = x; arrangeElements(); }
	@Override public void setY(int y) { this.y = y; arrangeElements(); }

	@Override
	public int getWidth() {
		int total = Math.max(0, children.size() - 1) * spacing;
		for (LayoutElement child : children) total += child.getWidth();
		return total;
	}

	@Override
	public int getHeight() {
		int height = 0;
		for (LayoutElement child : children) height = Math.max(height, child.getHeight());
		return height;
	}
}
