// Stand-in for net.minecraft.core.component.DataComponents (not the real game/loader): the vanilla item component types the mod and host use.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import java.util.function.UnaryOperator;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.component.CustomData;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.item.component.ItemEnchantments;
import net.minecraft.world.item.component.Unbreakable;

public final class DataComponents {
	private DataComponents() {}

	/**
	 * This encodes only the plain string, as {"text": ...}, so styles are lost, whereas the game's
	 * name codec keeps full text components.
	 */
	private static final Codec<Component> TEXT_CODEC = Codec.STRING.fieldOf("text")
			.xmap(text -> (Component) Component.literal(text), Component::getString).codec();

	/**
	 * Any int decodes here, whereas the game limits stack size to 1-99, max damage to positive
	 * values and damage to non-negative values.
	 */
	public static final DataComponentType<Integer> MAX_STACK_SIZE = register("max_stack_size", b -> b.persistent(Codec.INT));
	public static final DataComponentType<Integer> MAX_DAMAGE = register("max_damage", b -> b.persistent(Codec.INT));
	public static final DataComponentType<Integer> DAMAGE = register("damage", b -> b.persistent(Codec.INT));
	public static final DataComponentType<Unbreakable> UNBREAKABLE = register("unbreakable", b -> b.persistent(Unbreakable.CODEC));
	public static final DataComponentType<Component> CUSTOM_NAME = register("custom_name", b -> b.persistent(TEXT_CODEC));
	public static final DataComponentType<Component> ITEM_NAME = register("item_name", b -> b.persistent(TEXT_CODEC));
	public static final DataComponentType<ItemEnchantments> ENCHANTMENTS = register("enchantments", b -> b.persistent(ItemEnchantments.CODEC));
	public static final DataComponentType<ItemAttributeModifiers> ATTRIBUTE_MODIFIERS = register("attribute_modifiers", b -> b.persistent(ItemAttributeModifiers.CODEC));
	public static final DataComponentType<FoodProperties> FOOD = register("food", b -> b.persistent(FoodProperties.CODEC));
	public static final DataComponentType<PotionContents> POTION_CONTENTS = register("potion_contents", b -> b.persistent(PotionContents.CODEC));
	public static final DataComponentType<CustomData> BLOCK_ENTITY_DATA = register("block_entity_data", b -> b.persistent(CustomData.CODEC.validate(data ->
			data.copyTag().contains("id", Tag.TAG_STRING) ? DataResult.success(data) : DataResult.error(() -> "Missing id for entity in: " + data.copyTag()))));

	private static <T> DataComponentType<T> register(String name, UnaryOperator<DataComponentType.Builder<T>> builder) {
		return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, ResourceLocation.withDefaultNamespace(name),
				builder.apply(DataComponentType.builder()).build());
	}
}
