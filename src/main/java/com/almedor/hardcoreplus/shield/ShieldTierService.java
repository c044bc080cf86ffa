package com.almedor.hardcoreplus.shield;

import com.almedor.hardcoreplus.data.ModDataComponents;

import java.util.List;
import java.util.Optional;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.component.ItemAttributeModifiers;

/**
 * Applies shield tiers to shield stacks: stamps the {@code shield_tier} component, sets the
 * durability and swaps the stability modifier.
 */
public final class ShieldTierService {

    private ShieldTierService() {}

    /** Id of the single knockback-resistance modifier a tier puts on the shield. Applying a tier
     * replaces any earlier modifier with this id and leaves other modifiers in place. */
    public static final ResourceLocation STABILITY_KNOCKBACK_ID =
            ResourceLocation.fromNamespaceAndPath("hixxys_hardcore_plus", "shield_stability");

    /** True if the stack is a shield. */
    public static boolean isShield(ItemStack stack) {
        // Checking empty first means an empty stack is never a shield, whatever item it holds.
        return !stack.isEmpty() && stack.getItem() instanceof ShieldItem;
    }

    /** The registered tier this shield is currently at, if it carries one and it is registered. */
    public static Optional<ShieldTierDefinition.Registered> tierOf(ItemStack stack) {
        // A shield without the component is pre-tier, and so is a shield whose tier id is no
        // longer registered.
        ShieldTierData data = ShieldTierData.get(stack);
        if (data == null) {
            return Optional.empty();
        }
        return ShieldTierRegistry.get(data.tierId());
    }

    /** The current tier order, or {@code -1} for an un-advanced (pre-tier) shield. */
    public static int currentOrder(ItemStack stack) {
        // -1 sits below the base tier's order 0, so any registered tier compares as an advance
        // over it.
        return tierOf(stack).map(t -> t.definition().order()).orElse(-1);
    }

    /** Stamps the shield with {@code tier}: sets {@code shield_tier}, sets the maximum durability to
     * the tier's {@code durability}, and puts the tier's knockback-resistance bonus on the stability
     * modifier. */
    public static void applyTier(ItemStack shield, ShieldTierDefinition.Registered tier) {
        // The tier id and durability are set before the attribute lookup, so they still apply if
        // that lookup fails and the method returns early.
        shield.set(ModDataComponents.SHIELD_TIER.get(), ShieldTierData.of(tier.id()));
        shield.set(DataComponents.MAX_DAMAGE, tier.definition().durability());

        Attribute knockbackResistanceAttribute = BuiltInRegistries.ATTRIBUTE.get(
                ResourceLocation.withDefaultNamespace("generic.knockback_resistance"));
        // If the attribute cannot be resolved, the shield keeps whatever modifiers it already had.
        if (knockbackResistanceAttribute == null) {
            return;
        }
        Holder<Attribute> knockbackResistance = BuiltInRegistries.ATTRIBUTE.wrapAsHolder(knockbackResistanceAttribute);
        ItemAttributeModifiers existing = shield.getOrDefault(DataComponents.ATTRIBUTE_MODIFIERS,
                ItemAttributeModifiers.EMPTY);
        // Only the entry that matches both this attribute and this id is removed, so applying a
        // tier twice does not stack the bonus.
        List<ItemAttributeModifiers.Entry> withoutStability = existing.modifiers().stream()
                .filter(entry -> !entry.matches(knockbackResistance, STABILITY_KNOCKBACK_ID))
                .toList();
        // Keeps the stack's existing tooltip visibility setting.
        ItemAttributeModifiers updated = new ItemAttributeModifiers(withoutStability,
                existing.showInTooltip());

        float kb = tier.definition().knockbackResistance();
        // A bonus of zero or less adds no modifier, so moving to such a tier just clears the old
        // bonus.
        if (kb > 0f) {
            updated = updated.withModifierAdded(knockbackResistance,
                    new AttributeModifier(STABILITY_KNOCKBACK_ID, kb, AttributeModifier.Operation.ADD_VALUE),
                    EquipmentSlotGroup.HAND);
        }
        shield.set(DataComponents.ATTRIBUTE_MODIFIERS, updated);
    }
}
