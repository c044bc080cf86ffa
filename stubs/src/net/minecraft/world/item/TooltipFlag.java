// Stand-in for net.minecraft.world.item.TooltipFlag (not the real game/loader): normal or advanced tooltips.
package net.minecraft.world.item;

public interface TooltipFlag {
	TooltipFlag NORMAL = new Default(false, false);

	boolean isAdvanced();
	boolean isCreative();

	record Default(boolean advanced, boolean creative) implements TooltipFlag {
		@Override public boolean isAdvanced() { return advanced; }
		@Override public boolean isCreative() { return creative; }
	}
}
