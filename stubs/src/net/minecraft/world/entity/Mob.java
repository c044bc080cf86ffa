// Stand-in for net.minecraft.world.entity.Mob (not the real game/loader): a living entity with hand/armor equipment, persistence and melee attack.
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.Map;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Mob extends LivingEntity {
	private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
	private boolean persistenceRequired;

	protected Mob(EntityType<? extends Mob> type, Level level) { super(type, level); }

	public static AttributeSupplier.Builder createMobAttributes() { return createLivingAttributes().add(Attributes.ATTACK_DAMAGE); }

	public void setPersistenceRequired() { persistenceRequired = true; }
	public boolean isPersistenceRequired() { return persistenceRequired; }
	@Override public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
	@Override public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }

	public boolean doHurtTarget(Entity target) { return target.hurt(damageSources().mobAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE)); }

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		tag.putBoolean("PersistenceRequired", persistenceRequired);
		// The game's Mob writes hand and armor items as HandItems and ArmorItems lists; here they
		// go into one Equipment compound keyed by slot name, so saves do not match the game's.
		CompoundTag items = new CompoundTag();
		equipment.forEach((slot, stack) -> { if (!stack.isEmpty()) items.put(slot.getName(), stack.save(registryAccess())); });
		tag.put("Equipment", items);
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		persistenceRequired = tag.getBoolean("PersistenceRequired");
		CompoundTag items = tag.getCompound("Equipment");
		for (String key : items.getAllKeys()) equipment.put(EquipmentSlot.byName(key), ItemStack.parseOptional(registryAccess(), items.getCompound(key)));
	}
}
