// Stand-in for Minecraft's FormattedCharSequence (not the real game): one run of display text with a single Style.
package net.minecraft.util;

import net.minecraft.network.chat.Style;

public record FormattedCharSequence(String text, Style style) {
	public static FormattedCharSequence forward(String text, Style style) {
		return new FormattedCharSequence(text, style);
	}

	public String getText() {
		return text;
	}
}
