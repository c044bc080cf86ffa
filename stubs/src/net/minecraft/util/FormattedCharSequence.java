// Stand-in for Minecraft's FormattedCharSequence (not the real game): one run of display text with a single Style.
package net.minecraft.util;

import java.util.Objects;
import net.minecraft.network.chat.Style;

public final class FormattedCharSequence {
	public static final FormattedCharSequence EMPTY = new FormattedCharSequence("", Style.EMPTY);

	private final String text;
	private final Style style;

	private FormattedCharSequence(String text, Style style) {
		this.text = text;
		this.style = style;
	}

	public static FormattedCharSequence forward(String text, Style style) {
		return new FormattedCharSequence(text, style == null ? Style.EMPTY : style);
	}

	public String getText() {
		return text;
	}

	public Style getStyle() {
		return style;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof FormattedCharSequence other && text.equals(other.text) && style.equals(other.style);
	}

	@Override
	public int hashCode() {
		return Objects.hash(text, style);
	}

	@Override
	public String toString() {
		return text;
	}
}
