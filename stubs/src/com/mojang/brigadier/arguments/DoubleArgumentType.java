// Stand-in for Brigadier's DoubleArgumentType (not the real library): a double argument with inclusive bounds.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.LiteralMessage;
import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

public class DoubleArgumentType implements ArgumentType<Double> {
	private final double minimum;
	private final double maximum;

	private DoubleArgumentType(double minimum, double maximum) {
		this.minimum = minimum;
		this.maximum = maximum;
	}

	public static DoubleArgumentType doubleArg(double min, double max) {
		return new DoubleArgumentType(min, max);
	}

	public static double getDouble(CommandContext<?> context, String name) {
		return context.getArgument(name, Double.class);
	}

	@Override
	public Double parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		double value = reader.readDouble();
		if (value >= minimum && value <= maximum) return value;
		reader.setCursor(start);
		// Brigadier words these as "Double must not be less/more than".
		String message = value < minimum ? "Double must be at least " + minimum : "Double must be at most " + maximum;
		throw new SimpleCommandExceptionType(new LiteralMessage(message + ", found " + value)).createWithContext(reader);
	}
}
