// Stand-in for net.minecraft.world.damagesource.DamageSource (not the real game/loader): one hit's type, causing and direct entity.
package net.minecraft.world.damagesource;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

public class DamageSource {
	private final ResourceKey<DamageType> key;
	@Nullable private final Entity causingEntity;
	@Nullable private final Entity directEntity;

	public DamageSource(ResourceKey<DamageType> key, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
		this.key = key;
		this.directEntity = directEntity;
		this.causingEntity = causingEntity;
	}

	public DamageSource(ResourceKey<DamageType> key, @Nullable Entity entity) { this(key, entity, entity); }

	@Nullable public Entity getEntity() { return causingEntity; }
	@Nullable public Entity getDirectEntity() { return directEntity; }
	public boolean is(TagKey<DamageType> tag) { return DamageTypes.isTagged(key, tag); }
	/**
	 * The game's DamageSource can also carry a fixed source position that is returned first; this
	 * stub has none, so a source without a direct entity gives null.
	 */
	@Nullable public Vec3 getSourcePosition() { return directEntity != null ? directEntity.position() : null; }
}
