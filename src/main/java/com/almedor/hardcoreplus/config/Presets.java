/*
 * Defines three built-in presets, each a full WorldRules set, and indexes them by id for lookup,
 * listing and command suggestions.
 */
package com.almedor.hardcoreplus.config;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Presets {
	private Presets() {
	}

	public static final PresetDefinition PAIN = new PresetDefinition(
			"pain",
			"Hardcore Pain",
			new WorldRules(0.10D, 0.02D, 0.0025D, 2, 0.50D, 0.18D, 0.08D, 0.0025D, 1.00D, 1.00D, 1.00D, 1.00D, 90, 0.25D, true, true, 0.08D, 0.40D, 0.015D, 0.0025D, 5, 300, true)
	);

	public static final PresetDefinition HELL = new PresetDefinition(
			"hell",
			"Hardcore Hell",
			new WorldRules(0.18D, 0.06D, 0.01D, 3, 1.00D, 0.25D, 0.15D, 0.005D, 0.85D, 1.25D, 1.15D, 1.25D, 60, 0.50D, true, true, 0.10D, 0.50D, 0.02D, 0.005D, 5, 480, true)
	);

	public static final PresetDefinition APOCALYPSE = new PresetDefinition(
			"apocalypse",
			"Hardcore Apocalypse",
			new WorldRules(0.25D, 0.12D, 0.03D, 3, 1.50D, 0.35D, 0.20D, 0.01D, 0.70D, 1.50D, 1.30D, 1.50D, 35, 1.00D, true, true, 0.12D, 0.60D, 0.03D, 0.01D, 5, 720, true)
	);

	/**
	 * A LinkedHashMap keeps insertion order, so all() and the preset suggestions list pain, hell
	 * and apocalypse in that order.
	 */
	private static final Map<String, PresetDefinition> BY_ID = new LinkedHashMap<>();

	static {
		for (PresetDefinition preset : new PresetDefinition[] {PAIN, HELL, APOCALYPSE}) {
			BY_ID.put(preset.id(), preset);
		}
	}

	/**
	 * Returns null for an unknown id; callers use that null as their validation check.
	 */
	public static PresetDefinition byId(String id) {
		return BY_ID.get(id);
	}

	/**
	 * Returns the Pain preset.
	 */
	public static PresetDefinition fallback() {
		return PAIN;
	}

	/**
	 * A read-only view, so callers cannot add or remove presets.
	 */
	public static Map<String, PresetDefinition> all() {
		return Collections.unmodifiableMap(BY_ID);
	}
}
