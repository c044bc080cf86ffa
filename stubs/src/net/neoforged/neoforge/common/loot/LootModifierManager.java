// Stand-in for NeoForge's loot modifier manager (not the real loader): loads the global loot modifier list and files from the data pack and runs them, in order, over generated loot.
package net.neoforged.neoforge.common.loot;

import com.google.gson.JsonElement;
import com.mojang.logging.LogUtils;
import com.mojang.serialization.JsonOps;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.packs.resources.ResourceManager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.fml.loading.StandInServer;

public final class LootModifierManager {
	private static List<IGlobalLootModifier> modifiers = List.of();

	private LootModifierManager() {}

	public static void load(ResourceManager manager) {
		List<IGlobalLootModifier> loaded = new ArrayList<>();
		// Only the top pack's index file is read, while NeoForge merges the index from every pack
		// and honours its replace flag.
		manager.getResource(ResourceLocation.fromNamespaceAndPath("neoforge", "loot_modifiers/global_loot_modifiers.json")).ifPresent(index -> {
			for (JsonElement entry : StandInServer.readJson(index).getAsJsonObject().getAsJsonArray("entries")) {
				ResourceLocation id = ResourceLocation.parse(entry.getAsString());
				manager.getResource(ResourceLocation.fromNamespaceAndPath(id.getNamespace(), "loot_modifiers/" + id.getPath() + ".json"))
						.flatMap(file -> IGlobalLootModifier.DIRECT_CODEC.parse(JsonOps.INSTANCE, StandInServer.readJson(file))
								.resultOrPartial(error -> LogUtils.getLogger().warn("Skipping loot modifier {}: {}", id, error)))
						.ifPresent(loaded::add);
			}
		});
		modifiers = loaded;
	}

	public static ObjectArrayList<ItemStack> modify(ObjectArrayList<ItemStack> generatedLoot, LootContext context) {
		for (IGlobalLootModifier modifier : modifiers) generatedLoot = modifier.apply(generatedLoot, context);
		return generatedLoot;
	}
}
