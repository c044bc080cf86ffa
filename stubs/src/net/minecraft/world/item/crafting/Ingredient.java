// Stand-in for net.minecraft.world.item.crafting.Ingredient (not the real game/loader): items and item tags a recipe slot accepts ({"item": id} / {"tag": id} / a list of them).
package net.minecraft.world.item.crafting;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import io.netty.buffer.ByteBuf;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Predicate;
import java.util.stream.Stream;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public final class Ingredient implements Predicate<ItemStack> {
	public static final Ingredient EMPTY = new Ingredient(List.of());

	public record Value(Item item, TagKey<Item> tag) {
		boolean test(Item candidate) { return item != null ? item == candidate : BuiltInRegistries.ITEM.isTagged(tag, candidate); }
		Stream<Item> items() {
			if (item != null) return Stream.of(item);
			List<Item> out = new ArrayList<>();
			BuiltInRegistries.ITEM.getTagOrEmpty(tag).forEach(h -> out.add(h.value()));
			return out.stream();
		}
	}

	private final List<Value> values;

	private Ingredient(List<Value> values) { this.values = List.copyOf(values); }

	public static Ingredient of() { return EMPTY; }
	public static Ingredient of(ItemLike... items) {
		return new Ingredient(Arrays.stream(items).map(i -> new Value(i.asItem(), null)).toList());
	}
	public static Ingredient of(ItemStack... stacks) {
		return new Ingredient(Arrays.stream(stacks).filter(s -> !s.isEmpty()).map(s -> new Value(s.getItem(), null)).toList());
	}
	public static Ingredient of(Stream<ItemStack> stacks) { return of(stacks.toArray(ItemStack[]::new)); }
	public static Ingredient of(TagKey<Item> tag) { return new Ingredient(List.of(new Value(null, tag))); }

	@Override public boolean test(ItemStack stack) {
		if (stack == null) return false;
		if (values.isEmpty()) return stack.isEmpty();
		for (Value value : values) if (value.test(stack.getItem())) return true;
		return false;
	}

	public ItemStack[] getItems() {
		Set<Item> items = new LinkedHashSet<>();
		values.forEach(v -> v.items().forEach(items::add));
		return items.stream().map(ItemStack::new).toArray(ItemStack[]::new);
	}

	public boolean isEmpty() { return values.isEmpty(); }
	public List<Value> values() { return values; }

	private static <T> DataResult<Value> decodeValue(DynamicOps<T> ops, T input) {
		return ops.getMapValues(input).flatMap(entries -> {
			for (Pair<T, T> entry : (Iterable<Pair<T, T>>) entries::iterator) {
				String key = ops.getStringValue(entry.getFirst()).result().orElse("");
				Optional<String> raw = ops.getStringValue(entry.getSecond()).result();
				if (raw.isEmpty()) continue;
				ResourceLocation id = ResourceLocation.tryParse(raw.get());
				if (id == null) return DataResult.error(() -> "Bad id: " + raw.get());
				if (key.equals("item")) {
					if (!BuiltInRegistries.ITEM.containsKey(id)) return DataResult.error(() -> "Unknown item: " + id);
					return DataResult.success(new Value(BuiltInRegistries.ITEM.get(id), null));
				}
				if (key.equals("tag")) return DataResult.success(new Value(null, TagKey.create(Registries.ITEM, id)));
			}
			return DataResult.error(() -> "Ingredient value needs \"item\" or \"tag\"");
		});
	}

	private static <T> T encodeValue(DynamicOps<T> ops, Value value) {
		String key = value.item() != null ? "item" : "tag";
		String id = value.item() != null ? BuiltInRegistries.ITEM.getKey(value.item()).toString() : value.tag().location().toString();
		return ops.createMap(Stream.of(Pair.of(ops.createString(key), ops.createString(id))));
	}

	private static Codec<Ingredient> codec(boolean allowEmpty) {
		return new Codec<>() {
			@Override
			public <T> DataResult<Pair<Ingredient, T>> decode(DynamicOps<T> ops, T input) {
				DataResult<Stream<T>> list = ops.getStream(input);
				List<Value> values = new ArrayList<>();
				if (list.result().isPresent()) {
					for (T element : (Iterable<T>) list.result().get()::iterator) {
						DataResult<Value> value = decodeValue(ops, element);
						if (value.result().isEmpty()) return value.map(v -> Pair.of(EMPTY, input));
						values.add(value.result().get());
					}
				} else {
					DataResult<Value> value = decodeValue(ops, input);
					if (value.result().isEmpty()) return value.map(v -> Pair.of(EMPTY, input));
					values.add(value.result().get());
				}
				if (values.isEmpty() && !allowEmpty) return DataResult.error(() -> "Item array cannot be empty, at least one item must be defined");
				return DataResult.success(Pair.of(new Ingredient(values), input));
			}

			@Override
			public <T> DataResult<T> encode(Ingredient input, DynamicOps<T> ops, T prefix) {
				if (input.values.size() == 1) return DataResult.success(encodeValue(ops, input.values.get(0)));
				return DataResult.success(ops.createList(input.values.stream().map(v -> encodeValue(ops, v))));
			}
		};
	}

	public static final Codec<Ingredient> CODEC = codec(true);
	public static final Codec<Ingredient> CODEC_NONEMPTY = codec(false);

	public static final StreamCodec<RegistryFriendlyByteBuf, Ingredient> CONTENTS_STREAM_CODEC = new StreamCodec<>() {
		@Override public Ingredient decode(RegistryFriendlyByteBuf buf) {
			ByteBuf b = buf;
			int size = b.readInt();
			List<Value> values = new ArrayList<>();
			for (int i = 0; i < size; i++) {
				boolean isTag = b.readBoolean();
				int length = b.readInt();
				ResourceLocation id = ResourceLocation.parse(b.readCharSequence(length, StandardCharsets.UTF_8).toString());
				values.add(isTag ? new Value(null, TagKey.create(Registries.ITEM, id)) : new Value(BuiltInRegistries.ITEM.get(id), null));
			}
			return new Ingredient(values);
		}

		@Override public void encode(RegistryFriendlyByteBuf buf, Ingredient ingredient) {
			ByteBuf b = buf;
			b.writeInt(ingredient.values.size());
			for (Value value : ingredient.values) {
				b.writeBoolean(value.tag() != null);
				String id = value.tag() != null ? value.tag().location().toString() : BuiltInRegistries.ITEM.getKey(value.item()).toString();
				byte[] bytes = id.getBytes(StandardCharsets.UTF_8);
				b.writeInt(bytes.length);
				b.writeBytes(bytes);
			}
		}
	};

}
