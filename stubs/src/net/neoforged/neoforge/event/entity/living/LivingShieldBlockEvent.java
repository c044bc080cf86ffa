// Stand-in for NeoForge's LivingShieldBlockEvent (not the real game/loader): fired when a raised shield faces the damage and blocks it.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class LivingShieldBlockEvent extends LivingEvent {
	private final DamageSource source;

	public LivingShieldBlockEvent(LivingEntity entity, DamageSource source) {
		super(entity);
		this.source = source;
	}

	public DamageSource getDamageSource() { return source; }
}
