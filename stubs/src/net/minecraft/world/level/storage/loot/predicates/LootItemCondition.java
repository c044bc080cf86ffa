// Stand-in for Minecraft's loot condition (not the real game): a test on a loot context; the mod's data names no condition, so no condition type decodes.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.Codec;

import java.util.function.Predicate;

import net.minecraft.world.level.storage.loot.LootContext;
import net.neoforged.standin.TypeDispatchCodec;

public interface LootItemCondition extends Predicate<LootContext> {
	/**
	 * Every condition type looks up as null here, so none decodes, unlike the game, which decodes
	 * each registered condition type.
	 */
	Codec<LootItemCondition> DIRECT_CODEC = new TypeDispatchCodec<>("condition", id -> null, condition -> null, codec -> null);
}
