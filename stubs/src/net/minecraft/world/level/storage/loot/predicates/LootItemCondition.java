// Stand-in for Minecraft's loot condition (not the real game): a test on a loot context, decoded from {"condition": id, ...}.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.Codec;

import java.util.function.Predicate;

import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.standin.TypeDispatchCodec;

public interface LootItemCondition extends Predicate<LootContext> {
	Codec<LootItemCondition> DIRECT_CODEC = new TypeDispatchCodec<>("condition",
			id -> {
				LootItemConditionType type = LootItemConditions.byId(id);
				return type == null ? null : type.codec();
			},
			condition -> condition.getType().codec(),
			LootItemConditions::idOf);
	Codec<LootItemCondition> CODEC = DIRECT_CODEC;

	LootItemConditionType getType();
}
