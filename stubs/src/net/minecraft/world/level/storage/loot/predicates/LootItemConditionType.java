// Stand-in for Minecraft's loot condition type (not the real game): the codec of one kind of condition.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.MapCodec;

public record LootItemConditionType(MapCodec<? extends LootItemCondition> codec) {
}
