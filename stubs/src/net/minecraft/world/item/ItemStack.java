// Stand-in for net.minecraft.world.item.ItemStack (not the real game/loader): an item, a count and its components (item defaults plus this stack's changes).
package net.minecraft.world.item;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.ItemEnchantments;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

public final class ItemStack {
	private static final Codec<Map<DataComponentType<?>, Optional<Object>>> PATCH_CODEC = new Codec<>() {
		@Override
		public <T> DataResult<Pair<Map<DataComponentType<?>, Optional<Object>>, T>> decode(DynamicOps<T> ops, T input) {
			return ops.getMapValues(input).flatMap(entries -> {
				Map<DataComponentType<?>, Optional<Object>> out = new LinkedHashMap<>();
				for (Pair<T, T> entry : (Iterable<Pair<T, T>>) entries::iterator) {
					String key = ops.getStringValue(entry.getFirst()).result().orElse("");
					boolean removed = key.startsWith("!");
					ResourceLocation id = ResourceLocation.tryParse(removed ? key.substring(1) : key);
					DataComponentType<?> type = id == null ? null : BuiltInRegistries.DATA_COMPONENT_TYPE.get(id);
					if (type == null || type.codec() == null) return DataResult.error(() -> "Unknown component type: " + key);
					Optional<?> value = removed ? Optional.empty() : type.codec().parse(ops, entry.getSecond()).result();
					if (!removed && value.isEmpty()) return DataResult.error(() -> "Bad component " + key);
					out.put(type, value.map(v -> (Object) v));
				}
				return DataResult.success(Pair.of(out, input));
			});
		}

		@Override
		public <T> DataResult<T> encode(Map<DataComponentType<?>, Optional<Object>> input, DynamicOps<T> ops, T prefix) {
			List<Pair<T, T>> entries = new ArrayList<>();
			for (Map.Entry<DataComponentType<?>, Optional<Object>> e : input.entrySet()) {
				ResourceLocation id = BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(e.getKey());
				if (e.getKey().codec() == null) continue;
				if (e.getValue().isEmpty()) {
					entries.add(Pair.of(ops.createString("!" + id), ops.createMap(Stream.empty())));
				} else {
					entries.add(Pair.of(ops.createString(id.toString()), encodeValue(e.getKey(), e.getValue().get(), ops)));
				}
			}
			return DataResult.success(ops.createMap(entries.stream()));
		}

		@SuppressWarnings("unchecked")
		private <T, V> T encodeValue(DataComponentType<V> type, Object value, DynamicOps<T> ops) {
			return type.codec().encodeStart(ops, (V) value).getOrThrow();
		}
	};

	/**
	 * The game's codec rejects air as the id and a count outside 1 to 99; this one takes any item
	 * and any count.
	 */
	public static final Codec<ItemStack> CODEC = RecordCodecBuilder.create(inst -> inst.group(
			BuiltInRegistries.ITEM.holderByNameCodec().fieldOf("id").forGetter(ItemStack::getItemHolder),
			Codec.INT.optionalFieldOf("count", 1).forGetter(ItemStack::getCount),
			PATCH_CODEC.optionalFieldOf("components", Map.of()).forGetter(ItemStack::patch)
	).apply(inst, ItemStack::new));

	public static final ItemStack EMPTY = new ItemStack((Void) null);

	private final Item item;
	private int count;
	private final Map<DataComponentType<?>, Object> components;

	private ItemStack(Void unused) {
		this.item = null;
		this.count = 0;
		this.components = new LinkedHashMap<>();
	}

	public ItemStack(ItemLike item) { this(item, 1); }

	public ItemStack(ItemLike item, int count) {
		this.item = item.asItem();
		this.count = count;
		this.components = new LinkedHashMap<>(this.item.components().asMap());
	}

	private ItemStack(Holder<Item> item, int count, Map<DataComponentType<?>, Optional<Object>> patch) {
		this(item.value(), count);
		patch.forEach((type, value) -> {
			if (value.isPresent()) components.put(type, value.get()); else components.remove(type);
		});
	}

	private Map<DataComponentType<?>, Optional<Object>> patch() {
		Map<DataComponentType<?>, Optional<Object>> patch = new LinkedHashMap<>();
		DataComponentMap defaults = getItem().components();
		components.forEach((type, value) -> {
			if (!Objects.equals(defaults.get(type), value)) patch.put(type, Optional.of(value));
		});
		defaults.keySet().forEach(type -> {
			if (!components.containsKey(type)) patch.put(type, Optional.empty());
		});
		return patch;
	}

