// Stand-in for net.minecraft.world.item.ArmorItem (not the real game/loader): armor of one type with its defense and toughness modifiers.
package net.minecraft.world.item;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.component.ItemAttributeModifiers;

public class ArmorItem extends Item {
	private final Type type;
	private final int defense;
	private final float toughness;
	private final float knockbackResistance;

	/**
	 * The game builds armor from an armor material holder that supplies defense, toughness and
	 * knockback resistance; this stub takes the three values directly.
	 */
	public ArmorItem(Type type, int defense, float toughness, float knockbackResistance, Properties properties) {
		super(properties);
		this.type = type;
		this.defense = defense;
		this.toughness = toughness;
		this.knockbackResistance = knockbackResistance;
	}

	public Type getType() { return type; }
	public int getDefense() { return defense; }
	public float getToughness() { return toughness; }

	@Override protected ItemAttributeModifiers defaultModifiers() {
		EquipmentSlotGroup group = EquipmentSlotGroup.bySlot(type.slot);
		ResourceLocation id = ResourceLocation.withDefaultNamespace("armor." + type.name);
		ItemAttributeModifiers.Builder builder = ItemAttributeModifiers.builder()
				.add(Attributes.ARMOR, new AttributeModifier(id, defense, AttributeModifier.Operation.ADD_VALUE), group)
				.add(Attributes.ARMOR_TOUGHNESS, new AttributeModifier(id, toughness, AttributeModifier.Operation.ADD_VALUE), group);
		if (knockbackResistance > 0) {
			builder.add(Attributes.KNOCKBACK_RESISTANCE, new AttributeModifier(id, knockbackResistance, AttributeModifier.Operation.ADD_VALUE), group);
		}
		return builder.build();
	}

	public enum Type {
		HELMET(EquipmentSlot.HEAD, 11, "helmet"),
		CHESTPLATE(EquipmentSlot.CHEST, 16, "chestplate"),
		LEGGINGS(EquipmentSlot.LEGS, 15, "leggings"),
		BOOTS(EquipmentSlot.FEET, 13, "boots"),
		BODY(EquipmentSlot.BODY, 16, "body");

		private final EquipmentSlot slot;
		private final int durability;
		private final String name;

		Type(EquipmentSlot slot, int durability, String name) {
			this.slot = slot;
			this.durability = durability;
			this.name = name;
		}

		public int getDurability(int multiplier) { return durability * multiplier; }
	}
}
