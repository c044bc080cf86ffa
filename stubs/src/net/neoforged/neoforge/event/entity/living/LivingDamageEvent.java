// Stand-in for NeoForge's LivingDamageEvent (not the real game/loader): Pre lets handlers set the damage about to reach health; Post reports what was dealt.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingDamageEvent extends LivingEvent {
	private final DamageSource source;

	protected LivingDamageEvent(LivingEntity entity, DamageSource source) {
		super(entity);
		this.source = source;
	}

	public DamageSource getSource() { return source; }

	public static class Pre extends LivingDamageEvent {
		private final float originalDamage;
		private float newDamage;

		public Pre(LivingEntity entity, DamageSource source, float damage) {
			super(entity, source);
			this.originalDamage = damage;
			this.newDamage = damage;
		}

		public float getOriginalDamage() { return originalDamage; }
		public float getNewDamage() { return newDamage; }
		public void setNewDamage(float newDamage) { this.newDamage = newDamage; }
	}

	public static class Post extends LivingDamageEvent {
		private final float originalDamage;
		private final float newDamage;
		private final float blockedDamage;
		private final float shieldDamage;

		public Post(LivingEntity entity, DamageSource source, float originalDamage, float newDamage, float blockedDamage, float shieldDamage) {
			super(entity, source);
			this.originalDamage = originalDamage;
			this.newDamage = newDamage;
			this.blockedDamage = blockedDamage;
			this.shieldDamage = shieldDamage;
		}

		public float getOriginalDamage() { return originalDamage; }
		public float getNewDamage() { return newDamage; }
		public float getBlockedDamage() { return blockedDamage; }
		public float getShieldDamage() { return shieldDamage; }
	}
}
