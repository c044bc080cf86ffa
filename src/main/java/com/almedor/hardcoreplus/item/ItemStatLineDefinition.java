package com.almedor.hardcoreplus.item;

import com.almedor.hardcoreplus.rarity.RarityTier;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

/**
 * Data-driven definition for a single natural item stat line, loaded from
 * {@code data/<ns>/hardcore_plus/item_stats/*.json}.
 *
 * <p>Each definition targets a vanilla attribute and carries per-tier value ranges.
 *
 * <p>Applied items append {@link net.minecraft.world.entity.ai.attributes.AttributeModifier}s
 * to {@link net.minecraft.core.component.DataComponents#ATTRIBUTE_MODIFIERS} with a stable id
 * {@code <ns>:natural/<stat_path>} so existing modifiers are kept rather than overwritten
 * (see {@link ItemStatRegistry} and {@link com.almedor.hardcoreplus.data.ModDataComponents}).
 *
 * @param attribute vanilla attribute id, e.g. {@code minecraft:generic.attack_damage}
 * @param operation modifier operation (default {@code add_value})
 * @param classes   equipping classes this stat can roll on
 * @param weight    relative selection weight within its pool (higher = more common)
 * @param values    value range per tier at which the stat can roll
 */
public record ItemStatLineDefinition(
        ResourceLocation attribute,
        AttributeModifier.Operation operation,
        Set<ItemClass> classes,
        int weight,
        Map<RarityTier, ValueRange> values
) {
    public static final Codec<ItemStatLineDefinition> CODEC = RecordCodecBuilder.create(instance -> instance.group(
            ResourceLocation.CODEC.fieldOf("attribute").forGetter(ItemStatLineDefinition::attribute),
            AttributeModifier.Operation.CODEC.optionalFieldOf("operation", AttributeModifier.Operation.ADD_VALUE)
                    .forGetter(ItemStatLineDefinition::operation),
            ItemClass.CODEC.listOf().xmap(Set::copyOf, List::copyOf).optionalFieldOf("classes", Set.of())
                    .forGetter(ItemStatLineDefinition::classes),
            Codec.INT.optionalFieldOf("weight", 10).forGetter(ItemStatLineDefinition::weight),
            Codec.unboundedMap(RarityTier.CODEC, ValueRange.CODEC).fieldOf("values")
                    .forGetter(ItemStatLineDefinition::values)
    ).apply(instance, ItemStatLineDefinition::new));

    /** Whether this stat can roll on the given class at the given tier. */
    public boolean appliesTo(ItemClass itemClass, RarityTier tier) {
        // A stat needs both a matching class and a range for this exact tier; having a range for a
        // lower tier does not count.
        return this.classes.contains(itemClass) && this.values.containsKey(tier);
    }

    /** Sample a rolled amount from the range available at {@code tier}, rounded to 2 dp. */
    public double sample(RandomSource random, RarityTier tier) {
        ValueRange range = this.values.get(tier);
        if (range == null) {
            // A tier without a range yields 0.0 rather than throwing.
            return 0.0;
        }
        double value = Mth.nextDouble(random, range.min(), range.max());
        // Rounds to two decimals, e.g. 3.14159 gives 314.159, rounded to 314, which gives 3.14.
        return Math.round(value * 100.0) / 100.0;
    }

    /** Stable modifier id for this stat: {@code <stat_namespace>:natural/<stat_path>}. */
    public ResourceLocation modifierId(ResourceLocation statId) {
        // The id depends only on the stat id, so the same stat always produces the same modifier
        // id, e.g. ns:crit becomes ns:natural/crit.
        return ResourceLocation.fromNamespaceAndPath(statId.getNamespace(), "natural/" + statId.getPath());
    }

    /**
     * Closed numeric range in object form {@code {"min":2.0,"max":6.0}}; swapped bounds are reordered.
     */
    public record ValueRange(double min, double max) {
        public static final Codec<ValueRange> CODEC = RecordCodecBuilder.create(instance -> instance.group(
                Codec.DOUBLE.fieldOf("min").forGetter(ValueRange::min),
                Codec.DOUBLE.fieldOf("max").forGetter(ValueRange::max)
        ).apply(instance, ValueRange::new));

        /**
         * Reorders reversed bounds, so min is at most max after construction.
         */
        public ValueRange {
            if (min > max) {
                double tmp = min;
                min = max;
                max = tmp;
            }
        }

        /** Build from a {@code [min, max]} pair. */
        public static ValueRange of(double min, double max) {
            return new ValueRange(min, max);
        }

        public boolean test(double value) {
            return value >= this.min && value <= this.max;
        }
    }
}
