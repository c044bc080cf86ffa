// Stand-in for Brigadier's CommandDispatcher (not the real library): registers a command tree, parses, executes and suggests.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.context.CommandContextBuilder;
import com.mojang.brigadier.context.ParsedCommandNode;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.Suggestions;
import com.mojang.brigadier.suggestion.SuggestionsBuilder;
import com.mojang.brigadier.tree.CommandNode;
import com.mojang.brigadier.tree.LiteralCommandNode;
import com.mojang.brigadier.tree.RootCommandNode;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

public class CommandDispatcher<S> {
	private final RootCommandNode<S> root;

	public CommandDispatcher() {
		this(new RootCommandNode<>());
	}

	public CommandDispatcher(RootCommandNode<S> root) {
		this.root = root;
	}

	public RootCommandNode<S> getRoot() {
		return root;
	}

	public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
		LiteralCommandNode<S> node = command.build();
		root.addChild(node);
		CommandNode<S> registered = root.getChild(node.getName());
		return registered instanceof LiteralCommandNode<S> literal ? literal : node;
	}

	public int execute(String input, S source) throws CommandSyntaxException {
		return execute(parse(input, source));
	}

	public int execute(StringReader input, S source) throws CommandSyntaxException {
		return execute(parse(input, source));
	}

	public int execute(ParseResults<S> parse) throws CommandSyntaxException {
		ImmutableStringReader reader = parse.getReader();
		if (reader.canRead()) {
			if (parse.getExceptions().size() == 1) {
				throw parse.getExceptions().values().iterator().next();
			}
			if (parse.getContext().getRange().isEmpty()) {
				throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(reader);
			}
			throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownArgument().createWithContext(reader);
		}
		CommandContext<S> context = parse.getContext().build(reader.getString());
		if (context.getCommand() == null) {
			throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherUnknownCommand().createWithContext(reader);
		}
		return context.getCommand().run(context);
	}

	public ParseResults<S> parse(String command, S source) {
		return parse(new StringReader(command), source);
	}

	public ParseResults<S> parse(StringReader command, S source) {
		CommandContextBuilder<S> context = new CommandContextBuilder<>(source, root, command.getCursor());
		return parseNodes(root, new StringReader(command), context);
	}

	private ParseResults<S> parseNodes(CommandNode<S> node, StringReader originalReader, CommandContextBuilder<S> contextSoFar) {
		S source = contextSoFar.getSource();
		Map<CommandNode<S>, CommandSyntaxException> errors = new LinkedHashMap<>();
		ParseResults<S> best = null;
		for (CommandNode<S> child : node.getRelevantNodes(originalReader)) {
			if (!child.canUse(source)) {
				continue;
			}
			CommandContextBuilder<S> context = contextSoFar.copy();
			StringReader reader = new StringReader(originalReader);
			try {
				child.parse(reader, context);
				if (reader.canRead() && reader.peek() != ' ') {
					throw CommandSyntaxException.BUILT_IN_EXCEPTIONS.dispatcherExpectedArgumentSeparator().createWithContext(reader);
				}
			} catch (CommandSyntaxException e) {
				errors.put(child, e);
				continue;
			}
			context.withCommand(child.getCommand());
			ParseResults<S> result;
			if (reader.canRead(2)) {
				reader.skip();
				result = parseNodes(child, reader, context);
			} else {
				result = new ParseResults<>(context, reader, Map.of());
			}
			if (best == null || isBetter(result, best)) {
				best = result;
			}
		}
		return best != null ? best : new ParseResults<>(contextSoFar, originalReader, errors);
	}

	private static boolean isBetter(ParseResults<?> a, ParseResults<?> b) {
		boolean aDone = !a.getReader().canRead();
		boolean bDone = !b.getReader().canRead();
		if (aDone != bDone) {
			return aDone;
		}
		boolean aClean = a.getExceptions().isEmpty();
		boolean bClean = b.getExceptions().isEmpty();
		if (aClean != bClean) {
			return aClean;
		}
		return a.getReader().getCursor() > b.getReader().getCursor();
	}

	public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse) {
		return getCompletionSuggestions(parse, parse.getReader().getTotalLength());
	}

	public CompletableFuture<Suggestions> getCompletionSuggestions(ParseResults<S> parse, int cursor) {
		CommandContextBuilder<S> contextBuilder = parse.getContext();
		String fullInput = parse.getReader().getString();
		String truncated = fullInput.substring(0, cursor);
		CommandNode<S> parent = contextBuilder.getRootNode();
		int start = contextBuilder.getRange().getStart();
		for (ParsedCommandNode<S> parsed : contextBuilder.getNodes()) {
			if (parsed.getRange().getEnd() >= cursor) {
				break;
			}
			parent = parsed.getNode();
			start = parsed.getRange().getEnd() + 1;
		}
		if (start > cursor) {
			return Suggestions.empty();
		}
		CommandContext<S> context = contextBuilder.build(truncated);
		String truncatedLowerCase = truncated.toLowerCase(Locale.ROOT);
		List<CompletableFuture<Suggestions>> futures = new ArrayList<>();
		for (CommandNode<S> child : parent.getChildren()) {
			if (!child.canUse(contextBuilder.getSource())) {
				continue;
			}
			try {
				futures.add(child.listSuggestions(context, new SuggestionsBuilder(truncated, truncatedLowerCase, start)));
			} catch (CommandSyntaxException ignored) {
			}
		}
		CompletableFuture<Suggestions> result = new CompletableFuture<>();
		CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new)).whenComplete((ignored, error) -> {
			List<Suggestions> all = new ArrayList<>();
			for (CompletableFuture<Suggestions> future : futures) {
				if (!future.isCompletedExceptionally()) {
					all.add(future.join());
				}
			}
			result.complete(Suggestions.merge(fullInput, all));
		});
		return result;
	}
}
