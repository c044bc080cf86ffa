/*
 * Client screen for the wolf inventory menu, registered on the mod bus on the client only. The
 * registration binds the WOLF_INVENTORY menu type to this constructor, so every opened menu of
 * that type gets this screen. It draws a grey panel, a darker square behind each of the menu's
 * slots, then the slot contents and tooltips.
 */
package com.almedor.hardcoreplus.client.screen;

import com.almedor.hardcoreplus.pet.ModMenus;
import com.almedor.hardcoreplus.pet.WolfInventoryMenu;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

/** The wolf inventory screen, drawn with plain fills instead of a texture. */
@EventBusSubscriber(modid = "hixxys_hardcore_plus", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class WolfInventoryScreen extends AbstractContainerScreen<WolfInventoryMenu> {

    public WolfInventoryScreen(WolfInventoryMenu menu, Inventory playerInventory, Component title) {
        super(menu, playerInventory, title);
        // One row of slots above the player's inventory, as a hopper.
        imageHeight = 133;
        // 133 - 94 = 39, so the player inventory label sits just above the player's rows, which
        // the menu places from y 51.
        inventoryLabelY = imageHeight - 94;
    }

    @SubscribeEvent
    public static void onRegisterScreens(RegisterMenuScreensEvent event) {
        event.register(ModMenus.WOLF_INVENTORY.get(), WolfInventoryScreen::new);
    }

    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
        super.render(graphics, mouseX, mouseY, partialTick);
        // Drawn after super.render so the tooltip lies over the slots and items.
        renderTooltip(graphics, mouseX, mouseY);
    }

    @Override
    protected void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY) {
        graphics.fill(leftPos, topPos, leftPos + imageWidth, topPos + imageHeight, 0xFFC6C6C6);
        for (Slot slot : menu.slots) {
            // Items are 16 pixels wide; reaching from one pixel before to 17 after gives an
            // 18-pixel square, matching the menu's 18-pixel slot spacing, so neighbouring squares
            // touch (slot x 53 fills 52 to 70).
            graphics.fill(leftPos + slot.x - 1, topPos + slot.y - 1,
                    leftPos + slot.x + 17, topPos + slot.y + 17, 0xFF8B8B8B);
        }
    }
}
