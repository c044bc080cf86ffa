// Stand-in for the game's LinearLayout (not the real game): places children in a row or column with spacing.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public class LinearLayout implements Layout {
	public enum Orientation { HORIZONTAL, VERTICAL }

	private final Orientation orientation;
	private final List<LayoutElement> children = new ArrayList<>();
	private int x;
	private int y;
	private int spacing;

	public LinearLayout(Orientation orientation) { this.orientation = orientation; }

	public static LinearLayout horizontal() { return new LinearLayout(Orientation.HORIZONTAL); }
	public static LinearLayout vertical() { return new LinearLayout(Orientation.VERTICAL); }

	public LinearLayout spacing(int spacing) { this.spacing = spacing; return this; }

	public <T extends LayoutElement> T addChild(T child) { children.add(child); return child; }

	@Override
	public void visitChildren(Consumer<LayoutElement> visitor) { children.forEach(visitor); }

	@Override
	public void arrangeElements() {
		int pos = orientation == Orientation.HORIZONTAL ? x : y;
		for (LayoutElement child : children) {
			if (orientation == Orientation.HORIZONTAL) {
				child.setPosition(pos, y);
				pos += child.getWidth() + spacing;
			} else {
				child.setPosition(x, pos);
				pos += child.getHeight() + spacing;
			}
			if (child instanceof Layout layout) layout.arrangeElements();
		}
	}

	@Override public void setX(int x) { this.x = x; arrangeElements(); }
	@Override public void setY(int y) { this.y = y; arrangeElements(); }
	@Override public int getX() { return x; }
	@Override public int getY() { return y; }

	@Override
	public int getWidth() {
		int total = 0;
		for (LayoutElement c : children) {
			total = orientation == Orientation.HORIZONTAL ? total + c.getWidth() : Math.max(total, c.getWidth());
		}
		return orientation == Orientation.HORIZONTAL ? total + Math.max(0, children.size() - 1) * spacing : total;
	}

	@Override
	public int getHeight() {
		int total = 0;
		for (LayoutElement c : children) {
			total = orientation == Orientation.VERTICAL ? total + c.getHeight() : Math.max(total, c.getHeight());
		}
		return orientation == Orientation.VERTICAL ? total + Math.max(0, children.size() - 1) * spacing : total;
	}
}
