package com.almedor.hardcoreplus.shield;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;

/**
 * Code-facing shield tier view, decoded by the codec below. Values are
 * clamped on construction, then the definition is immutable.
 */
public record ShieldTierDefinition(int order,
                                   ResourceLocation material,
                                   int durability,
                                   float passiveBlockChance,
                                   float blockDamage,
                                   float stability) {
    /** Hard cap on the passive block chance. */
    public static final float MAX_PASSIVE_BLOCK_CHANCE = 0.20F;

    /**
     * Clamping here covers both codec decoding and direct construction, so getters never return
     * out-of-range values.
     */
    public ShieldTierDefinition {
        passiveBlockChance = Math.min(Math.max(passiveBlockChance, 0.0F), MAX_PASSIVE_BLOCK_CHANCE);
        stability = Math.min(Math.max(stability, 0.0F), 1.0F);
        durability = Math.max(durability, 1);
        blockDamage = Math.max(blockDamage, 0.0F);
    }

    /**
     * Omitted fields take defaults: material air, durability 336, and zero chance, damage and
     * stability.
     */
    public static final Codec<ShieldTierDefinition> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.INT.fieldOf("order").forGetter(ShieldTierDefinition::order),
            ResourceLocation.CODEC.optionalFieldOf("material", ResourceLocation.withDefaultNamespace("air"))
                    .forGetter(ShieldTierDefinition::material),
            Codec.INT.optionalFieldOf("durability", 336).forGetter(ShieldTierDefinition::durability),
            Codec.FLOAT.optionalFieldOf("passive_block_chance", 0.0F)
                    .forGetter(ShieldTierDefinition::passiveBlockChance),
            Codec.FLOAT.optionalFieldOf("block_damage", 0.0F)
                    .forGetter(ShieldTierDefinition::blockDamage),
            Codec.FLOAT.optionalFieldOf("stability", 0.0F)
                    .forGetter(ShieldTierDefinition::stability)
    ).apply(inst, ShieldTierDefinition::new));

    /** The material item looked up in the item registry. */
    public Optional<Item> materialItem() {
        // getOptional, since get falls back to air for an unknown id.
        return BuiltInRegistries.ITEM.getOptional(material);
    }

    /**
     * The knockback resistance the held tier grants: stability clamped to
     * 0..1, scaled to at most 0.20.
     */
    public float knockbackResistance() {
        // Stability of 0.5 gives 0.10 resistance; the clamp repeats the constructor's.
        return Math.min(Math.max(this.stability, 0.0F), 1.0F) * 0.20F;
    }

    /** An id-keyed tier as handed to callers. */
    public record Registered(ResourceLocation id, ShieldTierDefinition definition) {
        /** Lang key for this tier. */
        public String translationKey() {
            // For id "mod:iron" the key is "shield_tier.mod.iron".
            return "shield_tier." + this.id.getNamespace() + "." + this.id.getPath();
        }
    }
}
