// Stand-in for net.minecraft.world.entity.animal.Wolf (not the real game/loader): the wolf; taming raises its health to 40 as in the game; wolf armor sits in the body slot.
package net.minecraft.world.entity.animal;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.Level;

public class Wolf extends TamableAnimal {
	public Wolf(EntityType<? extends Wolf> type, Level level) { super(type, level); }

	public static AttributeSupplier.Builder createAttributes() {
		return Mob.createMobAttributes().add(Attributes.MOVEMENT_SPEED, 0.3F).add(Attributes.MAX_HEALTH, 8.0).add(Attributes.ATTACK_DAMAGE, 4.0);
	}

	@Override
	protected void applyTamingSideEffects() {
		if (isTame()) {
			getAttribute(Attributes.MAX_HEALTH).setBaseValue(40.0);
			setHealth(40.0F);
		} else {
			getAttribute(Attributes.MAX_HEALTH).setBaseValue(8.0);
		}
	}

	public boolean hasArmor() { return isWearingBodyArmor(); }
}
