/*
 * Builds item stacks that carry Hardcore Plus data in an integrated world and checks the extra
 * tooltip lines at fixed positions of Screen.getTooltipFromItem's output. The data covered is a
 * rolled rarity, a shield tier, a food quality, a wolf stored in a goat horn and a smithing
 * upgrade. Rarity goes on through the debug command on the held item, and the horn is filled by
 * using it on a tamed wolf. Shield tier, food quality and upgrade are set directly with
 * ShieldTierService or data components.
 */
package com.almedor.hardcoreplus.client;

import static org.junit.jupiter.api.Assertions.*;

import com.almedor.hardcoreplus.HardcorePlus;
import com.almedor.hardcoreplus.TestWorld;
import com.almedor.hardcoreplus.data.ModDataComponents;
import com.almedor.hardcoreplus.food.FoodQualityData;
import com.almedor.hardcoreplus.shield.ShieldTierRegistry;
import com.almedor.hardcoreplus.shield.ShieldTierService;
import com.almedor.hardcoreplus.upgrade.UpgradeData;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** J13: ItemTooltipEvent adds the rarity, shield, food, horn and upgrade lines to the stacks that carry them. */
class ItemTooltipTest {
    private final Minecraft mc = Minecraft.start();

    /**
     * Entry 0 is the item name, so the checks index the lines after it.
     */
    private List<String> tooltip(ItemStack stack) {
        return Screen.getTooltipFromItem(mc, stack).stream().map(Component::getString).toList();
    }

    /** Puts the item in the owner's hand and runs the command on it; returns the held stack. */
    private ItemStack held(ServerPlayer owner, ItemStack stack, String command) {
        owner.setItemInHand(InteractionHand.MAIN_HAND, stack);
        TestWorld.run(owner, command);
        return owner.getMainHandItem();
    }

    @Test
    void tooltipsShowTheLinesTheirStacksCarry() {
        ServerPlayer owner = mc.startIntegratedWorld(true, false, "Owner");
        List<String> sword = tooltip(held(owner, new ItemStack(Items.DIAMOND_SWORD), "/hardcoreplus debug itemrarity rare"));
        // A rare sword shows the rarity header, a "Natural:" heading at index 3, and then a stat
        // line starting with "+".
        assertEquals(List.of("Hardcore Plus: Rare", "Natural:"), sword.subList(2, 4));
        assertTrue(sword.get(4).startsWith("+"), sword.toString());

        ItemStack shield = new ItemStack(Items.SHIELD);
        // orElseThrow fails the test at once if the diamond tier is not registered.
        ShieldTierService.applyTier(shield, ShieldTierRegistry.get(HardcorePlus.modId("diamond")).orElseThrow());
        assertEquals(List.of("Diamond Shield Tier", "Passive Block: 15%", "Block Damage: 2.5"), tooltip(shield).subList(1, 4));

        ItemStack beef = new ItemStack(Items.COOKED_BEEF);
        beef.set(ModDataComponents.FOOD_QUALITY.get(), FoodQualityData.of(HardcorePlus.modId("rare")));
        assertEquals("Rare quality", tooltip(beef).get(1));

        Wolf wolf = TestWorld.tamedWolf(owner);
        wolf.setCustomName(Component.literal("Rex"));
        owner.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(Items.GOAT_HORN));
        // Using the horn on the named tamed wolf stores it, and the tooltip names the stored pet.
        owner.interactOn(wolf, InteractionHand.MAIN_HAND);
        assertEquals("Contains: Rex (stored - use to summon)", tooltip(owner.getMainHandItem()).get(1));

        // After a common roll the upgrade lines start at index 1, so common adds no line ahead of
        // them.
        ItemStack axe = held(owner, new ItemStack(Items.IRON_AXE), "/hardcoreplus debug itemrarity common");
        axe.set(ModDataComponents.UPGRADE_DATA.get(), UpgradeData.EMPTY.with(HardcorePlus.modId("power")));
        assertEquals(List.of("Smithing Upgrades:", "Redstone - Power"), tooltip(axe).subList(1, 3));
    }
}
