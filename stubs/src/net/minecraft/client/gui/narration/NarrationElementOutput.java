// Stand-in for the game's NarrationElementOutput (not the real game): collects narrated text.
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

public interface NarrationElementOutput {
	void add(NarratedElementType type, Component contents);
}
