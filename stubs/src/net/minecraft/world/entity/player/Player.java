// Stand-in for net.minecraft.world.entity.player.Player (not the real game/loader): inventory-backed equipment, food, cooldowns, abilities, attack, entity interaction and player ticks.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.List;
import java.util.OptionalInt;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.Difficulty;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.food.FoodData;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public abstract class Player extends LivingEntity {
	private final Inventory inventory = new Inventory(this);
	protected FoodData foodData = new FoodData();
	private final Abilities abilities = new Abilities();
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	private final GameProfile gameProfile;
	@Nullable public AbstractContainerMenu containerMenu;
	public int experienceLevel;
	public int totalExperience;

	public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
		super(EntityType.PLAYER, level);
		this.gameProfile = gameProfile;
		setUUID(gameProfile.getId());
		moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, 0.0F);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.MOVEMENT_SPEED, 0.1F).add(Attributes.ATTACK_SPEED)
				.add(Attributes.LUCK).add(Attributes.BLOCK_INTERACTION_RANGE, 4.5).add(Attributes.ENTITY_INTERACTION_RANGE, 3.0)
				.add(Attributes.BLOCK_BREAK_SPEED).add(Attributes.SUBMERGED_MINING_SPEED).add(Attributes.SNEAKING_SPEED)
				.add(Attributes.MINING_EFFICIENCY).add(Attributes.SWEEPING_DAMAGE_RATIO);
	}

	public Inventory getInventory() { return inventory; }
	public FoodData getFoodData() { return foodData; }
	public Abilities getAbilities() { return abilities; }
	public ItemCooldowns getCooldowns() { return cooldowns; }
	public GameProfile getGameProfile() { return gameProfile; }
	@Override public Component getName() { return Component.literal(gameProfile.getName()); }
	@Override public String getScoreboardName() { return gameProfile.getName(); }
	public abstract boolean isCreative();
	@Override public abstract boolean isSpectator();
	public boolean hasPermissions(int level) { return false; }
	public void displayClientMessage(Component message, boolean actionBar) {}
	public OptionalInt openMenu(@Nullable MenuProvider provider) { return OptionalInt.empty(); }
	public OptionalInt openMenu(@Nullable MenuProvider provider, @Nullable Consumer<RegistryFriendlyByteBuf> extraDataWriter) { return OptionalInt.empty(); }
	public void closeContainer() { containerMenu = null; }
	@Override public boolean hasInfiniteMaterials() { return abilities.instabuild; }

	public void causeFoodExhaustion(float exhaustion) {
		if (!abilities.invulnerable && !level().isClientSide()) foodData.addExhaustion(exhaustion);
	}

	public boolean canEat(boolean canAlwaysEat) { return abilities.invulnerable || canAlwaysEat || foodData.needsFood(); }

	@Override
	public ItemStack eat(Level level, ItemStack stack, FoodProperties food) {
		foodData.eat(food);
		return super.eat(level, stack, food);
	}

	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return switch (slot) {
			case MAINHAND -> inventory.getSelected();
			case OFFHAND -> inventory.offhand.get(0);
			case FEET -> inventory.armor.get(0);
			case LEGS -> inventory.armor.get(1);
			case CHEST -> inventory.armor.get(2);
			case HEAD -> inventory.armor.get(3);
			default -> ItemStack.EMPTY;
		};
	}

	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		switch (slot) {
			case MAINHAND -> inventory.items.set(inventory.selected, stack);
			case OFFHAND -> inventory.offhand.set(0, stack);
			case FEET -> inventory.armor.set(0, stack);
			case LEGS -> inventory.armor.set(1, stack);
			case CHEST -> inventory.armor.set(2, stack);
			case HEAD -> inventory.armor.set(3, stack);
			default -> { }
		}
	}

	@Override
	public Iterable<ItemStack> getArmorSlots() { return List.copyOf(inventory.armor); }

	@Override
	public boolean isInvulnerableTo(DamageSource source) {
		return super.isInvulnerableTo(source) || abilities.invulnerable && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY);
	}

	@Override
	public boolean hurt(DamageSource source, float amount) {
		if (isInvulnerableTo(source)) return false;
		if (source.scalesWithDifficulty()) {
			Difficulty difficulty = level().getDifficulty();
			if (difficulty == Difficulty.PEACEFUL) amount = 0.0F;
			else if (difficulty == Difficulty.EASY) amount = Math.min(amount / 2.0F + 1.0F, amount);
			else if (difficulty == Difficulty.HARD) amount = amount * 3.0F / 2.0F;
		}
		return amount != 0.0F && super.hurt(source, amount);
	}

	@Override
	protected void onDamageTaken(DamageSource source, float amount) { causeFoodExhaustion(source.getFoodExhaustion()); }

	@Override
	protected void hurtCurrentlyUsedShield(float damage) {
		if (!(useItem.getItem() instanceof net.minecraft.world.item.ShieldItem) || damage < 3.0F) return;
		InteractionHand hand = getUsedItemHand();
		ItemStack shield = useItem;
		shield.hurtAndBreak(1 + (int) Math.floor(damage), this, getSlotForHand(hand));
		if (shield.isEmpty()) {
			setItemInHand(hand, ItemStack.EMPTY);
			stopUsingItem();
		}
	}

	@Override
	protected void onDeath(DamageSource source) { stopUsingItem(); }

	public void attack(Entity target) {
		if (!target.isAttackable() || target.skipAttackInteraction(this)) return;
		detectEquipmentUpdates();
		float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
		if (damage <= 0.0F) return;
		boolean hurt = target.hurt(damageSources().playerAttack(this), damage);
		if (hurt) {
			setLastHurtMob(target);
			ItemStack weapon = getMainHandItem();
			if (target instanceof LivingEntity && !weapon.isEmpty() && weapon.isDamageableItem()) weapon.hurtAndBreak(1, this, EquipmentSlot.MAINHAND);
			causeFoodExhaustion(0.1F);
		}
	}

	public InteractionResult interactOn(Entity entity, InteractionHand hand) {
		if (isSpectator()) return InteractionResult.PASS;
		PlayerInteractEvent.EntityInteractSpecific specific = NeoForge.EVENT_BUS.post(
				new PlayerInteractEvent.EntityInteractSpecific(this, hand, entity, entity.getEyePosition().subtract(entity.position())));
		if (specific.isCanceled()) return specific.getCancellationResult();
		InteractionResult at = entity.interactAt(this, entity.getEyePosition().subtract(entity.position()), hand);
		if (at.consumesAction()) return at;
		PlayerInteractEvent.EntityInteract event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, entity));
		if (event.isCanceled()) return event.getCancellationResult();
		return entity.interact(this, hand);
	}

	@Override
	public void tick() {
		NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
		super.tick();
		if (!level().isClientSide()) foodData.tick();
		cooldowns.tick();
		NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
	}

	@Override
	protected void addAdditionalSaveData(CompoundTag tag) {
		super.addAdditionalSaveData(tag);
		foodData.addAdditionalSaveData(tag);
		tag.putInt("SelectedItemSlot", inventory.selected);
	}

	@Override
	protected void readAdditionalSaveData(CompoundTag tag) {
		super.readAdditionalSaveData(tag);
		foodData.readAdditionalSaveData(tag);
		inventory.selected = tag.getInt("SelectedItemSlot");
	}
}
