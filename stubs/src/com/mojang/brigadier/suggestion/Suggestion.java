// Stand-in for Brigadier's Suggestion (not the real library): one completion text for a span of the input.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.Message;
import com.mojang.brigadier.context.StringRange;

public class Suggestion {
	private final StringRange range;
	private final String text;
	private final Message tooltip;

	public Suggestion(StringRange range, String text) {
		this(range, text, null);
	}

	public Suggestion(StringRange range, String text, Message tooltip) {
		this.range = range;
		this.text = text;
		this.tooltip = tooltip;
	}

	public StringRange getRange() {
		return range;
	}

	public String getText() {
		return text;
	}

	public Message getTooltip() {
		return tooltip;
	}

	public String apply(String input) {
		return input.substring(0, range.getStart()) + text + input.substring(Math.min(range.getEnd(), input.length()));
	}

	public Suggestion expand(String command, StringRange range) {
		if (range.equals(this.range)) {
			return this;
		}
		String before = command.substring(range.getStart(), this.range.getStart());
		String after = command.substring(this.range.getEnd(), range.getEnd());
		return new Suggestion(range, before + text + after, tooltip);
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof Suggestion other && range.equals(other.range) && text.equals(other.text);
	}

	@Override
	public int hashCode() {
		return range.hashCode() * 31 + text.hashCode();
	}

	@Override
	public String toString() {
		return "Suggestion{" + text + "@" + range.getStart() + ".." + range.getEnd() + "}";
	}
}
