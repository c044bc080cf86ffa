package com.almedor.hardcoreplus.mob.affix;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * A data-driven affix: a weight, attributes it requires on the mob, optional per-dimension weight
 * overrides, and a list of transient attribute modifiers to apply. Loaded from JSON at
 * {@code data/<namespace>/hardcore_plus/affixes/*.json}; see {@link AffixRegistry}.
 */
public record AffixDefinition(
        int weight,
        List<ResourceLocation> requiredAttributes,
        Map<ResourceLocation, Double> dimensionWeights,
        List<AffixDefinition.AttributeModifierEntry> modifiers
) {
    public static final Codec<AffixDefinition> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.INT.optionalFieldOf("weight", 10).forGetter(AffixDefinition::weight),
            ResourceLocation.CODEC.listOf().optionalFieldOf("required_attributes", List.of())
                    .forGetter(AffixDefinition::requiredAttributes),
            Codec.unboundedMap(ResourceLocation.CODEC, Codec.DOUBLE)
                    .optionalFieldOf("dimension_weights", Map.of())
                    .forGetter(AffixDefinition::dimensionWeights),
            AttributeModifierEntry.CODEC.listOf().optionalFieldOf("modifiers", List.of())
                    .forGetter(AffixDefinition::modifiers)
    ).apply(inst, AffixDefinition::new));

    /**
     * Dimensions not listed keep full weight; a 0.0 override excludes the affix there.
     */
    public double dimensionWeight(ResourceLocation dimension) {
        return dimensionWeights.getOrDefault(dimension, 1.0);
    }

    /** True when the given attribute ids include every attribute this affix requires. */
    public boolean supports(List<ResourceLocation> mobAttributeIds) {
        // An empty requirement list always matches.
        return mobAttributeIds.containsAll(requiredAttributes);
    }

    /**
     * One attribute modification. {@code operation} defaults to {@code ADD_VALUE}; use
     * {@code ADD_MULTIPLIED_BASE} / {@code ADD_MULTIPLIED_TOTAL} for percentage effects.
     */
    public record AttributeModifierEntry(ResourceLocation attribute, double amount, AttributeModifier.Operation operation) {
        public static final Codec<AttributeModifierEntry> CODEC = RecordCodecBuilder.create(inst -> inst.group(
                ResourceLocation.CODEC.fieldOf("attribute").forGetter(AttributeModifierEntry::attribute),
                Codec.DOUBLE.fieldOf("amount").forGetter(AttributeModifierEntry::amount),
                AttributeModifier.Operation.CODEC.optionalFieldOf("operation", AttributeModifier.Operation.ADD_VALUE)
                        .forGetter(AttributeModifierEntry::operation)
        ).apply(inst, AttributeModifierEntry::new));

        /**
         * Deterministic modifier ID namespaced per affix and attribute, so the same affix and
         * attribute pair always maps to the same ID.
         */
        public ResourceLocation modifierId(ResourceLocation affixId) {
            // Example: affix hardcore_plus:swift on minecraft:movement_speed gives
            // hardcore_plus:affix/hardcore_plus/swift/minecraft/movement_speed. The path carries
            // both namespaces so affixes from different namespaces cannot collide.
            return ResourceLocation.fromNamespaceAndPath(
                    affixId.getNamespace(),
                    "affix/" + affixId.getNamespace() + "/" + affixId.getPath() + "/" + attribute.getNamespace() + "/" + attribute.getPath()
            );
        }
    }
}
