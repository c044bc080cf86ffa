// Stand-in for NeoForge's LivingShieldBlockEvent (not the real game/loader): fired when a raised shield faces the damage; handlers may unblock or change blocked and shield damage.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public class LivingShieldBlockEvent extends LivingEvent {
	private final DamageSource source;
	private final float originalBlocked;
	private float blocked;
	private float shieldDamage;
	private boolean isBlocked;

	public LivingShieldBlockEvent(LivingEntity entity, DamageSource source, float blockedDamage, boolean blocked) {
		super(entity);
		this.source = source;
		this.originalBlocked = blockedDamage;
		this.blocked = blockedDamage;
		this.shieldDamage = blockedDamage;
		this.isBlocked = blocked;
	}

	public DamageSource getDamageSource() { return source; }
	public float getOriginalBlockedDamage() { return originalBlocked; }
	public float getBlockedDamage() { return blocked; }
	public void setBlockedDamage(float blocked) { this.blocked = Math.max(0, Math.min(blocked, originalBlocked)); }
	public float shieldDamage() { return shieldDamage; }
	public float getShieldDamage() { return shieldDamage; }
	public void setShieldDamage(float damage) { this.shieldDamage = damage; }
	public boolean getBlocked() { return isBlocked; }
	public void setBlocked(boolean blocked) { this.isBlocked = blocked; }
}
