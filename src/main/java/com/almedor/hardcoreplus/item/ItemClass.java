/*
 * Classifies an item stack into an equipping class by testing its vanilla item type, then maps
 * that class to the equipment slot group where its attribute modifiers take effect. slotGroupFor
 * calls resolve and, for armor, armorSlotGroup, which picks the slot from the armor piece type.
 * CODEC reads and writes a class by its lower-case name in data-pack JSON.
 */
package com.almedor.hardcoreplus.item;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.AxeItem;
import net.minecraft.world.item.ElytraItem;
import net.minecraft.world.item.HoeItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.MaceItem;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.item.ProjectileWeaponItem;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.ShovelItem;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.item.TridentItem;

/**
 * Logical equipping class of an item, used to attach natural stat modifiers to the correct gear
 * slots via the {@link EquipmentSlotGroup} each maps to.
 */
public enum ItemClass implements StringRepresentable {
    WEAPON("weapon"),
    TOOL("tool"),
    ARMOR("armor"),
    SHIELD("shield"),
    ELYTRA("elytra"),
    RANGED("ranged"),
    TOTEM("totem"),
    OTHER("other");

    /**
     * Encodes and decodes by getSerializedName, so data files write e.g. "weapon" rather than the
     * constant name WEAPON.
     */
    public static final StringRepresentable.EnumCodec<ItemClass> CODEC = StringRepresentable.fromEnum(ItemClass::values);

    private final String name;

    ItemClass(String name) {
        this.name = name;
    }

    @Override
    public String getSerializedName() {
        return name;
    }

    /**
     * The equipment slot group an attribute modifier on this stack should attach to.
     */
    public static EquipmentSlotGroup slotGroupFor(ItemStack stack) {
        return switch (resolve(stack)) {
            case WEAPON, TOOL, RANGED -> EquipmentSlotGroup.MAINHAND;
            // Armor needs the stack again because its slot depends on which piece it is, not on
            // the class alone.
            case ARMOR -> armorSlotGroup(stack);
            case SHIELD, TOTEM -> EquipmentSlotGroup.OFFHAND;
            case ELYTRA -> EquipmentSlotGroup.CHEST;
            case OTHER -> EquipmentSlotGroup.ANY;
        };
    }

    private static EquipmentSlotGroup armorSlotGroup(ItemStack stack) {
        if (stack.getItem() instanceof ArmorItem armor) {
            return switch (armor.getType()) {
                case HELMET -> EquipmentSlotGroup.HEAD;
                case CHESTPLATE -> EquipmentSlotGroup.CHEST;
                case LEGGINGS -> EquipmentSlotGroup.LEGS;
                case BOOTS -> EquipmentSlotGroup.FEET;
                case BODY -> EquipmentSlotGroup.BODY;
            };
        }
        // Reached when the item is not an ArmorItem; the modifier then applies in any slot.
        return EquipmentSlotGroup.ANY;
    }

    /**
     * Resolve the {@link ItemClass} of a stack purely from its vanilla item type. Specific item
     * families are checked before the generic {@link ProjectileWeaponItem}.
     */
    public static ItemClass resolve(ItemStack stack) {
        Item item = stack.getItem();
        // Checks run top to bottom and the first match wins, so an item matched here never reaches
        // the ArmorItem or ProjectileWeaponItem tests below.
        if (item instanceof SwordItem || item instanceof AxeItem
                || item instanceof TridentItem
                || item instanceof MaceItem) {
            return WEAPON;
        } else if (item instanceof PickaxeItem
                || item instanceof ShovelItem
                || item instanceof HoeItem) {
            return TOOL;
        } else if (item instanceof ElytraItem) {
            return ELYTRA;
        } else if (item instanceof ShieldItem) {
            return SHIELD;
        } else if (item == Items.TOTEM_OF_UNDYING) {
            return TOTEM;
        } else if (item instanceof ArmorItem) {
            return ARMOR;
        } else if (item instanceof ProjectileWeaponItem) {
            return RANGED;
        }
        // Anything unmatched falls to OTHER, which slotGroupFor maps to any slot.
        return OTHER;
    }
}
