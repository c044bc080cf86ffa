// Stand-in for the game's AbstractContainerScreen (not the real game): shows a menu's slots and labels; slot clicks go to the host's inventory click path.
package net.minecraft.client.gui.screens.inventory;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen implements MenuAccess<T> {
	protected int imageWidth = 176;
	protected int imageHeight = 166;
	protected int titleLabelX;
	protected int titleLabelY;
	protected int inventoryLabelX;
	protected int inventoryLabelY;
	protected final T menu;
	protected final Component playerInventoryTitle;
	@Nullable protected Slot hoveredSlot;
	protected int leftPos;
	protected int topPos;

	public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
		super(title);
		this.menu = menu;
		this.playerInventoryTitle = playerInventory.getDisplayName();
		this.titleLabelX = 8;
		this.titleLabelY = 6;
		this.inventoryLabelX = 8;
		this.inventoryLabelY = imageHeight - 94;
	}

	@Override
	protected void init() {
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
	}

	@Override
	public T getMenu() { return menu; }

	public int getGuiLeft() { return leftPos; }
	public int getGuiTop() { return topPos; }
	public int getXSize() { return imageWidth; }
	public int getYSize() { return imageHeight; }

	protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

	@Override
	public void renderBackground(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		super.renderBackground(graphics, mouseX, mouseY, partialTick);
		renderBg(graphics, partialTick, mouseX, mouseY);
	}

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		super.render(graphics, mouseX, mouseY, partialTick);
		hoveredSlot = null;
		for (Slot slot : menu.slots) {
			if (!slot.isActive()) continue;
			ItemStack stack = slot.getItem();
			if (!stack.isEmpty()) {
				graphics.renderItem(stack, leftPos + slot.x, topPos + slot.y);
				graphics.renderItemDecorations(font, stack, leftPos + slot.x, topPos + slot.y);
			}
			if (isHovering(slot.x, slot.y, 16, 16, mouseX, mouseY)) hoveredSlot = slot;
		}
		renderLabels(graphics, mouseX, mouseY);
	}

	protected void renderLabels(GuiGraphics graphics, int mouseX, int mouseY) {
		graphics.drawString(font, title, leftPos + titleLabelX, topPos + titleLabelY, 0x404040, false);
		graphics.drawString(font, playerInventoryTitle, leftPos + inventoryLabelX, topPos + inventoryLabelY, 0x404040, false);
	}

	protected void renderTooltip(GuiGraphics graphics, int x, int y) {
		if (menu.getCarried().isEmpty() && hoveredSlot != null && hoveredSlot.hasItem()) {
			graphics.renderComponentTooltip(font, getTooltipFromItem(minecraft, hoveredSlot.getItem()), x, y);
		}
	}

	protected boolean isHovering(int x, int y, int width, int height, double mouseX, double mouseY) {
		double mx = mouseX - leftPos;
		double my = mouseY - topPos;
		return mx >= x - 1 && mx < x + width + 1 && my >= y - 1 && my < y + height + 1;
	}

	@Nullable
	private Slot findSlot(double mouseX, double mouseY) {
		for (Slot slot : menu.slots) {
			if (slot.isActive() && isHovering(slot.x, slot.y, 16, 16, mouseX, mouseY)) return slot;
		}
		return null;
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		if (super.mouseClicked(mouseX, mouseY, button)) return true;
		Slot slot = findSlot(mouseX, mouseY);
		if (slot == null) return false;
		slotClicked(slot, slot.index, button, hasShiftDown() ? ClickType.QUICK_MOVE : ClickType.PICKUP);
		return true;
	}

	protected void slotClicked(@Nullable Slot slot, int slotId, int mouseButton, ClickType type) {
		if (slot != null) slotId = slot.index;
		minecraft.handleInventoryMouseClick(menu.containerId, slotId, mouseButton, type);
	}

	public void clickSlot(int slotIndex, int button, ClickType type) {
		slotClicked(menu.getSlot(slotIndex), slotIndex, button, type);
	}

	@Override
	public boolean isPauseScreen() { return false; }

	@Override
	public void removed() {
		if (minecraft != null) minecraft.closeContainer(menu);
	}
}
