// Stand-in for net.minecraft.world.entity.TamableAnimal (not the real game/loader): an animal a player can tame, with its owner.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal {
	@Nullable private UUID ownerUUID;

	protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

	/**
	 * Tameness here just means having an owner; the game keeps a separate tame flag in synced
	 * entity data.
	 */
	public boolean isTame() { return ownerUUID != null; }
	protected void applyTamingSideEffects() {}

	public void tame(Player player) {
		ownerUUID = player.getUUID();
		applyTamingSideEffects();
	}

	@Nullable public LivingEntity getOwner() { return ownerUUID == null ? null : level().getPlayerByUUID(ownerUUID); }
	public boolean isOwnedBy(LivingEntity entity) { return entity.getUUID().equals(ownerUUID); }

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		if (ownerUUID != null) tag.putUUID("Owner", ownerUUID);
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		ownerUUID = tag.hasUUID("Owner") ? tag.getUUID("Owner") : null;
	}
}
