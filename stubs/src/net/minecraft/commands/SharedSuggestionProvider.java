// Stand-in for Minecraft's suggestion helper (not the real game): offers the candidates that start with what has been typed.
package net.minecraft.commands;

import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;

import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.CompletableFuture;
import java.util.stream.Stream;

public interface SharedSuggestionProvider {
	Collection<String> getOnlinePlayerNames();

	static CompletableFuture<Suggestions> suggest(Iterable<String> candidates, SuggestionsBuilder builder) {
		String typed = builder.getRemaining().toLowerCase(Locale.ROOT);
		for (String candidate : candidates) {
			if (matchesSubStr(typed, candidate.toLowerCase(Locale.ROOT))) builder.suggest(candidate);
		}
		return builder.buildFuture();
	}

	static CompletableFuture<Suggestions> suggest(Stream<String> candidates, SuggestionsBuilder builder) {
		return suggest((Iterable<String>) candidates::iterator, builder);
	}

	static CompletableFuture<Suggestions> suggest(String[] candidates, SuggestionsBuilder builder) {
		return suggest(java.util.Arrays.asList(candidates), builder);
	}

	static boolean matchesSubStr(String input, String candidate) {
		for (int i = 0; !candidate.startsWith(input, i); i++) {
			int next = indexOfSeparator(candidate, i);
			if (next < 0) return false;
			i = next;
		}
		return true;
	}

	private static int indexOfSeparator(String s, int from) {
		for (int i = from; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '_' || c == '.' || c == '/' || c == ':') return i;
		}
		return -1;
	}
}
