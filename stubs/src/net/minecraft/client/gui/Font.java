// Stand-in for the game's Font (not the real game): measures text at a fixed 6 px per character and wraps by words.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;

public class Font {
	public static final int CHAR_WIDTH = 6;
	public final int lineHeight = 9;

	public int width(String text) { return text == null ? 0 : text.codePointCount(0, text.length()) * CHAR_WIDTH; }

	public int width(Component text) { return width(text.getString()); }

	public int width(FormattedCharSequence text) { return width(plain(text)); }

	public List<FormattedCharSequence> split(Component text, int maxWidth) {
		List<FormattedCharSequence> out = new ArrayList<>();
		for (String line : wrap(text.getString(), maxWidth)) out.add(FormattedCharSequence.forward(line, text.getStyle()));
		return out;
	}

	public List<String> wrap(String text, int maxWidth) {
		int maxChars = Math.max(1, maxWidth / CHAR_WIDTH);
		List<String> lines = new ArrayList<>();
		for (String para : text.split("\n", -1)) {
			StringBuilder line = new StringBuilder();
			for (String word : para.split(" ")) {
				while (word.length() > maxChars) {
					if (!line.isEmpty()) { lines.add(line.toString()); line.setLength(0); }
					lines.add(word.substring(0, maxChars));
					word = word.substring(maxChars);
				}
				if (line.isEmpty()) line.append(word);
				else if (line.length() + 1 + word.length() <= maxChars) line.append(' ').append(word);
				else { lines.add(line.toString()); line.setLength(0); line.append(word); }
			}
			lines.add(line.toString());
		}
		return lines;
	}

	public String plainSubstrByWidth(String text, int maxWidth) {
		int maxChars = Math.max(0, maxWidth / CHAR_WIDTH);
		return text.length() <= maxChars ? text : text.substring(0, maxChars);
	}

	public static String plain(FormattedCharSequence text) {
		return text.getText();
	}
}
