// Stand-in for Brigadier's Suggestions (not the real library): a sorted, de-duplicated list of completions over one span.
package com.mojang.brigadier.suggestion;

import com.mojang.brigadier.context.StringRange;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

public class Suggestions {
	private static final Suggestions EMPTY = new Suggestions(new StringRange(0, 0), List.of());

	private final StringRange range;
	private final List<Suggestion> suggestions;

	public Suggestions(StringRange range, List<Suggestion> suggestions) {
		this.range = range;
		this.suggestions = suggestions;
	}

	// Every suggestion here runs from one start to the end of the input, so they share one range.
	public static Suggestions create(String command, Collection<Suggestion> suggestions) {
		List<Suggestion> sorted = suggestions.stream().distinct().sorted(Comparator.comparing(Suggestion::getText, String.CASE_INSENSITIVE_ORDER)).toList();
		// Brigadier merges every range; this keeps the first one's.
		return sorted.isEmpty() ? EMPTY : new Suggestions(sorted.get(0).getRange(), sorted);
	}
}
