// Stand-in for net.minecraft.world.item.crafting.Ingredient (not the real game/loader): items and item tags a recipe slot accepts ({"item": id} / {"tag": id} / a list of them).
package net.minecraft.world.item.crafting;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.MapLike;
import io.netty.buffer.ByteBuf;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
	public static final Ingredient EMPTY = new Ingredient(List.of());

	record Value(Item item, TagKey<Item> tag) {
		boolean test(Item candidate) { return item != null ? item == candidate : BuiltInRegistries.ITEM.isTagged(tag, candidate); }
	}

	private final List<Value> values;

	private Ingredient(List<Value> values) { this.values = List.copyOf(values); }

	public static Ingredient of(ItemLike... items) { return new Ingredient(Arrays.stream(items).map(i -> new Value(i.asItem(), null)).toList()); }
	public static Ingredient of(TagKey<Item> tag) { return new Ingredient(List.of(new Value(null, tag))); }

	@Override public boolean test(ItemStack stack) {
		if (values.isEmpty()) return stack.isEmpty();
		for (Value value : values) if (value.test(stack.getItem())) return true;
		return false;
	}

	public boolean isEmpty() { return values.isEmpty(); }

	private static <T> DataResult<Value> decodeValue(DynamicOps<T> ops, T input) {
		MapLike<T> map = ops.getMap(input).result().orElse(null);
		ResourceLocation item = map == null ? null : id(ops, map.get("item"));
		if (item != null && BuiltInRegistries.ITEM.containsKey(item)) return DataResult.success(new Value(BuiltInRegistries.ITEM.get(item), null));
		ResourceLocation tag = map == null ? null : id(ops, map.get("tag"));
		if (tag != null) return DataResult.success(new Value(null, TagKey.create(Registries.ITEM, tag)));
		return DataResult.error(() -> "Ingredient value needs a known \"item\" or a \"tag\"");
	}

	private static <T> ResourceLocation id(DynamicOps<T> ops, T value) {
		return value == null ? null : ops.getStringValue(value).result().map(ResourceLocation::tryParse).orElse(null);
	}

	private static <T> T encodeValue(DynamicOps<T> ops, Value value) {
		String key = value.item() != null ? "item" : "tag";
		String id = value.item() != null ? BuiltInRegistries.ITEM.getKey(value.item()).toString() : value.tag().location().toString();
		return ops.createMap(Stream.of(Pair.of(ops.createString(key), ops.createString(id))));
	}

	/**
	 * Only the item and tag forms, or a list of them, are read; NeoForge's custom ingredients,
	 * chosen by a type key, are not decoded here.
	 */
	public static final Codec<Ingredient> CODEC = new Codec<>() {
		@Override
		public <T> DataResult<Pair<Ingredient, T>> decode(DynamicOps<T> ops, T input) {
			List<T> elements = ops.getStream(input).result().map(Stream::toList).orElse(List.of(input));
			List<Value> values = new ArrayList<>();
			for (T element : elements) {
				DataResult<Value> value = decodeValue(ops, element);
				if (value.result().isEmpty()) return value.map(v -> Pair.of(EMPTY, input));
				values.add(value.result().get());
			}
			return DataResult.success(Pair.of(new Ingredient(values), input));
		}

		@Override
		public <T> DataResult<T> encode(Ingredient input, DynamicOps<T> ops, T prefix) {
			if (input.values.size() == 1) return DataResult.success(encodeValue(ops, input.values.get(0)));
			return DataResult.success(ops.createList(input.values.stream().map(v -> encodeValue(ops, v))));
		}
	};

	private static final StreamCodec<ByteBuf, Ingredient> NBT_STREAM_CODEC = ByteBufCodecs.fromCodec(CODEC);
	/**
	 * The ingredient is sent in its codec form through NBT, so tag ids travel as they are; the
	 * game's stream codec sends the matching item stacks instead, with tags already resolved to
	 * items.
	 */
	public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = StreamCodec.of(NBT_STREAM_CODEC::encode, NBT_STREAM_CODEC::decode);
}
