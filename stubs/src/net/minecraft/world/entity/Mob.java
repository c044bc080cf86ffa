// Stand-in for net.minecraft.world.entity.Mob (not the real game/loader): a living entity with hand/armor equipment, persistence and finalizeSpawn.
package net.minecraft.world.entity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.ServerLevelAccessor;

public abstract class Mob extends LivingEntity {
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private boolean persistenceRequired;
	private boolean spawnCancelled;
	@Nullable private LivingEntity target;

	protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

	public static AttributeSupplier.Builder createMobAttributes() {
		return createLivingAttributes().add(Attributes.FOLLOW_RANGE, 16.0);
	}

	public void setPersistenceRequired() { persistenceRequired = true; }
	public boolean isPersistenceRequired() { return persistenceRequired; }
	public boolean requiresCustomPersistence() { return false; }
	public boolean isSpawnCancelled() { return spawnCancelled; }
	public void setSpawnCancelled(boolean cancelled) { this.spawnCancelled = cancelled; }
	@Nullable public LivingEntity getTarget() { return target; }
	public void setTarget(@Nullable LivingEntity target) { this.target = target; }

	@Nullable
	public SpawnGroupData finalizeSpawn(ServerLevelAccessor level, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData spawnData) {
		return spawnData;
	}

	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }

	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

	@Override
	public Iterable<ItemStack> getArmorSlots() {
		List<ItemStack> out = new ArrayList<>();
		for (EquipmentSlot slot : new EquipmentSlot[] {EquipmentSlot.FEET, EquipmentSlot.LEGS, EquipmentSlot.CHEST, EquipmentSlot.HEAD}) out.add(getItemBySlot(slot));
		return out;
	}

	public ItemStack getBodyArmorItem() { return getItemBySlot(EquipmentSlot.BODY); }
	public void setBodyArmorItem(ItemStack stack) { setItemSlot(EquipmentSlot.BODY, stack); }
	public boolean isWearingBodyArmor() { return !getBodyArmorItem().isEmpty(); }

	@Override
	public final InteractionResult interact(Player player, InteractionHand hand) {
		if (!isAlive()) return InteractionResult.PASS;
		return mobInteract(player, hand);
	}

	protected InteractionResult mobInteract(Player player, InteractionHand hand) { return InteractionResult.PASS; }

	public boolean doHurtTarget(Entity target) {
		float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
		boolean hurt = target.hurt(damageSources().mobAttack(this), damage);
		if (hurt) setLastHurtMob(target);
		return hurt;
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		tag.putBoolean("PersistenceRequired", persistenceRequired);
		CompoundTag items = new CompoundTag();
		equipment.forEach((slot, stack) -> { if (!stack.isEmpty()) items.put(slot.getName(), stack.save(registryAccess())); });
		if (!items.isEmpty()) tag.put("Equipment", items);
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		persistenceRequired = tag.getBoolean("PersistenceRequired");
		CompoundTag items = tag.getCompound("Equipment");
		for (String key : items.getAllKeys()) {
			EquipmentSlot slot = EquipmentSlot.byName(key);
			equipment.put(slot, ItemStack.parseOptional(registryAccess(), items.getCompound(key)));
		}
	}
}
