/*
 * Central access to the mod's saved world data and its rules. Reads and writes go to one data
 * object kept in the overworld's storage, and broadcast sends that data to clients.
 */
package com.almedor.hardcoreplus.config;

import com.almedor.hardcoreplus.network.NetworkRegistration;
import com.almedor.hardcoreplus.world.HardcorePlusSavedData;

import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;

public final class RuleManager {
	private RuleManager() {
	}

	/**
	 * Whatever level is passed, the data comes from the overworld, so every dimension shares one
	 * instance; it is created on first access.
	 */
	public static HardcorePlusSavedData data(ServerLevel level) {
		MinecraftServer server = level.getServer();
		return server.overworld().getDataStorage().computeIfAbsent(HardcorePlusSavedData.FACTORY, "author_hardcore_plus_world");
	}

	public static WorldRules rules(ServerLevel level) {
		return data(level).rules();
	}

	public static void setPreset(ServerLevel level, String presetId) {
		data(level).setPreset(presetId);
	}

	public static void setOverrides(ServerLevel level, RuleOverrides overrides) {
		data(level).setOverrides(overrides);
	}

	/**
	 * A null or unknown preset id is skipped, but the overrides are still stored and the result
	 * broadcast.
	 */
	public static void applyClientUpdate(MinecraftServer server, String presetId, RuleOverrides overrides) {
		HardcorePlusSavedData data = data(server.overworld());
		if (presetId != null && Presets.byId(presetId) != null) {
			data.setPreset(presetId);
		}
		data.setOverrides(overrides);
		broadcast(server);
	}

	public static void setThreatOverride(ServerLevel level, double value) {
		// A negative value clears the override
		data(level).setThreatOverride(value < 0D ? null : value);
	}

	public static void broadcast(MinecraftServer server) {
		HardcorePlusSavedData data = data(server.overworld());
		NetworkRegistration.sendRulesSync(server, data);
	}
}
