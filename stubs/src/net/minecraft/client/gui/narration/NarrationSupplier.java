// Stand-in for the game's NarrationSupplier (not the real game): writes an element's narration.
package net.minecraft.client.gui.narration;

public interface NarrationSupplier {
	void updateNarration(NarrationElementOutput output);
}
