// Stand-in for net.minecraft.world.entity.LivingEntity (not the real game/loader): health from MAX_HEALTH, attributes, effects, equipment, item use and the damage pipeline (incoming, shield, armor, damage pre/post, death).
package net.minecraft.world.entity;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.living.LivingEntityUseItemEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingShieldBlockEvent;

public abstract class LivingEntity extends Entity {
	private final AttributeMap attributes;
	private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new HashMap<>();
	private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
	private float health;
	protected ItemStack useItem = ItemStack.EMPTY;
	protected int useItemRemaining;
	private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		this.attributes = new AttributeMap(EntityType.getDefaultAttributes(type));
		this.health = getMaxHealth();
	}

	public static AttributeSupplier.Builder createLivingAttributes() {
		return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED)
				.add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS).add(Attributes.WATER_MOVEMENT_EFFICIENCY).add(Attributes.ATTACK_KNOCKBACK);
	}

	public AttributeMap getAttributes() { return attributes; }
	@Nullable public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.getInstance(attribute); }
	public double getAttributeValue(Holder<Attribute> attribute) { return attributes.getValue(attribute); }
	public float getHealth() { return health; }
	public void setHealth(float health) { this.health = Mth.clamp(health, 0.0F, getMaxHealth()); }
	public final float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
	public void heal(float amount) { if (health > 0.0F) setHealth(health + amount); }
	public boolean isDeadOrDying() { return health <= 0.0F; }
	@Override public boolean isAlive() { return !isRemoved() && health > 0.0F; }
	public boolean isBaby() { return false; }

	public boolean addEffect(MobEffectInstance effect) {
		MobEffectInstance existing = activeEffects.putIfAbsent(effect.getEffect(), effect);
		return existing == null || existing.update(effect);
	}
	public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect); }
	@Nullable public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect); }
	public boolean removeEffect(Holder<MobEffect> effect) { return activeEffects.remove(effect) != null; }
	public boolean removeAllEffects() {
		boolean any = !activeEffects.isEmpty();
		activeEffects.clear();
		return any;
	}

	public abstract ItemStack getItemBySlot(EquipmentSlot slot);
	public abstract void setItemSlot(EquipmentSlot slot, ItemStack stack);
	public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
	public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
	public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(getSlotForHand(hand)); }
	public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(getSlotForHand(hand), stack); }
	public static EquipmentSlot getSlotForHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }

	public void detectEquipmentUpdates() {
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack current = getItemBySlot(slot);
			ItemStack last = lastEquipment.getOrDefault(slot, ItemStack.EMPTY);
			if (ItemStack.matches(last, current)) continue;
			modifiers(last).forEach(slot, (attribute, modifier) -> {
				AttributeInstance instance = attributes.getInstance(attribute);
				if (instance != null) instance.removeModifier(modifier.id());
			});
			modifiers(current).forEach(slot, (attribute, modifier) -> {
				AttributeInstance instance = attributes.getInstance(attribute);
				if (instance != null) {
					instance.removeModifier(modifier.id());
					instance.addTransientModifier(modifier);
				}
			});
			lastEquipment.put(slot, current.copy());
		}
		setHealth(health);
	}

	private static ItemAttributeModifiers modifiers(ItemStack stack) {
		return stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
	}

	public ItemStack getUseItem() { return useItem; }
	public InteractionHand getUsedItemHand() { return usedItemHand; }

	public void startUsingItem(InteractionHand hand) {
		useItem = getItemInHand(hand);
		FoodProperties food = useItem.get(DataComponents.FOOD);
		// Any non-food item gets 72000 ticks, whereas the game asks the item for its own use
		// duration.
		useItemRemaining = food != null ? food.eatDurationTicks() : 72000;
		usedItemHand = hand;
	}

	public void stopUsingItem() { useItem = ItemStack.EMPTY; }

	public void completeUsingItem() {
		ItemStack before = useItem.copy();
		FoodProperties food = useItem.get(DataComponents.FOOD);
		if (food != null) eat(level(), useItem, food);
		NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(this, before));
		stopUsingItem();
	}

	/**
	 * Only shrinks the stack; the game's version also plays the eating sound and applies the
	 * food's effects.
	 */
	public ItemStack eat(Level level, ItemStack stack, FoodProperties food) {
		stack.shrink(1);
		return stack;
	}

	/**
	 * Blocking starts the moment a shield is raised, whereas the game waits a few ticks of use
	 * first.
	 */
	public boolean isBlocking() { return useItem.getItem() instanceof ShieldItem; }

	public boolean isDamageSourceBlocked(DamageSource source) {
		Entity attacker = source.getDirectEntity();
		if (source.is(DamageTypeTags.BYPASSES_SHIELD) || !isBlocking() || attacker == null) return false;
		Vec3 toAttacker = position().vectorTo(attacker.position());
		return new Vec3(toAttacker.x, 0.0, toAttacker.z).normalize().dot(getViewVector(1.0F)) > 0.0;
	}

	protected void hurtCurrentlyUsedShield(float damage) {}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		if (isInvulnerableTo(source) || level().isClientSide() || isDeadOrDying()) return false;
		detectEquipmentUpdates();
		if (NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount)).isCanceled()) return false;
		if (amount > 0.0F && NeoForge.EVENT_BUS.post(new LivingShieldBlockEvent(this, source, isDamageSourceBlocked(source))).getBlocked()) {
			hurtCurrentlyUsedShield(amount);
			return false;
		}
		// Armor is the only reduction here. The game also applies the resistance effect,
		// protection enchantments and absorption, and it ignores repeat hits within the
		// invulnerability window.
		if (!source.is(DamageTypeTags.BYPASSES_ARMOR)) {
			amount = CombatRules.getDamageAfterAbsorb(this, amount, source, (float) getAttributeValue(Attributes.ARMOR), (float) getAttributeValue(Attributes.ARMOR_TOUGHNESS));
		}
		float dealt = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source, amount)).getNewDamage();
		if (dealt > 0.0F) setHealth(health - dealt);
		NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source, dealt));
		if (isDeadOrDying()) die(source);
		return true;
	}

	public void die(DamageSource source) {
		if (!NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) onDeath(source);
	}

	/**
	 * Removes the entity at once and drops nothing. The game plays a death animation for some
	 * ticks before removing the entity and drops its loot and experience.
	 */
	protected void onDeath(DamageSource source) { setRemoved(); }

	@Override
	public void kill() { hurt(damageSources().genericKill(), Float.MAX_VALUE); }

	@Override
	public void tick() {
		detectEquipmentUpdates();
		// Effects only count down; their per-tick actions, such as regeneration healing, never
		// run, unlike the game.
		for (MobEffectInstance effect : List.copyOf(activeEffects.values())) if (!effect.tickDown()) removeEffect(effect.getEffect());
		if (!useItem.isEmpty() && --useItemRemaining <= 0) completeUsingItem();
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		tag.putFloat("Health", health);
		tag.put("attributes", attributes.save());
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		attributes.load(tag.getList("attributes", 10));
		setHealth(tag.getFloat("Health"));
	}
}
