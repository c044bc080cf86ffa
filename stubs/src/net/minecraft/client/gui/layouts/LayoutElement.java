// Stand-in for the game's LayoutElement (not the real game): something with a position and size a layout can place.
package net.minecraft.client.gui.layouts;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.AbstractWidget;

public interface LayoutElement {
	void setX(int x);
	void setY(int y);
	int getWidth();
	int getHeight();
	void visitWidgets(Consumer<AbstractWidget> visitor);

	default void setPosition(int x, int y) { setX(x); setY(y); }
}
