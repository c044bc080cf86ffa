// Stand-in for the game's ContainerObjectSelectionList (not the real game): a scrolling list of rows that hold widgets.
package net.minecraft.client.gui.components;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.layouts.HeaderAndFooterLayout;
import net.minecraft.client.gui.narration.NarratableEntry;
import net.minecraft.network.chat.CommonComponents;

public abstract class ContainerObjectSelectionList<E extends ContainerObjectSelectionList.Entry<E>> extends AbstractWidget {
	protected final int itemHeight;
	private final List<E> entries = new ArrayList<>();
	private double scrollAmount;
	@Nullable private E hovered;

	public ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
		super(0, y, width, height, CommonComponents.EMPTY);
		this.itemHeight = itemHeight;
	}

	public List<E> children() { return entries; }

	protected int addEntry(E entry) {
		entries.add(entry);
		return entries.size() - 1;
	}

	public int getRowWidth() { return 220; }

	public int getRowLeft() { return getX() + width / 2 - getRowWidth() / 2 + 2; }

	protected int getRowTop(int index) { return getY() + 4 - (int) scrollAmount + index * itemHeight; }

	public double getScrollAmount() { return scrollAmount; }

	public void setScrollAmount(double scroll) {
		int maxScroll = Math.max(0, entries.size() * itemHeight + 8 - height);
		scrollAmount = Math.max(0, Math.min(scroll, maxScroll));
	}

	public void updateSize(int width, HeaderAndFooterLayout layout) {
		setSize(width, layout.getContentHeight());
		setPosition(0, layout.getHeaderHeight());
		setScrollAmount(scrollAmount);
	}

	@Nullable
	protected E getHovered() { return hovered; }

	@Nullable
	private E getEntryAtPosition(double mouseX, double mouseY) {
		int left = getRowLeft() - 2;
		if (!isMouseOver(mouseX, mouseY) || mouseX < left || mouseX > left + getRowWidth()) return null;
		int row = (int) Math.floor((mouseY - getY() - 4 + scrollAmount) / itemHeight);
		return row >= 0 && row < entries.size() ? entries.get(row) : null;
	}

	/**
	 * Only the entries are drawn here; the game's list also draws its background and scroll bar
	 * and clips the rows to its bounds.
	 */
	@Override
	public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		hovered = getEntryAtPosition(mouseX, mouseY);
		for (int i = 0; i < entries.size(); i++) {
			int top = getRowTop(i);
			if (top + itemHeight - 4 >= getY() && top <= getBottom()) {
				E entry = entries.get(i);
				entry.render(graphics, i, top, getRowLeft(), getRowWidth(), itemHeight - 4, mouseX, mouseY, entry == hovered, partialTick);
			}
		}
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		E entry = getEntryAtPosition(mouseX, mouseY);
		return entry != null && entry.mouseClicked(mouseX, mouseY, button);
	}

	@Override
	public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
		setScrollAmount(scrollAmount - scrollY * itemHeight / 2.0);
		return true;
	}

	// Host helper: the first widget of the row whose own drawn text (not its widgets' messages) holds the label.
	@Nullable
	public AbstractWidget findRowWidget(String label) {
		for (int i = 0; i < entries.size(); i++) {
			E entry = entries.get(i);
			GuiGraphics scratch = new GuiGraphics();
			entry.render(scratch, i, getRowTop(i), getRowLeft(), getRowWidth(), itemHeight - 4, -1, -1, false, 0f);
			List<String> texts = new ArrayList<>(scratch.drawnText());
			for (GuiEventListener child : entry.children()) {
				if (child instanceof AbstractWidget widget) {
					texts.remove(widget.getMessage().getString());
					if (texts.stream().anyMatch(text -> text.contains(label))) return widget;
				}
			}
		}
		return null;
	}

	public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
		public abstract void render(GuiGraphics graphics, int index, int top, int left, int width, int height,
									int mouseX, int mouseY, boolean hovering, float partialTick);

		public abstract List<? extends GuiEventListener> children();

		public abstract List<? extends NarratableEntry> narratables();

		@Override
		public boolean mouseClicked(double mouseX, double mouseY, int button) {
			// The first child that takes the click ends the loop, but unlike the game's container
			// entry, no focus or dragging state is set.
			for (GuiEventListener child : children()) {
				if (child.mouseClicked(mouseX, mouseY, button)) return true;
			}
			return false;
		}
	}
}
