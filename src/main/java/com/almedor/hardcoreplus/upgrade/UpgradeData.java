package com.almedor.hardcoreplus.upgrade;

import com.almedor.hardcoreplus.data.ModDataComponents;
import com.almedor.hardcoreplus.rarity.RarityTier;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

/**
 * The item-stack attachment of the upgrade system: a versioned list of applied
 * upgrade ids. Slot occupancy is derived from its size.
 *
 * <p>The number of upgrade slots an item gets is {@code min(table[rarity], maxUpgradeSlots)}
 * (see {@link #slotsFor}); the table is {@code {1,2,3,4,5}} per rarity.</p>
 */
public record UpgradeData(int version, List<ResourceLocation> upgrades) {

	public static final int CURRENT_VERSION = 1;

	public static final Codec<UpgradeData> CODEC = RecordCodecBuilder.create(inst -> inst.group(
			Codec.INT.optionalFieldOf("version", CURRENT_VERSION).forGetter(UpgradeData::version),
			ResourceLocation.CODEC.listOf().optionalFieldOf("upgrades", List.of()).forGetter(UpgradeData::upgrades)
	).apply(inst, UpgradeData::new));

	/** Empty upgrade set (no upgrades applied). */
	public static final UpgradeData EMPTY = new UpgradeData(CURRENT_VERSION, List.of());

	/** Reads the upgrade data off a stack, or {@link #EMPTY} when unset. */
	public static UpgradeData get(ItemStack stack) {
		// The component is replaced on write, never mutated, so EMPTY being shared is harmless.
		return stack.getOrDefault(ModDataComponents.UPGRADE_DATA.get(), EMPTY);
	}

	public boolean has(ResourceLocation upgradeId) {
		return upgrades.contains(upgradeId);
	}

	public int count() {
		return upgrades.size();
	}

	/** Returns a copy with {@code upgradeId} appended (no-op if already present). */
	public UpgradeData with(ResourceLocation upgradeId) {
		// The identity return on a duplicate is what lets apply() re-run without growing the list.
		if (has(upgradeId)) return this;
		List<ResourceLocation> updated = new ArrayList<>(upgrades);
		updated.add(upgradeId);
		// An immutable copy stops later edits from leaking into a stored component; the version is
		// re-stamped to current.
		return new UpgradeData(CURRENT_VERSION, List.copyOf(updated));
	}

	/**
	 * Upgrade slots granted per rarity tier (indexed by {@link com.almedor.hardcoreplus.rarity.RarityTier#id()}).
	 * A rarity's slot count is {@code min(table[rarity], maxSlots)}; {@code maxSlots} is the
	 * {@code max_upgrade_slots} rule, so a world capped at 1 gives every rarity a single slot
	 * regardless of the table.
	 */
	public static final int[] SLOTS_BY_RARITY = {1, 2, 3, 4, 5};

	/** Upgrade slots an item of {@code rarity} gets, capped by {@code maxSlots} ({@code max_upgrade_slots}). */
	public static int slotsFor(RarityTier rarity, int maxSlots) {
		// For example, with an id of 3 and maxSlots 2, min(4,2)=2; a maxSlots of 0 or less gives
		// no usable slot.
		return Math.min(SLOTS_BY_RARITY[rarity.id()], maxSlots);
	}
}
