// Stand-in for Minecraft's random chance condition (not the real game): passes with the given probability.
package net.minecraft.world.level.storage.loot.predicates;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.world.level.storage.loot.LootContext;

public record LootItemRandomChanceCondition(float chance) implements LootItemCondition {
	public static final MapCodec<LootItemRandomChanceCondition> CODEC = RecordCodecBuilder.mapCodec(inst -> inst.group(
			Codec.FLOAT.fieldOf("chance").forGetter(LootItemRandomChanceCondition::chance)
	).apply(inst, LootItemRandomChanceCondition::new));

	@Override
	public LootItemConditionType getType() { return LootItemConditions.RANDOM_CHANCE; }

	@Override
	public boolean test(LootContext context) { return context.getRandom().nextFloat() < chance; }
}
