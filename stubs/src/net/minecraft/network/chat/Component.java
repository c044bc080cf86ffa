// Stand-in for Minecraft's Component (not the real game): chat text made of literal or translatable content, a Style and siblings.
package net.minecraft.network.chat;

import com.mojang.brigadier.Message;
import java.util.List;
import net.minecraft.util.FormattedCharSequence;

public interface Component extends Message {
	@Override
	String getString();

	Style getStyle();

	List<Component> getSiblings();

	MutableComponent copy();

	default FormattedCharSequence getVisualOrderText() {
		return FormattedCharSequence.forward(getString(), getStyle());
	}

	static MutableComponent literal(String text) {
		return MutableComponent.ofLiteral(text);
	}

	static MutableComponent translatable(String key, Object... args) {
		return MutableComponent.ofTranslatable(key, args);
	}

	static MutableComponent empty() {
		return literal("");
	}
}
