// Stand-in for net.minecraft.world.item.component.Unbreakable (not the real game/loader): marks a stack that takes no damage.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;

public record Unbreakable(boolean showInTooltip) {
	public static final Codec<Unbreakable> CODEC = Codec.BOOL.optionalFieldOf("show_in_tooltip", true)
			.xmap(Unbreakable::new, Unbreakable::showInTooltip).codec();
}
