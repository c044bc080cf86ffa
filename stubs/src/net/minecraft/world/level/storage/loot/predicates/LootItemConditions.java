// Stand-in for Minecraft's loot condition types (not the real game): the few condition kinds the host decodes, by id.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.common.loot.LootTableIdCondition;

public final class LootItemConditions {
	private static final Map<ResourceLocation, LootItemConditionType> TYPES = new LinkedHashMap<>();

	public static final LootItemConditionType RANDOM_CHANCE = register(ResourceLocation.withDefaultNamespace("random_chance"),
			new LootItemConditionType(LootItemRandomChanceCondition.CODEC));
	public static final LootItemConditionType LOOT_TABLE_ID = register(ResourceLocation.fromNamespaceAndPath("neoforge", "loot_table_id"),
			new LootItemConditionType(LootTableIdCondition.CODEC));

	private LootItemConditions() {}

	public static synchronized LootItemConditionType register(ResourceLocation id, LootItemConditionType type) {
		TYPES.put(id, type);
		return type;
	}

	@Nullable
	public static synchronized LootItemConditionType byId(ResourceLocation id) { return TYPES.get(id); }

	@Nullable
	public static synchronized ResourceLocation idOf(MapCodec<?> codec) {
		return TYPES.entrySet().stream().filter(e -> e.getValue().codec() == codec).map(Map.Entry::getKey).findFirst().orElse(null);
	}
}
