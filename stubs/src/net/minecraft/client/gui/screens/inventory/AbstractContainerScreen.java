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

public abstract class AbstractContainerScreen<T extends AbstractContainerMenu> extends Screen {
	protected int imageWidth = 176;
	protected int imageHeight = 166;
	protected int inventoryLabelY = imageHeight - 94;
	protected final T menu;
	protected final Component playerInventoryTitle;
	@Nullable protected Slot hoveredSlot;
	protected int leftPos;
	protected int topPos;

	public AbstractContainerScreen(T menu, Inventory playerInventory, Component title) {
		super(title);
		this.menu = menu;
		this.playerInventoryTitle = playerInventory.getDisplayName();
	}

	@Override
	protected void init() {
		leftPos = (width - imageWidth) / 2;
		topPos = (height - imageHeight) / 2;
	}

	public T getMenu() { return menu; }

	protected abstract void renderBg(GuiGraphics graphics, float partialTick, int mouseX, int mouseY);

	@Override
	public void render(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		renderBg(graphics, partialTick, mouseX, mouseY);
		super.render(graphics, mouseX, mouseY, partialTick);
		hoveredSlot = findSlot(mouseX, mouseY);
		for (Slot slot : menu.slots) {
			// Items are drawn with no slot highlight or stack-count decorations, unlike the game's
			// screen.
			if (slot.hasItem()) graphics.renderItem(slot.getItem(), leftPos + slot.x, topPos + slot.y);
		}
		graphics.drawString(font, title, leftPos + 8, topPos + 6, 0x404040, false);
		graphics.drawString(font, playerInventoryTitle, leftPos + 8, topPos + inventoryLabelY, 0x404040, false);
	}

	protected void renderTooltip(GuiGraphics graphics, int x, int y) {
		if (menu.getCarried().isEmpty() && hoveredSlot != null && hoveredSlot.hasItem()) {
			graphics.renderComponentTooltip(font, getTooltipFromItem(minecraft, hoveredSlot.getItem()), x, y);
		}
	}

	@Nullable
	private Slot findSlot(double mouseX, double mouseY) {
		for (Slot slot : menu.slots) {
			double x = mouseX - leftPos - slot.x;
			double y = mouseY - topPos - slot.y;
			if (x >= -1 && x < 17 && y >= -1 && y < 17) return slot;
		}
		return null;
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		if (super.mouseClicked(mouseX, mouseY, button)) return true;
		Slot slot = findSlot(mouseX, mouseY);
		// Every slot click is sent as PICKUP with the raw button, while the game's screen also
		// sends QUICK_MOVE for shift-clicks and handles clicks outside the window and
		// drag-splitting.
		if (slot != null) clickSlot(slot.index, button, ClickType.PICKUP);
		return slot != null;
	}

	public void clickSlot(int slotIndex, int button, ClickType type) {
		minecraft.handleInventoryMouseClick(menu.containerId, slotIndex, button, type);
	}

	@Override
	public void removed() {
		if (minecraft != null) minecraft.closeContainer(menu);
	}
}
