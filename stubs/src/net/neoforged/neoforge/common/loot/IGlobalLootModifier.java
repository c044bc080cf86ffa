// Stand-in for NeoForge's global loot modifier (not the real loader): changes a generated loot list; decoded by its "type" through the loot modifier serializer registry.
package net.neoforged.neoforge.common.loot;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.loot.LootContext;
import net.minecraft.world.level.storage.loot.predicates.LootItemCondition;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import net.neoforged.standin.TypeDispatchCodec;

public interface IGlobalLootModifier {
	Codec<IGlobalLootModifier> DIRECT_CODEC = new TypeDispatchCodec<>("type", NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS::get,
			IGlobalLootModifier::codec, codec -> NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getKey(codec));
	Codec<LootItemCondition[]> LOOT_CONDITIONS_CODEC = LootItemCondition.DIRECT_CODEC.listOf()
			.xmap(list -> list.toArray(LootItemCondition[]::new), List::of);

	ObjectArrayList<ItemStack> apply(ObjectArrayList<ItemStack> generatedLoot, LootContext context);

	MapCodec<? extends IGlobalLootModifier> codec();
}