	public Item getItem() { return isEmpty() ? Items.AIR : item; }
	public Holder<Item> getItemHolder() { return BuiltInRegistries.ITEM.wrapAsHolder(getItem()); }
	public boolean isEmpty() { return this == EMPTY || item == null || item == Items.AIR || count <= 0; }
	public int getCount() { return isEmpty() ? 0 : count; }
	public void setCount(int count) { this.count = count; }
	public void grow(int amount) { setCount(count + amount); }
	public void shrink(int amount) { grow(-amount); }
	public ItemStack split(int amount) {
		int taken = Math.min(amount, getCount());
		ItemStack out = copyWithCount(taken);
		shrink(taken);
		return out;
	}
	public ItemStack copy() {
		if (isEmpty()) return EMPTY;
		ItemStack copy = new ItemStack(item, count);
		copy.components.clear();
		copy.components.putAll(components);
		return copy;
	}
	public ItemStack copyWithCount(int count) {
		ItemStack copy = copy();
		copy.setCount(count);
		return copy;
	}
	public boolean is(Item other) { return getItem() == other; }
	public boolean is(TagKey<Item> tag) { return BuiltInRegistries.ITEM.isTagged(tag, getItem()); }
	public boolean is(Holder<Item> holder) { return getItem() == holder.value(); }
	public int getMaxStackSize() { return getOrDefault(DataComponents.MAX_STACK_SIZE, 1); }

	@SuppressWarnings("unchecked")
	public <T> T get(DataComponentType<? extends T> type) { return (T) components.get(type); }
	public <T> T getOrDefault(DataComponentType<? extends T> type, T fallback) {
		T value = get(type);
		return value != null ? value : fallback;
	}
	public boolean has(DataComponentType<?> type) { return components.containsKey(type); }
	@SuppressWarnings("unchecked")
	public <T> T set(DataComponentType<? super T> type, T value) {
		if (isEmpty()) return null;
		return value == null ? (T) components.remove(type) : (T) components.put(type, value);
	}
	public static boolean isSameItem(ItemStack a, ItemStack b) { return a.is(b.getItem()); }
	public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
		return a.is(b.getItem()) && (a.isEmpty() && b.isEmpty() || a.components.equals(b.components));
	}
	public static boolean matches(ItemStack a, ItemStack b) {
		return a == b || a.getCount() == b.getCount() && isSameItemSameComponents(a, b);
	}

	public int getMaxDamage() { return getOrDefault(DataComponents.MAX_DAMAGE, 0); }
	public int getDamageValue() { return Math.max(0, Math.min(getOrDefault(DataComponents.DAMAGE, 0), getMaxDamage())); }
	public void setDamageValue(int damage) { set(DataComponents.DAMAGE, Math.max(0, Math.min(damage, getMaxDamage()))); }
	public boolean isDamageableItem() { return has(DataComponents.MAX_DAMAGE) && !has(DataComponents.UNBREAKABLE) && has(DataComponents.DAMAGE); }

	/**
	 * Unlike the game, this runs on either side, lets no enchantment such as Unbreaking lower the
	 * damage, and calls no break callback.
	 */
	public void hurtAndBreak(int amount, LivingEntity entity, EquipmentSlot slot) {
		if (!isDamageableItem() || amount <= 0) return;
		if (entity instanceof Player player && player.getAbilities().instabuild) return;
		int damage = getDamageValue() + amount;
		if (damage >= getMaxDamage()) {
			shrink(1);
			setDamageValue(0);
		} else {
			setDamageValue(damage);
		}
	}

	public ItemEnchantments getEnchantments() { return getOrDefault(DataComponents.ENCHANTMENTS, ItemEnchantments.EMPTY); }
	public void enchant(Holder<Enchantment> enchantment, int level) {
		ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(getEnchantments());
		mutable.upgrade(enchantment, level);
		set(DataComponents.ENCHANTMENTS, mutable.toImmutable());
	}

	public Component getHoverName() {
		Component custom = get(DataComponents.CUSTOM_NAME);
		if (custom != null) return custom;
		Component itemName = get(DataComponents.ITEM_NAME);
		if (itemName != null) return itemName;
		return getItem().getName(this);
	}
	public String getDescriptionId() { return getItem().getDescriptionId(this); }

	/**
	 * The game's list also holds lore, enchantments, attribute modifiers and other component lines
	 * and styles the name by rarity; here only the plain hover name goes in before the event is
	 * posted.
	 */
	public List<Component> getTooltipLines(Item.TooltipContext context, Player player, TooltipFlag flag) {
		List<Component> lines = new ArrayList<>();
		lines.add(getHoverName());
		NeoForge.EVENT_BUS.post(new ItemTooltipEvent(this, player, lines, flag, context));
		return lines;
	}

	/**
	 * Both save and parse ignore the registries argument and use plain NBT ops, where the game
	 * encodes through a registry-aware serialization context; the game's save also throws on an
	 * empty stack.
	 */
	public Tag save(HolderLookup.Provider registries) { return CODEC.encodeStart(NbtOps.INSTANCE, this).getOrThrow(); }
	public static Optional<ItemStack> parse(HolderLookup.Provider registries, Tag tag) { return CODEC.parse(NbtOps.INSTANCE, tag).result(); }
	public static ItemStack parseOptional(HolderLookup.Provider registries, CompoundTag tag) {
		return tag.isEmpty() ? EMPTY : parse(registries, tag).orElse(EMPTY);
	}

	@Override public String toString() { return getCount() + " " + getItem(); }
}
