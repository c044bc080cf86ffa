// Stand-in for Brigadier's Suggestion (not the real library): one completion text for a span of the input.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.StringRange;

public record Suggestion(StringRange range, String text) {
	public StringRange getRange() {
		return range;
	}

	public String getText() {
		return text;
	}
}
