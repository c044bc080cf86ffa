// Stand-in for Minecraft's Component (not the real game): chat text made of literal or translatable content, a Style and siblings.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;
import net.minecraft.util.FormattedCharSequence;

public interface Component extends Message {
	Style getStyle();

	MutableComponent copy();

	default FormattedCharSequence getVisualOrderText() {
		return FormattedCharSequence.forward(getString(), getStyle());
	}

	static MutableComponent literal(String text) {
		return new MutableComponent(text, null);
	}

	static MutableComponent translatable(String key, Object... args) {
		return new MutableComponent(key, args);
	}

	static MutableComponent empty() {
		return literal("");
	}
}
