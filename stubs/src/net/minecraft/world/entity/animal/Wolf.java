// Stand-in for net.minecraft.world.entity.animal.Wolf (not the real game/loader): the wolf; taming raises its health to 40 as in the game.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Wolf extends TamableAnimal {
	public Wolf(EntityType<? extends Wolf> type, Level level) { super(type, level); }

	@Override
	protected void applyTamingSideEffects() {
		getAttribute(Attributes.MAX_HEALTH).setBaseValue(40.0);
		setHealth(40.0F);
	}
}
