// Stand-in for the game's GuiEventListener (not the real game): mouse input a screen element may answer.
package net.minecraft.client.gui.components.events;

public interface GuiEventListener {
	default boolean mouseClicked(double mouseX, double mouseY, int button) { return false; }
	default boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) { return false; }
	default boolean isMouseOver(double mouseX, double mouseY) { return false; }
}
