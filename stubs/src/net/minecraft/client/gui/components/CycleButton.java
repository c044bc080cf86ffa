// Stand-in for the game's CycleButton (not the real game): a button that cycles through values and tells its listener.
package net.minecraft.client.gui.components;

import java.util.Collection;
import java.util.List;
import java.util.function.Function;

import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractButton {
	private final Component name;
	private final Builder<T> builder;
	private final OnValueChange<T> onValueChange;
	private T value;

	private CycleButton(int x, int y, int width, int height, Component name, Builder<T> builder, OnValueChange<T> onValueChange) {
		super(x, y, width, height, name);
		this.name = name;
		this.builder = builder;
		this.onValueChange = onValueChange;
		// With no values and no initial value, get(0) throws IndexOutOfBoundsException here; the
		// game's builder rejects an empty value list with IllegalStateException.
		setValue(builder.initialValue != null ? builder.initialValue : builder.values.get(0));
	}

	public static <T> Builder<T> builder(Function<T, Component> valueStringifier) { return new Builder<>(valueStringifier); }

	public static Builder<Boolean> onOffBuilder(boolean initialValue) {
		return new Builder<Boolean>(b -> b ? CommonComponents.OPTION_ON : CommonComponents.OPTION_OFF)
				.withValues(List.of(true, false))
				.withInitialValue(initialValue);
	}

	@Override
	public void onPress() {
		List<T> values = builder.values;
		// This always steps forward and wraps back to the first value; the game steps backward
		// while Shift is held.
		setValue(values.get((values.indexOf(value) + 1) % values.size()));
		onValueChange.onValueChange(this, value);
	}

	public void setValue(T value) {
		this.value = value;
		Component valueText = builder.valueStringifier.apply(value);
		setMessage(builder.displayOnlyValue ? valueText : Component.empty().append(name).append(": ").append(valueText));
	}

	public T getValue() { return value; }

	@FunctionalInterface
	public interface OnValueChange<T> {
		void onValueChange(CycleButton<T> cycleButton, T value);
	}

	public static class Builder<T> {
		private final Function<T, Component> valueStringifier;
		private List<T> values = List.of();
		private T initialValue;
		private boolean displayOnlyValue;

		public Builder(Function<T, Component> valueStringifier) { this.valueStringifier = valueStringifier; }

		public Builder<T> withValues(Collection<T> values) { this.values = List.copyOf(values); return this; }

		public Builder<T> withInitialValue(T initialValue) { this.initialValue = initialValue; return this; }

		public Builder<T> displayOnlyValue() { this.displayOnlyValue = true; return this; }

		public CycleButton<T> create(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) {
			return new CycleButton<>(x, y, width, height, name, this, onValueChange);
		}
	}
}
