/*
 * Item component recording which shield tier a stack has, plus the schema version of that record.
 */
package com.almedor.hardcoreplus.shield;

import com.almedor.hardcoreplus.data.ModDataComponents;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * Versioned shield tier marker component: the tier id + its own schema version.
 */
public record ShieldTierData(int version, ResourceLocation tierId) {
    public static final int CURRENT_VERSION = 1;

    /**
     * Data without a "version" field decodes as CURRENT_VERSION. The tier id is stored under the
     * key "tier".
     */
    public static final Codec<ShieldTierData> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            Codec.INT.optionalFieldOf("version", CURRENT_VERSION).forGetter(ShieldTierData::version),
            ResourceLocation.CODEC.fieldOf("tier").forGetter(ShieldTierData::tierId)
    ).apply(inst, ShieldTierData::new));

    public static ShieldTierData of(ResourceLocation tierId) {
        return new ShieldTierData(CURRENT_VERSION, tierId);
    }

    public static ShieldTierData get(ItemStack stack) {
        // Yields null when the stack carries no shield tier component.
        return stack.get(ModDataComponents.SHIELD_TIER.get());
    }
}
