// Stand-in for net.minecraft.world.entity.player.Player (not the real game/loader): inventory-backed equipment, food, cooldowns, abilities, attack, entity interaction and player ticks.
package net.minecraft.world.entity.player;

import com.mojang.authlib.GameProfile;

import java.util.OptionalInt;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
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

	public Player(Level level, BlockPos pos, float yRot, GameProfile gameProfile) {
		super(EntityType.PLAYER, level);
		this.gameProfile = gameProfile;
		this.uuid = gameProfile.getId();
		moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, 0.0F);
	}

	public static AttributeSupplier.Builder createAttributes() {
		return LivingEntity.createLivingAttributes().add(Attributes.ATTACK_DAMAGE, 1.0).add(Attributes.ATTACK_SPEED).add(Attributes.SUBMERGED_MINING_SPEED);
	}

	public Inventory getInventory() { return inventory; }
	public FoodData getFoodData() { return foodData; }
	public Abilities getAbilities() { return abilities; }
	public ItemCooldowns getCooldowns() { return cooldowns; }
	public GameProfile getGameProfile() { return gameProfile; }
	@Override public Component getName() { return Component.literal(gameProfile.getName()); }
	@Override public String getScoreboardName() { return gameProfile.getName(); }
	public abstract boolean isCreative();
	/**
	 * Always false here; the game checks the player's permission level.
	 */
	public boolean hasPermissions(int level) { return false; }
	public void displayClientMessage(Component message, boolean actionBar) {}
	public OptionalInt openMenu(@Nullable MenuProvider provider) { return OptionalInt.empty(); }
	public void closeContainer() { containerMenu = null; }
	public void causeFoodExhaustion(float exhaustion) { if (!abilities.invulnerable) foodData.addExhaustion(exhaustion); }
	public boolean canEat(boolean canAlwaysEat) { return abilities.invulnerable || canAlwaysEat || foodData.needsFood(); }

	@Override
	public ItemStack eat(Level level, ItemStack stack, FoodProperties food) {
		foodData.eat(food);
		return abilities.instabuild ? stack : super.eat(level, stack, food);
	}

	@Override
	public ItemStack getItemBySlot(EquipmentSlot slot) {
		return switch (slot) {
			case MAINHAND -> inventory.getSelected();
			case OFFHAND -> inventory.offhand.get(0);
			case BODY -> ItemStack.EMPTY;
			default -> inventory.armor.get(slot.getIndex());
		};
	}

	@Override
	public void setItemSlot(EquipmentSlot slot, ItemStack stack) {
		switch (slot) {
			case MAINHAND -> inventory.items.set(inventory.selected, stack);
			case OFFHAND -> inventory.offhand.set(0, stack);
			case BODY -> { }
			default -> inventory.armor.set(slot.getIndex(), stack);
		}
	}

	@Override
	public boolean isInvulnerableTo(DamageSource source) { return super.isInvulnerableTo(source) || abilities.invulnerable && !source.is(net.minecraft.tags.DamageTypeTags.BYPASSES_INVULNERABILITY); }

	@Override
	protected void hurtCurrentlyUsedShield(float damage) {
		if (damage < 3.0F) return;
		useItem.hurtAndBreak(1 + (int) damage, this, getSlotForHand(getUsedItemHand()));
		if (useItem.isEmpty()) stopUsingItem();
	}

	@Override
	protected void onDeath(DamageSource source) { stopUsingItem(); }

	public void attack(Entity target) {
		detectEquipmentUpdates();
		// Deals only the attack-damage attribute; the game's attack also posts an attack event,
		// scales by attack cooldown, and applies crits, sweeps, knockback and enchantments.
		if (target.hurt(damageSources().playerAttack(this), (float) getAttributeValue(Attributes.ATTACK_DAMAGE))) {
			ItemStack weapon = getMainHandItem();
			if (target instanceof LivingEntity && weapon.isDamageableItem()) weapon.hurtAndBreak(1, this, EquipmentSlot.MAINHAND);
			causeFoodExhaustion(0.1F);
		}
	}

	public InteractionResult interactOn(Entity entity, InteractionHand hand) {
		PlayerInteractEvent.EntityInteractSpecific specific = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteractSpecific(this, hand, entity));
		if (specific.isCanceled()) return specific.getCancellationResult();
		PlayerInteractEvent.EntityInteract event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.EntityInteract(this, hand, entity));
		if (event.isCanceled()) return event.getCancellationResult();
		return entity.interact(this, hand);
	}

	@Override
	public void tick() {
		super.tick();
		foodData.tick();
		cooldowns.tick();
		// Only the Post tick event is posted; NeoForge also posts PlayerTickEvent.Pre before the
		// player's tick.
		NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
	}
}
