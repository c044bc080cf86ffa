// Stand-in for net.minecraft.world.entity.TamableAnimal (not the real game/loader): an animal a player can tame, with owner and sitting.
package net.minecraft.world.entity;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.animal.Animal;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;

public abstract class TamableAnimal extends Animal implements OwnableEntity {
	private boolean tame;
	@Nullable private UUID ownerUUID;
	private boolean orderedToSit;
	private boolean inSittingPose;

	protected TamableAnimal(EntityType<? extends TamableAnimal> type, Level level) { super(type, level); }

	public boolean isTame() { return tame; }
	public void setTame(boolean tame, boolean applyTamingSideEffects) {
		this.tame = tame;
		if (applyTamingSideEffects) applyTamingSideEffects();
	}
	protected void applyTamingSideEffects() {}

	public void tame(Player player) {
		setTame(true, true);
		setOwnerUUID(player.getUUID());
	}

	@Override @Nullable public UUID getOwnerUUID() { return ownerUUID; }
	public void setOwnerUUID(@Nullable UUID uuid) { this.ownerUUID = uuid; }
	public boolean isOwnedBy(LivingEntity entity) { return ownerUUID != null && ownerUUID.equals(entity.getUUID()); }
	public boolean isOrderedToSit() { return orderedToSit; }
	public void setOrderedToSit(boolean sit) { this.orderedToSit = sit; }
	public boolean isInSittingPose() { return inSittingPose; }
	public void setInSittingPose(boolean sitting) { this.inSittingPose = sitting; }

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		if (ownerUUID != null) tag.putUUID("Owner", ownerUUID);
		tag.putBoolean("Tame", tame);
		tag.putBoolean("Sitting", orderedToSit);
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		ownerUUID = tag.hasUUID("Owner") ? tag.getUUID("Owner") : null;
		tame = tag.getBoolean("Tame") || ownerUUID != null;
		orderedToSit = tag.getBoolean("Sitting");
		inSittingPose = orderedToSit;
	}
}
