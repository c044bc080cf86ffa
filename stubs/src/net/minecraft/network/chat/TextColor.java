// Stand-in for Minecraft's TextColor (not the real game): an RGB text colour.
package net.minecraft.network.chat;

import net.minecraft.ChatFormatting;

public record TextColor(int value) {
	public static TextColor fromLegacyFormat(ChatFormatting formatting) {
		return formatting.isColor() ? new TextColor(formatting.getColor()) : null;
	}

	public int getValue() {
		return value;
	}
}
