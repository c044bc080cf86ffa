package com.almedor.hardcoreplus.mob;

import com.almedor.hardcoreplus.mob.affix.AffixDefinition;
import com.almedor.hardcoreplus.mob.affix.AffixRegistry;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * Applies each affix via transient {@link AttributeModifier} instances. Modifier IDs are
 * namespaced per affix and attribute, so applying the same data again adds nothing twice.
 */
public final class MobAttributeHandler {
    /** Upper bound on ADD_MULTIPLIED_TOTAL movement-speed modifiers. */
    private static final double MAX_SPEED_MULTIPLIER = 0.35;

    private MobAttributeHandler() {}

    /**
     * Applies every affix in data order; an affix id missing from the registry after a reload is
     * skipped without error, so stale persisted ids stay harmless.
     */
    public static void apply(Mob mob, MobModifierData data) {
        for (ResourceLocation affixId : data.affixIds()) {
            AffixRegistry.get(affixId).ifPresent(def -> def.modifiers().forEach(entry -> applyEntry(mob, affixId, entry)));
        }
    }

    private static void applyEntry(Mob mob, ResourceLocation affixId, AffixDefinition.AttributeModifierEntry entry) {
        Attribute attribute = BuiltInRegistries.ATTRIBUTE.get(entry.attribute());
        if (attribute == null) {
            return;
        }
        AttributeInstance instance = mob.getAttribute(BuiltInRegistries.ATTRIBUTE.wrapAsHolder(attribute));
        if (instance == null) {
            return; // mob lacks this attribute entirely; nothing to modify
        }
        double amount = entry.amount();
        // The speed cap only triggers on ADD_MULTIPLIED_TOTAL entries whose attribute path ends in
        // "movement_speed"; a 0.5 entry becomes 0.35, while ADD_VALUE or ADD_MULTIPLIED_BASE speed
        // entries pass uncapped.
        if (entry.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL
                && entry.attribute().getPath().endsWith("movement_speed")) {
            if (mob.isBaby()) {
                return; // never stack speed onto babies
            }
            // Only the upper bound is clamped, so negative amounts (slowdowns) pass through
            // unchanged.
            amount = Math.min(amount, MAX_SPEED_MULTIPLIER);
        }
        ResourceLocation modifierId = entry.modifierId(affixId);
        // The guard makes reapplication on every load a no-op; two entries of one affix targeting
        // the same attribute share an ID, so only the first is added.
        if (instance.hasModifier(modifierId)) {
            return; // already applied
        }
        instance.addTransientModifier(new AttributeModifier(modifierId, amount, entry.operation()));
    }
}
