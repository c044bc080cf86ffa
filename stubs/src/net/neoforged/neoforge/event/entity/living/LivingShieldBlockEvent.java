// Stand-in for NeoForge's LivingShieldBlockEvent (not the real game/loader): fired for each hurt, telling whether a raised shield blocks it.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class LivingShieldBlockEvent extends LivingEvent {
	private final DamageSource source;
	private final boolean blocked;

	public LivingShieldBlockEvent(LivingEntity entity, DamageSource source, boolean blocked) {
		super(entity);
		this.source = source;
		this.blocked = blocked;
	}

	public boolean getBlocked() { return blocked; }

	public DamageSource getDamageSource() { return source; }
}
