// Stand-in for net.minecraft.world.entity.LivingEntity (not the real game/loader): health from MAX_HEALTH, attributes, effects, equipment, item use and the damage pipeline (incoming, shield, armor, absorption, damage pre/post, death).
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.EnumMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.util.Mth;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeMap;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.Item;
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
	private final Map<Holder<MobEffect>, MobEffectInstance> activeEffects = new LinkedHashMap<>();
	private final Map<EquipmentSlot, ItemStack> lastEquipment = new EnumMap<>(EquipmentSlot.class);
	private float health;
	private float absorptionAmount;
	protected boolean dead;
	public int deathTime;
	public int hurtTime;
	protected float lastHurt;
	protected ItemStack useItem = ItemStack.EMPTY;
	protected int useItemRemaining;
	private InteractionHand usedItemHand = InteractionHand.MAIN_HAND;
	private boolean usingItem;
	@Nullable private LivingEntity lastHurtByMob;
	private int lastHurtByMobTimestamp;
	@Nullable private Player lastHurtByPlayer;
	@Nullable private LivingEntity lastHurtMob;
	@Nullable private DamageSource lastDamageSource;
	private long lastDamageStamp;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
		this.attributes = new AttributeMap(EntityType.getDefaultAttributes(type));
		this.health = getMaxHealth();
	}

	public static AttributeSupplier.Builder createLivingAttributes() {
		return AttributeSupplier.builder().add(Attributes.MAX_HEALTH).add(Attributes.KNOCKBACK_RESISTANCE).add(Attributes.MOVEMENT_SPEED)
				.add(Attributes.ARMOR).add(Attributes.ARMOR_TOUGHNESS).add(Attributes.MAX_ABSORPTION).add(Attributes.STEP_HEIGHT)
				.add(Attributes.SCALE).add(Attributes.GRAVITY).add(Attributes.SAFE_FALL_DISTANCE).add(Attributes.FALL_DAMAGE_MULTIPLIER)
				.add(Attributes.JUMP_STRENGTH).add(Attributes.OXYGEN_BONUS).add(Attributes.BURNING_TIME)
				.add(Attributes.EXPLOSION_KNOCKBACK_RESISTANCE).add(Attributes.WATER_MOVEMENT_EFFICIENCY).add(Attributes.MOVEMENT_EFFICIENCY)
				.add(Attributes.ATTACK_KNOCKBACK);
	}

	public AttributeMap getAttributes() { return attributes; }
	@Nullable public AttributeInstance getAttribute(Holder<Attribute> attribute) { return attributes.getInstance(attribute); }
	public double getAttributeValue(Holder<Attribute> attribute) { return attributes.getValue(attribute); }
	public double getAttributeBaseValue(Holder<Attribute> attribute) { return attributes.getBaseValue(attribute); }
	public float getHealth() { return health; }
	public void setHealth(float health) { this.health = Mth.clamp(health, 0.0F, getMaxHealth()); }
	public final float getMaxHealth() { return (float) getAttributeValue(Attributes.MAX_HEALTH); }
	public void heal(float amount) { if (health > 0.0F) setHealth(health + amount); }
	public boolean isDeadOrDying() { return health <= 0.0F; }
	@Override public boolean isAlive() { return !isRemoved() && health > 0.0F; }
	public boolean isBaby() { return false; }
	public float getAbsorptionAmount() { return absorptionAmount; }
	public void setAbsorptionAmount(float amount) {
		AttributeInstance max = getAttribute(Attributes.MAX_ABSORPTION);
		absorptionAmount = Mth.clamp(amount, 0.0F, max == null ? Float.MAX_VALUE : (float) max.getValue());
	}
	public int getArmorValue() { return Mth.floor(getAttributeValue(Attributes.ARMOR)); }

	public boolean addEffect(MobEffectInstance effect) { return addEffect(effect, null); }
	public boolean addEffect(MobEffectInstance effect, @Nullable Entity source) {
		MobEffectInstance existing = activeEffects.get(effect.getEffect());
		if (existing == null) {
			activeEffects.put(effect.getEffect(), effect);
			onEffectAdded(effect);
			return true;
		}
		if (existing.update(effect)) {
			onEffectUpdated(existing);
			return true;
		}
		return false;
	}
	public boolean hasEffect(Holder<MobEffect> effect) { return activeEffects.containsKey(effect); }
	@Nullable public MobEffectInstance getEffect(Holder<MobEffect> effect) { return activeEffects.get(effect); }
	public Collection<MobEffectInstance> getActiveEffects() { return activeEffects.values(); }
	public Map<Holder<MobEffect>, MobEffectInstance> getActiveEffectsMap() { return activeEffects; }
	public boolean removeEffect(Holder<MobEffect> effect) {
		MobEffectInstance removed = activeEffects.remove(effect);
		if (removed == null) return false;
		onEffectRemoved(removed);
		return true;
	}
	public boolean removeAllEffects() {
		if (activeEffects.isEmpty()) return false;
		for (MobEffectInstance e : List.copyOf(activeEffects.values())) removeEffect(e.getEffect());
		return true;
	}
	private static final ResourceLocation ABSORPTION_MODIFIER = ResourceLocation.withDefaultNamespace("effect.absorption");

	protected void onEffectAdded(MobEffectInstance effect) {
		if (!effect.getEffect().is(MobEffects.ABSORPTION)) return;
		float hearts = 4.0F * (1 + effect.getAmplifier());
		AttributeInstance max = getAttribute(Attributes.MAX_ABSORPTION);
		if (max != null) {
			max.removeModifier(ABSORPTION_MODIFIER);
			max.addTransientModifier(new AttributeModifier(ABSORPTION_MODIFIER, hearts, AttributeModifier.Operation.ADD_VALUE));
		}
		setAbsorptionAmount(Math.max(absorptionAmount, hearts));
	}
	protected void onEffectUpdated(MobEffectInstance effect) { onEffectAdded(effect); }
	protected void onEffectRemoved(MobEffectInstance effect) {
		if (!effect.getEffect().is(MobEffects.ABSORPTION)) return;
		AttributeInstance max = getAttribute(Attributes.MAX_ABSORPTION);
		if (max != null) max.removeModifier(ABSORPTION_MODIFIER);
		setAbsorptionAmount(absorptionAmount);
	}
	protected void tickEffects() {
		for (MobEffectInstance e : List.copyOf(activeEffects.values())) {
			if (e.getEffect().is(MobEffects.REGENERATION) && health > 0.0F) {
				int interval = 50 >> e.getAmplifier();
				if (interval <= 0 || e.getDuration() % interval == 0) heal(1.0F);
			}
			if (!e.tickDown()) removeEffect(e.getEffect());
		}
	}

	public abstract ItemStack getItemBySlot(EquipmentSlot slot);
	public abstract void setItemSlot(EquipmentSlot slot, ItemStack stack);
	public abstract Iterable<ItemStack> getArmorSlots();
	public ItemStack getMainHandItem() { return getItemBySlot(EquipmentSlot.MAINHAND); }
	public ItemStack getOffhandItem() { return getItemBySlot(EquipmentSlot.OFFHAND); }
	public ItemStack getWeaponItem() { return getMainHandItem(); }
	public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(getSlotForHand(hand)); }
	public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(getSlotForHand(hand), stack); }
	public static EquipmentSlot getSlotForHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }
	public boolean isHolding(Item item) { return getMainHandItem().is(item) || getOffhandItem().is(item); }
	public boolean hasInfiniteMaterials() { return false; }
	public void onEquippedItemBroken(Item item, EquipmentSlot slot) {}

	public void detectEquipmentUpdates() {
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			ItemStack current = getItemBySlot(slot);
			ItemStack last = lastEquipment.getOrDefault(slot, ItemStack.EMPTY);
			if (ItemStack.matches(last, current)) continue;
			if (!last.isEmpty()) modifiers(last).forEach(slot, (attribute, modifier) -> {
				AttributeInstance instance = attributes.getInstance(attribute);
				if (instance != null) instance.removeModifier(modifier.id());
			});
			if (!current.isEmpty()) modifiers(current).forEach(slot, (attribute, modifier) -> {
				AttributeInstance instance = attributes.getInstance(attribute);
				if (instance != null) {
					instance.removeModifier(modifier.id());
					instance.addTransientModifier(modifier);
				}
			});
			lastEquipment.put(slot, current.copy());
		}
		if (health > getMaxHealth()) setHealth(getMaxHealth());
	}

	private static ItemAttributeModifiers modifiers(ItemStack stack) {
		return stack.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
	}

	public boolean isUsingItem() { return usingItem; }
	public ItemStack getUseItem() { return useItem; }
	public InteractionHand getUsedItemHand() { return usedItemHand; }
	public int getUseItemRemainingTicks() { return useItemRemaining; }
	public int getTicksUsingItem() { return usingItem ? useDuration(useItem) - useItemRemaining : 0; }

	public int useDuration(ItemStack stack) {
		FoodProperties food = stack.get(DataComponents.FOOD);
		if (food != null) return food.eatDurationTicks();
		return stack.getItem() instanceof ShieldItem ? 72000 : 0;
	}

	public void startUsingItem(InteractionHand hand) {
		ItemStack stack = getItemInHand(hand);
		if (stack.isEmpty() || usingItem) return;
		LivingEntityUseItemEvent.Start start = NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Start(this, stack, useDuration(stack)));
		if (start.isCanceled() || start.getDuration() < 0) return;
		useItem = stack;
		useItemRemaining = start.getDuration();
		usedItemHand = hand;
		usingItem = true;
	}

	public void stopUsingItem() {
		usingItem = false;
		useItem = ItemStack.EMPTY;
		useItemRemaining = 0;
	}

	public void releaseUsingItem() {
		if (!useItem.isEmpty()) NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Stop(this, useItem, useItemRemaining));
		stopUsingItem();
	}

	public void completeUsingItem() {
		if (!usingItem || useItem.isEmpty()) return;
		InteractionHand hand = usedItemHand;
		if (getItemInHand(hand) != useItem) { releaseUsingItem(); return; }
		ItemStack before = useItem.copy();
		ItemStack result = finishUsingItem(useItem);
		LivingEntityUseItemEvent.Finish finish = NeoForge.EVENT_BUS.post(new LivingEntityUseItemEvent.Finish(this, before, useItemRemaining, result));
		if (finish.getResultStack() != getItemInHand(hand)) setItemInHand(hand, finish.getResultStack());
		stopUsingItem();
	}

	protected ItemStack finishUsingItem(ItemStack stack) {
		FoodProperties food = stack.get(DataComponents.FOOD);
		return food != null ? eat(level(), stack, food) : stack;
	}

	public ItemStack eat(Level level, ItemStack stack, FoodProperties food) {
		if (!hasInfiniteMaterials()) stack.shrink(1);
		return stack;
	}

	protected void updatingUsingItem() {
		if (!usingItem) return;
		if (getItemInHand(usedItemHand) != useItem) { stopUsingItem(); return; }
		if (--useItemRemaining == 0 && !level().isClientSide()) completeUsingItem();
	}

	public boolean isBlocking() {
		return usingItem && !useItem.isEmpty() && useItem.getItem() instanceof ShieldItem && useDuration(useItem) - useItemRemaining >= 5;
	}

	public boolean isDamageSourceBlocked(DamageSource source) {
		if (source.is(DamageTypeTags.BYPASSES_SHIELD) || !isBlocking()) return false;
		Vec3 from = source.getSourcePosition();
		if (from == null) return false;
		Vec3 view = Vec3.directionFromRotation(0.0F, getYHeadRot());
		Vec3 toMe = from.vectorTo(position());
		toMe = new Vec3(toMe.x, 0.0, toMe.z).normalize();
		return toMe.dot(view) < 0.0;
	}

	protected void hurtCurrentlyUsedShield(float damage) {}

	@Nullable public LivingEntity getLastHurtByMob() { return lastHurtByMob; }
	public int getLastHurtByMobTimestamp() { return lastHurtByMobTimestamp; }
	public void setLastHurtByMob(@Nullable LivingEntity mob) { lastHurtByMob = mob; lastHurtByMobTimestamp = tickCount; }
	@Nullable public Player getLastHurtByPlayer() { return lastHurtByPlayer; }
	@Nullable public LivingEntity getLastHurtMob() { return lastHurtMob; }
	public void setLastHurtMob(Entity entity) { if (entity instanceof LivingEntity living) lastHurtMob = living; }
	@Nullable public DamageSource getLastDamageSource() { return lastDamageSource; }
	@Nullable public LivingEntity getKillCredit() { return lastHurtByPlayer != null ? lastHurtByPlayer : lastHurtByMob; }

	@Override
	public boolean hurt(DamageSource source, float amount) {
		if (isInvulnerableTo(source) || level().isClientSide() || isDeadOrDying()) return false;
		if (source.is(DamageTypeTags.IS_FIRE) && hasEffect(MobEffects.FIRE_RESISTANCE)) return false;
		detectEquipmentUpdates();
		LivingIncomingDamageEvent incoming = NeoForge.EVENT_BUS.post(new LivingIncomingDamageEvent(this, source, amount));
		if (incoming.isCanceled()) return false;
		amount = Math.max(0.0F, incoming.getAmount());
		float original = amount;
		float blocked = 0.0F, shieldDamage = 0.0F;
		boolean fullyBlocked = false;
		if (amount > 0.0F && isDamageSourceBlocked(source)) {
			LivingShieldBlockEvent block = NeoForge.EVENT_BUS.post(new LivingShieldBlockEvent(this, source, amount, true));
			if (block.getBlocked()) {
				shieldDamage = block.shieldDamage();
				if (shieldDamage > 0.0F) hurtCurrentlyUsedShield(shieldDamage);
				blocked = block.getBlockedDamage();
				amount -= blocked;
				fullyBlocked = amount <= 0.0F;
			}
		}
		if (invulnerableTime > 10.0F) {
			if (amount <= lastHurt) return false;
			float excess = amount - lastHurt;
			lastHurt = amount;
			actuallyHurt(source, excess, original, blocked, shieldDamage);
		} else {
			lastHurt = amount;
			invulnerableTime = 20;
			actuallyHurt(source, amount, original, blocked, shieldDamage);
			hurtTime = 10;
		}
		Entity attacker = source.getEntity();
		if (attacker instanceof LivingEntity living && attacker != this) setLastHurtByMob(living);
		if (attacker instanceof Player player) lastHurtByPlayer = player;
		if (isDeadOrDying()) die(source);
		boolean hurt = !fullyBlocked || amount > 0.0F;
		if (hurt) {
			lastDamageSource = source;
			lastDamageStamp = level().getGameTime();
		}
		return hurt;
	}

	protected void actuallyHurt(DamageSource source, float amount, float original, float blocked, float shieldDamage) {
		if (isInvulnerableTo(source)) return;
		amount = getDamageAfterArmorAbsorb(source, amount);
		amount = getDamageAfterMagicAbsorb(source, amount);
		float afterAbsorption = Math.max(amount - absorptionAmount, 0.0F);
		setAbsorptionAmount(absorptionAmount - (amount - afterAbsorption));
		LivingDamageEvent.Pre pre = NeoForge.EVENT_BUS.post(new LivingDamageEvent.Pre(this, source, afterAbsorption));
		float dealt = pre.getNewDamage();
		if (dealt != 0.0F) {
			setHealth(health - dealt);
			onDamageTaken(source, dealt);
		}
		NeoForge.EVENT_BUS.post(new LivingDamageEvent.Post(this, source, original, dealt, blocked, shieldDamage));
	}

	protected void onDamageTaken(DamageSource source, float amount) {}

	protected float getDamageAfterArmorAbsorb(DamageSource source, float amount) {
		if (source.is(DamageTypeTags.BYPASSES_ARMOR)) return amount;
		return CombatRules.getDamageAfterAbsorb(this, amount, source, getArmorValue(), (float) getAttributeValue(Attributes.ARMOR_TOUGHNESS));
	}

	protected float getDamageAfterMagicAbsorb(DamageSource source, float amount) {
		MobEffectInstance resistance = getEffect(MobEffects.DAMAGE_RESISTANCE);
		if (resistance != null && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY)) {
			int level = (resistance.getAmplifier() + 1) * 5;
			amount = Math.max(amount * (25 - level) / 25.0F, 0.0F);
		}
		return amount;
	}

	public void die(DamageSource source) {
		if (NeoForge.EVENT_BUS.post(new LivingDeathEvent(this, source)).isCanceled()) return;
		if (isRemoved() || dead) return;
		dead = true;
		Entity killer = source.getEntity();
		if (killer instanceof LivingEntity living && killer != this) living.setLastHurtMob(this);
		onDeath(source);
	}

	protected void onDeath(DamageSource source) {
		remove(RemovalReason.KILLED);
	}

	public boolean isDead() { return dead; }

	@Override
	public void kill() { hurt(damageSources().genericKill(), Float.MAX_VALUE); }

	@Override
	public void tick() {
		super.tick();
		detectEquipmentUpdates();
		tickEffects();
		updatingUsingItem();
		if (hurtTime > 0) hurtTime--;
		if (isDeadOrDying()) tickDeath();
	}

	protected void tickDeath() {
		if (++deathTime >= 20 && !isRemoved() && !(this instanceof Player)) remove(RemovalReason.KILLED);
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		tag.putFloat("Health", health);
		tag.putFloat("AbsorptionAmount", absorptionAmount);
		tag.put("attributes", attributes.save());
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		if (tag.contains("attributes")) attributes.load(tag.getList("attributes", 10));
		if (tag.contains("Health")) setHealth(tag.getFloat("Health"));
		absorptionAmount = tag.getFloat("AbsorptionAmount");
	}
}
