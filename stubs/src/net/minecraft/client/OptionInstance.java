// Stand-in for the game's OptionInstance (not the real game): only its TooltipSupplier, used by CycleButton.
package net.minecraft.client;

import javax.annotation.Nullable;

import net.minecraft.client.gui.components.Tooltip;

public final class OptionInstance<T> {
	private OptionInstance() { }

	@FunctionalInterface
	public interface TooltipSupplier<T> {
		@Nullable Tooltip apply(T value);
	}
}
