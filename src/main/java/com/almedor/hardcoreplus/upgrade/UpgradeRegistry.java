package com.almedor.hardcoreplus.upgrade;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.almedor.hardcoreplus.HardcorePlus;
import com.mojang.serialization.JsonOps;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.server.packs.resources.SimpleJsonResourceReloadListener;
import net.minecraft.util.profiling.ProfilerFiller;
import net.minecraft.world.item.Item;

/**
 * In-memory {@code material item -> UpgradeDefinition} map, populated by
 * {@link ReloadListener} from the {@value #DIRECTORY} data directory on reload.
 * The material item and each stat entry's {@code attribute} are validated against
 * {@link BuiltInRegistries} at load time ({@link #apply}); an unknown reference
 * logs a warning and the whole upgrade is skipped, so it never appears in the
 * lookups.
 */
public final class UpgradeRegistry {

	/** The directory this reload listener scans. */
	public static final String DIRECTORY = "hardcore_plus/upgrades";

	private UpgradeRegistry() {}

	public static final Gson GSON = new GsonBuilder().create();

	/** material item id -> registered (id + definition). */
	private static volatile Map<ResourceLocation, UpgradeDefinition.Registered> byMaterial = Map.of();

	/** Look up a registered upgrade by a stat-material item. */
	public static Optional<UpgradeDefinition.Registered> byMaterialItem(Item item) {
		// Registry reads are never locked; they see whichever map the last reload published.
		return Optional.ofNullable(byMaterial.get(BuiltInRegistries.ITEM.getKey(item)));
	}

	/** upgrade id -> registered. */
	private static volatile Map<ResourceLocation, UpgradeDefinition.Registered> byUpgradeId = Map.of();

	/** Look up a registered upgrade by its id. */
	public static Optional<UpgradeDefinition.Registered> get(ResourceLocation upgradeId) {
		return Optional.ofNullable(byUpgradeId.get(upgradeId));
	}

	/** Swap in a freshly loaded map (called by {@link ReloadListener}). */
	public static void apply(Map<ResourceLocation, UpgradeDefinition.Registered> parsed) {
		// An upgrade is valid only if its `material` is a registered item and every
		// stat entry's `attribute` is a registered attribute; others are skipped with a warning.
		Map<ResourceLocation, UpgradeDefinition.Registered> validated = new HashMap<>();
		// Two upgrades with the same material overwrite each other here, and the one kept depends
		// on HashMap order.
		parsed.forEach((id, reg) -> {
			UpgradeDefinition def = reg.definition();
			boolean okMaterial = def.materialItem().isPresent();
			boolean okStats = def.stats().stream()
					.allMatch(s -> BuiltInRegistries.ATTRIBUTE.get(s.attribute()) != null);
			if (!okMaterial || !okStats) {
				HardcorePlus.LOGGER.warn("Skipping upgrade '{}': unknown material or attribute", id);
				return;
			}
			validated.put(def.material(), reg);
		});
		// Each map is swapped whole, but the two swaps are separate, so a reader between them can
		// see maps from different reloads.
		byMaterial = Map.copyOf(validated);
		Map<ResourceLocation, UpgradeDefinition.Registered> byId = new HashMap<>();
		// byId is built from validated only, so skipped upgrades cannot be found by id either.
		validated.values().forEach(reg -> byId.put(reg.id(), reg));
		byUpgradeId = Map.copyOf(byId);
		HardcorePlus.LOGGER.info("[Hardcore Plus] Loaded {} upgrade definition(s)", validated.size());
	}

	/**
	 * Scans the upgrade directory and rebuilds the maps; every JSON file there
	 * becomes an upgrade, with no per-upgrade code.
	 */
	public static final class ReloadListener extends SimpleJsonResourceReloadListener {

		public ReloadListener() {
			super(GSON, DIRECTORY);
		}

		@Override
		protected void apply(Map<ResourceLocation, JsonElement> files, ResourceManager resourceManager,
		                     ProfilerFiller profiler) {
			Map<ResourceLocation, UpgradeDefinition.Registered> parsed = new HashMap<>();
			// The file id, meaning namespace plus the path under the directory, becomes the
			// upgrade id that the behaviour handler checks.
			files.forEach((id, json) -> UpgradeDefinition.CODEC.parse(JsonOps.INSTANCE, json)
					.resultOrPartial(err -> HardcorePlus.LOGGER.warn("Skipping upgrade '{}': {}", id, err))
					.ifPresent(def -> parsed.put(id, new UpgradeDefinition.Registered(id, def))));
			UpgradeRegistry.apply(parsed);
		}
	}
}
