package com.almedor.hardcoreplus.upgrade;

import com.almedor.hardcoreplus.config.WorldRules;
import com.almedor.hardcoreplus.data.ModDataComponents;
import com.almedor.hardcoreplus.item.ItemClass;
import com.almedor.hardcoreplus.rarity.RarityTier;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.Unbreakable;

/**
 * Upgrade application and gating logic. Composes {@link UpgradeData} slots with one
 * {@link net.minecraft.world.item.component.ItemAttributeModifiers} entry per
 * granted stat, in a slot group matching the item so the effect goes live.
 */
public final class ItemUpgradeService {

	private ItemUpgradeService() {}

	/** True for items that can carry upgrades: any damageable item OR a Totem of Undying. */
	public static boolean isUpgradableBase(ItemStack stack) {
		if (stack.isEmpty()) return false;
		// Damageable means a max damage above zero; the totem is let through by class, not by
		// durability.
		return stack.getMaxDamage() > 0 || ItemClass.resolve(stack) == ItemClass.TOTEM;
	}

	/** How many upgrade slots this item has, given its rarity tier and the active rule. */
	public static int slotsFor(ItemStack stack, WorldRules rules) {
		// Stacks that have no rarity component are treated as COMMON, which gives one slot before
		// the rule cap is applied.
		RarityTier tier = stack.has(ModDataComponents.ITEM_RARITY.get())
				? stack.get(ModDataComponents.ITEM_RARITY.get()).rarity() : RarityTier.COMMON;
		return UpgradeData.slotsFor(tier, rules.maxUpgradeSlots());
	}

	/**
	 * Whether {@code addition} can be applied to {@code stack} in the world governed
	 * by {@code rules}: it must be a registered material, the item must be an upgradable
	 * base, there must be a free slot, and (for unique upgrades) not already applied.
	 */
	public static boolean canApply(ItemStack stack, ItemStack addition, WorldRules rules) {
		// A null or empty addition resolves to no upgrade, so it fails here instead of in the
		// registry lookup.
		UpgradeDefinition.Registered reg = (addition == null || addition.isEmpty())
				? null
				: UpgradeRegistry.byMaterialItem(addition.getItem()).orElse(null);
		if (reg == null) return false;
		if (!isUpgradableBase(stack)) return false;

		UpgradeData data = UpgradeData.get(stack);
		UpgradeDefinition def = reg.definition();

		// Unique upgrades (max_per_item 1 or sets_unbreakable) can only be applied once.
		if (def.isUnique() && data.has(reg.id())) return false;

		// The item's slot count bounds how many upgrades it can hold.
		if (data.count() >= slotsFor(stack, rules)) return false;
		return true;
	}

	/**
	 * Applies a registered upgrade to {@code stack} in place. Idempotent for the
	 * unbreakable flag and the attribute-modifier stats (both keyed by upgrade id).
	 */
	public static void apply(ItemStack stack, UpgradeDefinition.Registered reg) {
		UpgradeDefinition def = reg.definition();

		// 1) Record the upgrade id.
		stack.set(ModDataComponents.UPGRADE_DATA.get(), UpgradeData.get(stack).with(reg.id()));

		// 2) Apply permanent stat modifiers in the slot group that goes live.
		ItemAttributeModifiers current = stack.getOrDefault(
				DataComponents.ATTRIBUTE_MODIFIERS, ItemAttributeModifiers.EMPTY);
		ItemAttributeModifiers updated = current;
		ItemClass itemClass = ItemClass.resolve(stack);

		for (UpgradeDefinition.StatEntry stat : def.stats()) {
			// Stats that target other item classes are skipped quietly; a definition with nothing
			// for this class still records the id.
			if (!stat.classes().contains(itemClass)) continue;
			var attr = BuiltInRegistries.ATTRIBUTE.get(stat.attribute());
			if (attr == null) continue; // unknown attribute — skip safely
			Holder<Attribute> holder = BuiltInRegistries.ATTRIBUTE.wrapAsHolder(attr);
			// All stats of one upgrade share this modifier id, so two stats on the same attribute
			// collapse into the first one.
			ResourceLocation modId = stat.modifierId(reg.id());

			// Skip if this exact modifier is already present (re-application safety).
			boolean already = updated.modifiers().stream()
					.anyMatch(entry -> entry.matches(holder, modId));
			if (already) continue;

			updated = updated.withModifierAdded(holder,
					new AttributeModifier(modId, stat.amount(), stat.operation()),
					ItemClass.slotGroupFor(stack));
		}
		// The component is only written when something changed, by reference comparison, which
		// avoids a needless stack update.
		if (updated != current) stack.set(DataComponents.ATTRIBUTE_MODIFIERS, updated);

		// 3) Upgrades that set unbreakable, for damageable items only.
		if (def.setsUnbreakable() && stack.getMaxDamage() > 0) {
			stack.set(DataComponents.UNBREAKABLE, new Unbreakable(true));
		}
	}
}
