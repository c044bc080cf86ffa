// Stand-in for Minecraft's Style (not the real game): immutable colour and bold/italic/underline/strikethrough/obfuscated flags.
package net.minecraft.network.chat;

import java.util.Objects;
import net.minecraft.ChatFormatting;

public final class Style {
	public static final Style EMPTY = new Style(null, null, null, null, null, null);

	private final TextColor color;
	private final Boolean bold;
	private final Boolean italic;
	private final Boolean underlined;
	private final Boolean strikethrough;
	private final Boolean obfuscated;

	private Style(TextColor color, Boolean bold, Boolean italic, Boolean underlined, Boolean strikethrough, Boolean obfuscated) {
		this.color = color;
		this.bold = bold;
		this.italic = italic;
		this.underlined = underlined;
		this.strikethrough = strikethrough;
		this.obfuscated = obfuscated;
	}

	public TextColor getColor() {
		return color;
	}

	public boolean isBold() {
		return Boolean.TRUE.equals(bold);
	}

	public boolean isItalic() {
		return Boolean.TRUE.equals(italic);
	}

	public boolean isUnderlined() {
		return Boolean.TRUE.equals(underlined);
	}

	public boolean isStrikethrough() {
		return Boolean.TRUE.equals(strikethrough);
	}

	public boolean isObfuscated() {
		return Boolean.TRUE.equals(obfuscated);
	}

	public boolean isEmpty() {
		return equals(EMPTY);
	}

	public Style withColor(TextColor color) {
		return new Style(color, bold, italic, underlined, strikethrough, obfuscated);
	}

	public Style withColor(ChatFormatting formatting) {
		return withColor(formatting == null ? null : TextColor.fromLegacyFormat(formatting));
	}

	public Style applyFormat(ChatFormatting formatting) {
		return switch (formatting) {
			case BOLD -> new Style(color, true, italic, underlined, strikethrough, obfuscated);
			case ITALIC -> new Style(color, bold, true, underlined, strikethrough, obfuscated);
			case UNDERLINE -> new Style(color, bold, italic, true, strikethrough, obfuscated);
			case STRIKETHROUGH -> new Style(color, bold, italic, underlined, true, obfuscated);
			case OBFUSCATED -> new Style(color, bold, italic, underlined, strikethrough, true);
			case RESET -> EMPTY;
			default -> withColor(formatting);
		};
	}

	public Style applyFormats(ChatFormatting... formats) {
		Style style = this;
		for (ChatFormatting formatting : formats) {
			style = style.applyFormat(formatting);
		}
		return style;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Style other && Objects.equals(color, other.color) && Objects.equals(bold, other.bold)
				&& Objects.equals(italic, other.italic) && Objects.equals(underlined, other.underlined)
				&& Objects.equals(strikethrough, other.strikethrough) && Objects.equals(obfuscated, other.obfuscated);
	}

	@Override
	public int hashCode() {
		return Objects.hash(color, bold, italic, underlined, strikethrough, obfuscated);
	}

	@Override
	public String toString() {
		return "Style{color=" + color + ", bold=" + bold + ", italic=" + italic + ", underlined=" + underlined
				+ ", strikethrough=" + strikethrough + ", obfuscated=" + obfuscated + "}";
	}
}
