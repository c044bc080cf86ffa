package com.almedor.hardcoreplus.pet;

import com.almedor.hardcoreplus.data.ModAttachments;

import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.damagesource.CombatRules;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * Armor pieces carried in a tamed wolf's inventory protect it: their defense and toughness reduce
 * the damage it takes, by the game's armor rule.
 */
public final class BeastArmorHandler {
    private BeastArmorHandler() {}

    public static void register() {
        NeoForge.EVENT_BUS.register(BeastArmorHandler.class);
    }

    @SubscribeEvent
    public static void onDamage(LivingDamageEvent.Pre event) {
        // Untamed wolves and every other entity take damage as usual.
        if (!(event.getEntity() instanceof Wolf wolf) || !wolf.isTame()) return;
        // As with worn armor, damage that bypasses armor is not reduced.
        if (event.getSource().is(DamageTypeTags.BYPASSES_ARMOR)) return;
        ItemStackHandler inventory = wolf.getExistingDataOrNull(ModAttachments.WOLF_INVENTORY.get());
        // A wolf whose inventory was never created has no armor to count.
        if (inventory == null) return;

        float defense = 0;
        float toughness = 0;
        for (int i = 0; i < inventory.getSlots(); i++) {
            ItemStack stack = inventory.getStackInSlot(i);
            // Any ArmorItem in any slot counts, whatever its equipment slot, and several pieces
            // add up.
            if (stack.getItem() instanceof ArmorItem armor) {
                defense += armor.getDefense();
                toughness += armor.getToughness();
            }
        }
        // With no defense or toughness at all, the damage is left as it is.
        if (defense <= 0 && toughness <= 0) return;
        // This reduces the damage as already changed by earlier handlers, not the original amount.
        event.setNewDamage(CombatRules.getDamageAfterAbsorb(
                wolf, event.getNewDamage(), event.getSource(), defense, toughness));
    }
}
