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
	protected final Minecraft minecraft;
	protected final int itemHeight;
	private final List<E> entries = new ArrayList<>();
	private double scrollAmount;
	@Nullable private E hovered;

	public ContainerObjectSelectionList(Minecraft minecraft, int width, int height, int y, int itemHeight) {
		super(0, y, width, height, CommonComponents.EMPTY);
		this.minecraft = minecraft;
		this.itemHeight = itemHeight;
	}

	public List<E> children() { return entries; }

	protected int addEntry(E entry) {
		entries.add(entry);
		return entries.size() - 1;
	}

	protected void clearEntries() { entries.clear(); scrollAmount = 0; }

	public int getItemCount() { return entries.size(); }

	public int getRowWidth() { return 220; }

	public int getRowLeft() { return getX() + width / 2 - getRowWidth() / 2 + 2; }

	public int getRowRight() { return getRowLeft() + getRowWidth(); }

	protected int getRowTop(int index) { return getY() + 4 - (int) scrollAmount + index * itemHeight; }

	protected int getMaxPosition() { return entries.size() * itemHeight + 4; }

	public int getMaxScroll() { return Math.max(0, getMaxPosition() - (height - 4)); }

	public double getScrollAmount() { return scrollAmount; }

	public void setScrollAmount(double scroll) { scrollAmount = Math.max(0, Math.min(scroll, getMaxScroll())); }

	public void updateSize(int width, HeaderAndFooterLayout layout) {
		updateSizeAndPosition(width, layout.getContentHeight(), layout.getHeaderHeight());
	}

	public void updateSizeAndPosition(int width, int height, int y) {
		setSize(width, height);
		setPosition(0, y);
		setScrollAmount(scrollAmount);
	}

	@Nullable
	protected E getHovered() { return hovered; }

	@Nullable
	protected E getEntryAtPosition(double mouseX, double mouseY) {
		int left = getRowLeft() - 2;
		if (mouseX < left || mouseX > left + getRowWidth() || mouseY < getY() || mouseY >= getBottom()) return null;
		int row = (int) Math.floor((mouseY - getY() - 4 + scrollAmount) / itemHeight);
		return row >= 0 && row < entries.size() ? entries.get(row) : null;
	}

	@Override
	public void renderWidget(GuiGraphics graphics, int mouseX, int mouseY, float partialTick) {
		hovered = isMouseOver(mouseX, mouseY) ? getEntryAtPosition(mouseX, mouseY) : null;
		int left = getRowLeft();
		int rowWidth = getRowWidth();
		for (int i = 0; i < entries.size(); i++) {
			int top = getRowTop(i);
			if (top + itemHeight - 4 >= getY() && top <= getBottom()) {
				E entry = entries.get(i);
				entry.render(graphics, i, top, left, rowWidth, itemHeight - 4, mouseX, mouseY, entry == hovered, partialTick);
			}
		}
	}

	@Override
	public boolean isMouseOver(double mouseX, double mouseY) {
		return mouseY >= getY() && mouseY < getBottom() && mouseX >= getX() && mouseX < getRight();
	}

	@Override
	public boolean mouseClicked(double mouseX, double mouseY, int button) {
		if (!isMouseOver(mouseX, mouseY)) return false;
		E entry = getEntryAtPosition(mouseX, mouseY);
		return entry != null && entry.mouseClicked(mouseX, mouseY, button);
	}

	@Override
	public boolean mouseScrolled(double mouseX, double mouseY, double scrollX, double scrollY) {
		setScrollAmount(scrollAmount - scrollY * itemHeight / 2.0);
		return true;
	}

	public record Row(String text, List<AbstractWidget> widgets) { }

	public List<Row> describeRows() {
		List<Row> rows = new ArrayList<>();
		for (int i = 0; i < entries.size(); i++) {
			E entry = entries.get(i);
			GuiGraphics scratch = new GuiGraphics(width, height);
			entry.render(scratch, i, getRowTop(i), getRowLeft(), getRowWidth(), itemHeight - 4, -1, -1, false, 0f);
			List<AbstractWidget> widgets = new ArrayList<>();
			for (GuiEventListener child : entry.children()) if (child instanceof AbstractWidget w) widgets.add(w);
			List<String> texts = new ArrayList<>(scratch.drawnText());
			for (AbstractWidget w : widgets) texts.remove(w.getMessage().getString());
			rows.add(new Row(String.join(" ", texts), widgets));
		}
		return rows;
	}

	public abstract static class Entry<E extends Entry<E>> implements GuiEventListener {
		private boolean focused;

		public abstract void render(GuiGraphics graphics, int index, int top, int left, int width, int height,
									int mouseX, int mouseY, boolean hovering, float partialTick);

		public abstract List<? extends GuiEventListener> children();

		public abstract List<? extends NarratableEntry> narratables();

		@Override
		public boolean mouseClicked(double mouseX, double mouseY, int button) {
			for (GuiEventListener child : children()) {
				if (child.mouseClicked(mouseX, mouseY, button)) return true;
			}
			return false;
		}

		@Override
		public boolean isMouseOver(double mouseX, double mouseY) { return false; }

		@Override public void setFocused(boolean focused) { this.focused = focused; }
		@Override public boolean isFocused() { return focused; }
	}
}
