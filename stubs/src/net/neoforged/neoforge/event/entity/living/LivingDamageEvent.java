// Stand-in for NeoForge's LivingDamageEvent (not the real game/loader): Pre lets handlers set the damage about to reach health; Post reports what was dealt.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingDamageEvent extends LivingEvent {
	private final DamageSource source;
	protected float newDamage;

	protected LivingDamageEvent(LivingEntity entity, DamageSource source, float newDamage) {
		super(entity);
		this.source = source;
		this.newDamage = newDamage;
	}

	public DamageSource getSource() { return source; }
	public float getNewDamage() { return newDamage; }

	public static class Pre extends LivingDamageEvent {
		public Pre(LivingEntity entity, DamageSource source, float damage) { super(entity, source, damage); }

		public void setNewDamage(float newDamage) { this.newDamage = newDamage; }
	}

	public static class Post extends LivingDamageEvent {
		public Post(LivingEntity entity, DamageSource source, float dealt) { super(entity, source, dealt); }
	}
}
