package com.almedor.hardcoreplus.upgrade;

import com.almedor.hardcoreplus.item.ItemClass;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.List;
import java.util.Optional;
import java.util.Set;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.item.Item;

/**
 * A data-driven upgrade: the material item that applies it, its per-item limit,
 * whether it makes the item unbreakable, and the stats it grants.
 */
public record UpgradeDefinition(ResourceLocation material, int maxPerItem, boolean setsUnbreakable, List<StatEntry> stats) {

	public static final Codec<UpgradeDefinition> CODEC = RecordCodecBuilder.create(inst -> inst.group(
			ResourceLocation.CODEC.fieldOf("material").forGetter(UpgradeDefinition::material),
			Codec.INT.optionalFieldOf("max_per_item", 1).forGetter(UpgradeDefinition::maxPerItem),
			Codec.BOOL.optionalFieldOf("sets_unbreakable", false).forGetter(UpgradeDefinition::setsUnbreakable),
			StatEntry.CODEC.listOf().optionalFieldOf("stats", List.of()).forGetter(UpgradeDefinition::stats)
	).apply(inst, UpgradeDefinition::new));

	/** Resolves the material id to an {@link Item} from the registry. */
	public Optional<Item> materialItem() {
		// A missing material id makes the upgrade invalid at load time; UpgradeRegistry.apply
		// checks this.
		// getOptional, since get falls back to air for an unknown id.
		return BuiltInRegistries.ITEM.getOptional(material);
	}

	/** True if any stat entry targets the given item class. */
	public boolean appliesTo(ItemClass itemClass) {
		return stats.stream().anyMatch(s -> s.classes().contains(itemClass));
	}

	/**
	 * True if this upgrade can sit on any one item only once: a {@code max_per_item}
	 * of 1 or less, or {@code sets_unbreakable}.
	 */
	public boolean isUnique() {
		// Any value above 1 only means repeatable; the slot count is the sole limit and there is
		// no per-item counter.
		return maxPerItem <= 1 || setsUnbreakable;
	}

	/**
	 * One permanent stat grant: an attribute modifier together with the item classes
	 * the modifier applies to.
	 *
	 * <p>The modifier id is derived from the owning upgrade's id via
	 * {@link #modifierId(ResourceLocation)} ({@code <namespace>:upgrade/<path>}), so the
	 * JSON does not need to author one per stat.</p>
	 */
	public record StatEntry(ResourceLocation attribute, AttributeModifier.Operation operation,
	                        double amount, Set<ItemClass> classes) {

		public static final Codec<StatEntry> CODEC = RecordCodecBuilder.create(inst -> inst.group(
				ResourceLocation.CODEC.fieldOf("attribute").forGetter(StatEntry::attribute),
				AttributeModifier.Operation.CODEC.optionalFieldOf("operation", AttributeModifier.Operation.ADD_VALUE).forGetter(StatEntry::operation),
				Codec.DOUBLE.fieldOf("amount").forGetter(StatEntry::amount),
				ItemClass.CODEC.listOf().xmap(Set::copyOf, List::copyOf).fieldOf("classes").forGetter(StatEntry::classes)
		).apply(inst, StatEntry::new));

		/** Deterministic modifier id derived from the owning upgrade id: namespace + "upgrade/" + upgrade path. */
		public ResourceLocation modifierId(ResourceLocation upgradeId) {
			// The stat's own fields are ignored: for example, mymod:vigor gives
			// mymod:upgrade/vigor for every stat of that upgrade.
			return ResourceLocation.fromNamespaceAndPath(upgradeId.getNamespace(), "upgrade/" + upgradeId.getPath());
		}
	}

	/** A registered upgrade: its id plus definition (the key for lang-keyed display). */
	public record Registered(ResourceLocation id, UpgradeDefinition definition) {
		public String translationKey() {
			return "upgrade." + id.getNamespace() + "." + id.getPath();
		}
	}
}
