// Stand-in for the game's NarratableEntry (not the real game): an element with a narration priority.
package net.minecraft.client.gui.narration;

public interface NarratableEntry {
	default NarrationPriority narrationPriority() { return NarrationPriority.NONE; }

	default void updateNarration(NarrationElementOutput output) { }

	enum NarrationPriority { NONE, HOVERED, FOCUSED }
}
