// Stand-in for the game's NarrationElementOutput (not the real game): collects narrated text (kept minimal).
package net.minecraft.client.gui.narration;

import net.minecraft.network.chat.Component;

public interface NarrationElementOutput {
	void add(NarratedElementType type, Component contents);

	default void add(NarratedElementType type, String contents) { add(type, Component.literal(contents)); }

	default NarrationElementOutput nest() { return this; }
}
