// Stand-in for Brigadier's CommandContext (not the real library): the source, input and parsed arguments handed to a Command.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.lang.invoke.MethodType;
import java.util.List;
import java.util.Map;

public class CommandContext<S> {
	private final S source;
	private final String input;
	private final Map<String, ParsedArgument<S, ?>> arguments;
	private final Command<S> command;
	private final CommandNode<S> rootNode;
	private final List<ParsedCommandNode<S>> nodes;
	private final StringRange range;

	public CommandContext(S source, String input, Map<String, ParsedArgument<S, ?>> arguments, Command<S> command,
			CommandNode<S> rootNode, List<ParsedCommandNode<S>> nodes, StringRange range) {
		this.source = source;
		this.input = input;
		this.arguments = Map.copyOf(arguments);
		this.command = command;
		this.rootNode = rootNode;
		this.nodes = List.copyOf(nodes);
		this.range = range;
	}

	public S getSource() {
		return source;
	}

	public <V> V getArgument(String name, Class<V> clazz) {
		ParsedArgument<S, ?> argument = arguments.get(name);
		if (argument == null) {
			throw new IllegalArgumentException("No such argument '" + name + "' exists on this command");
		}
		Object result = argument.getResult();
		Class<?> wrapper = MethodType.methodType(clazz).wrap().returnType();
		if (!wrapper.isInstance(result)) {
			throw new IllegalArgumentException("Argument '" + name + "' is defined as "
					+ result.getClass().getSimpleName() + ", not " + clazz);
		}
		@SuppressWarnings("unchecked")
		V value = (V) result;
		return value;
	}

	public String getInput() {
		return input;
	}

	public Command<S> getCommand() {
		return command;
	}

	public CommandNode<S> getRootNode() {
		return rootNode;
	}

	public List<ParsedCommandNode<S>> getNodes() {
		return nodes;
	}

	public StringRange getRange() {
		return range;
	}
}
