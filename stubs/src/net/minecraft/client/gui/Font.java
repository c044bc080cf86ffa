// Stand-in for the game's Font (not the real game): measures text at a fixed 6 px per character and wraps by words.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
	public static final int CHAR_WIDTH = 6;
	public final int lineHeight = 9;

	/**
	 * The game measures each glyph's own width; this stub counts every character as 6 px.
	 */
	public int width(String text) { return text.length() * CHAR_WIDTH; }

	public List<FormattedCharSequence> split(Component text, int maxWidth) {
		int maxChars = maxWidth / CHAR_WIDTH;
		List<FormattedCharSequence> lines = new ArrayList<>();
		for (String paragraph : text.getString().split("\n")) {
			StringBuilder line = new StringBuilder();
			for (String word : paragraph.split(" ")) {
				if (!line.isEmpty() && line.length() + 1 + word.length() > maxChars) {
					lines.add(FormattedCharSequence.forward(line.toString(), text.getStyle()));
					line.setLength(0);
				}
				line.append(line.isEmpty() ? "" : " ").append(word);
			}
			lines.add(FormattedCharSequence.forward(line.toString(), text.getStyle()));
		}
		return lines;
	}
}
