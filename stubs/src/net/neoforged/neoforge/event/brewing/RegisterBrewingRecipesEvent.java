// Stand-in for NeoForge's RegisterBrewingRecipesEvent (not the real game/loader): fired on the game bus to collect brewing recipes into a PotionBrewing.Builder.
package net.neoforged.neoforge.event.brewing;

import net.minecraft.world.item.alchemy.PotionBrewing;
import net.neoforged.bus.api.Event;

public class RegisterBrewingRecipesEvent extends Event {
	private final PotionBrewing.Builder builder;

	public RegisterBrewingRecipesEvent(PotionBrewing.Builder builder) {
		this.builder = builder;
	}

	public PotionBrewing.Builder getBuilder() { return builder; }
}
