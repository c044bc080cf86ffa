// Stand-in for the game's NarratableEntry (not the real game): an element with a narration priority.
package net.minecraft.client.gui.narration;

public interface NarratableEntry extends NarrationSupplier {
	NarrationPriority narrationPriority();

	default boolean isActive() { return true; }

	enum NarrationPriority {
		NONE, HOVERED, FOCUSED;

		public boolean isTerminal() { return this == FOCUSED; }
	}
}
