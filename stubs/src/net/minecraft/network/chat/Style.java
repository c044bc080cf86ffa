// Stand-in for Minecraft's Style (not the real game): an immutable text colour and bold flag.
package net.minecraft.network.chat;

import javax.annotation.Nullable;
import net.minecraft.ChatFormatting;

public record Style(@Nullable TextColor color, boolean bold) {
	public static final Style EMPTY = new Style(null, false);

	@Nullable
	public TextColor getColor() {
		return color;
	}

	public Style applyFormat(ChatFormatting formatting) {
		// Any format that is not a colour sets bold, unlike the game.
		return formatting.isColor() ? new Style(TextColor.fromLegacyFormat(formatting), bold) : new Style(color, true);
	}

	public Style applyFormats(ChatFormatting... formats) {
		Style style = this;
		for (ChatFormatting formatting : formats) style = style.applyFormat(formatting);
		return style;
	}
}
