// Stand-in for net.minecraft.world.damagesource.DamageSource (not the real game/loader): one hit's type, causing and direct entity, and position.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
	private final ResourceKey<DamageType> key;
	private final DamageType type;
	@Nullable private final Entity causingEntity;
	@Nullable private final Entity directEntity;
	@Nullable private final Vec3 damageSourcePosition;

	public DamageSource(ResourceKey<DamageType> key, @Nullable Entity directEntity, @Nullable Entity causingEntity, @Nullable Vec3 position) {
		this.key = key;
		this.type = DamageTypes.get(key);
		this.directEntity = directEntity;
		this.causingEntity = causingEntity;
		this.damageSourcePosition = position;
	}

	public DamageSource(ResourceKey<DamageType> key, @Nullable Entity directEntity, @Nullable Entity causingEntity) { this(key, directEntity, causingEntity, null); }
	public DamageSource(ResourceKey<DamageType> key, Vec3 position) { this(key, null, null, position); }
	public DamageSource(ResourceKey<DamageType> key, @Nullable Entity entity) { this(key, entity, entity); }
	public DamageSource(ResourceKey<DamageType> key) { this(key, null, null, null); }

	@Nullable public Entity getEntity() { return causingEntity; }
	@Nullable public Entity getDirectEntity() { return directEntity; }
	public boolean isDirect() { return causingEntity == directEntity; }
	public DamageType type() { return type; }
	public ResourceKey<DamageType> typeKey() { return key; }
	public String getMsgId() { return type.msgId(); }
	public float getFoodExhaustion() { return type.exhaustion(); }
	public boolean is(TagKey<DamageType> tag) { return DamageTypes.isTagged(key, tag); }
	public boolean is(ResourceKey<DamageType> other) { return key.equals(other); }
	public boolean isCreativePlayer() { return causingEntity instanceof Player p && p.getAbilities().instabuild; }

	@Nullable
	public Vec3 getSourcePosition() {
		if (damageSourcePosition != null) return damageSourcePosition;
		return directEntity != null ? directEntity.position() : null;
	}

	@Nullable
	public Vec3 sourcePositionRaw() { return damageSourcePosition; }

	public boolean scalesWithDifficulty() { return causingEntity instanceof LivingEntity && !(causingEntity instanceof Player); }

	@Override
	public String toString() { return "DamageSource (" + key.location() + ")"; }
}
