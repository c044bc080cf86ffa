// Stand-in for Brigadier's CommandContext (not the real library): the source, input and parsed arguments handed to a Command.
package com.mojang.brigadier.context;

import com.mojang.brigadier.Command;
import java.util.Map;

public class CommandContext<S> {
	private final S source;
	private final String input;
	private final Map<String, Object> arguments;
	private final Command<S> command;

	public CommandContext(S source, String input, Map<String, Object> arguments, Command<S> command) {
		this.source = source;
		this.input = input;
		this.arguments = Map.copyOf(arguments);
		this.command = command;
	}

	public S getSource() {
		return source;
	}

	/**
	 * A primitive class such as double.class fails here, unlike Brigadier, which maps it to its
	 * wrapper type.
	 */
	public <V> V getArgument(String name, Class<V> clazz) {
		Object value = arguments.get(name);
		if (!clazz.isInstance(value)) throw new IllegalArgumentException("No " + clazz.getSimpleName() + " argument '" + name + "' on this command");
		return clazz.cast(value);
	}

	public String getInput() {
		return input;
	}

	public Command<S> getCommand() {
		return command;
	}
}
