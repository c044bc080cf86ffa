// Stand-in for the game's CycleButton (not the real game): a button that cycles through values and tells its listener.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.client.OptionInstance;
import net.minecraft.network.chat.CommonComponents;
import net.minecraft.network.chat.Component;

public class CycleButton<T> extends AbstractButton {
	private final Component name;
	private final List<T> values;
	private final Function<T, Component> valueStringifier;
	private final boolean displayOnlyValue;
	private final OnValueChange<T> onValueChange;
	private final OptionInstance.TooltipSupplier<T> tooltipSupplier;
	private int index;
	private T value;

	CycleButton(int x, int y, int width, int height, Component name, List<T> values, int index, T value,
				Function<T, Component> valueStringifier, boolean displayOnlyValue, OnValueChange<T> onValueChange,
				OptionInstance.TooltipSupplier<T> tooltipSupplier) {
		super(x, y, width, height, Component.empty());
		this.name = name;
		this.values = values;
		this.index = index;
		this.value = value;
		this.valueStringifier = valueStringifier;
		this.displayOnlyValue = displayOnlyValue;
		this.onValueChange = onValueChange;
		this.tooltipSupplier = tooltipSupplier;
		updateMessageAndTooltip();
	}

	public static <T> Builder<T> builder(Function<T, Component> valueStringifier) { return new Builder<>(valueStringifier); }

	public static Builder<Boolean> booleanBuilder(Component on, Component off) {
		return new Builder<Boolean>(b -> b ? on : off).withValues(List.of(Boolean.TRUE, Boolean.FALSE));
	}

	public static Builder<Boolean> onOffBuilder() {
		return new Builder<Boolean>(b -> b ? CommonComponents.OPTION_ON : CommonComponents.OPTION_OFF)
				.withValues(List.of(Boolean.TRUE, Boolean.FALSE));
	}

	public static Builder<Boolean> onOffBuilder(boolean initialValue) { return onOffBuilder().withInitialValue(initialValue); }

	@Override
	public void onPress() { cycleValue(1); }

	@Override
	public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
		if (scrollY != 0 && active && visible) { cycleValue(scrollY > 0 ? -1 : 1); return true; }
		return false;
	}

	private void cycleValue(int delta) {
		if (values.isEmpty()) return;
		index = Math.floorMod(index + delta, values.size());
		T next = values.get(index);
		updateValue(next);
		onValueChange.onValueChange(this, next);
	}

	public void setValue(T value) {
		int i = values.indexOf(value);
		if (i >= 0) index = i;
		updateValue(value);
	}

	public T getValue() { return value; }

	private void updateValue(T value) {
		this.value = value;
		updateMessageAndTooltip();
	}

	private void updateMessageAndTooltip() {
		Component valueText = valueStringifier.apply(value);
		setMessage(displayOnlyValue ? valueText : Component.empty().append(name).append(": ").append(valueText));
		setTooltip(tooltipSupplier.apply(value));
	}

	public Component getName() { return name; }

	@FunctionalInterface
	public interface OnValueChange<T> {
		void onValueChange(CycleButton<T> cycleButton, T value);
	}

	public static class Builder<T> {
		private final Function<T, Component> valueStringifier;
		private List<T> values = List.of();
		@Nullable private T initialValue;
		private boolean initialSet;
		private boolean displayOnlyValue;
		private OptionInstance.TooltipSupplier<T> tooltipSupplier = v -> null;

		public Builder(Function<T, Component> valueStringifier) { this.valueStringifier = valueStringifier; }

		public Builder<T> withValues(Collection<T> values) { this.values = new ArrayList<>(values); return this; }

		@SafeVarargs
		public final Builder<T> withValues(T... values) { this.values = new ArrayList<>(Arrays.asList(values)); return this; }

		public Builder<T> withInitialValue(T initialValue) { this.initialValue = initialValue; this.initialSet = true; return this; }

		public Builder<T> withTooltip(OptionInstance.TooltipSupplier<T> tooltipSupplier) { this.tooltipSupplier = tooltipSupplier; return this; }

		public Builder<T> displayOnlyValue() { this.displayOnlyValue = true; return this; }

		public CycleButton<T> create(int x, int y, int width, int height, Component name) {
			return create(x, y, width, height, name, (b, v) -> { });
		}

		public CycleButton<T> create(int x, int y, int width, int height, Component name, OnValueChange<T> onValueChange) {
			if (values.isEmpty()) throw new IllegalStateException("No values for cycle button");
			T value = initialSet ? initialValue : values.get(0);
			int index = Math.max(0, values.indexOf(value));
			return new CycleButton<>(x, y, width, height, name, values, index, value, valueStringifier,
					displayOnlyValue, onValueChange, tooltipSupplier);
		}
	}
}
