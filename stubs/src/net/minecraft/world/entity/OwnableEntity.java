// Stand-in for net.minecraft.world.entity.OwnableEntity (not the real game/loader): an entity with an owner.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.world.level.Level;

public interface OwnableEntity {
	@Nullable UUID getOwnerUUID();

	Level level();

	@Nullable
	default LivingEntity getOwner() {
		UUID owner = getOwnerUUID();
		return owner == null ? null : level().getPlayerByUUID(owner);
	}
}
