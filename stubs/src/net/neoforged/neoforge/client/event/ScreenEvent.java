// Stand-in for NeoForge's ScreenEvent (not the real loader): Init (Pre/Post) fired from Screen.init, Render (Pre/Post) around a screen's render.
package net.neoforged.neoforge.client.event;

import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import javax.annotation.Nullable;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class ScreenEvent extends Event {
	private final Screen screen;

	protected ScreenEvent(Screen screen) { this.screen = screen; }

	public Screen getScreen() { return screen; }

	public abstract static class Init extends ScreenEvent {
		private final List<GuiEventListener> listenerList;
		private final Consumer<GuiEventListener> add;
		private final Consumer<GuiEventListener> remove;

		protected Init(Screen screen, List<GuiEventListener> listenerList, Consumer<GuiEventListener> add, Consumer<GuiEventListener> remove) {
			super(screen);
			this.listenerList = Collections.unmodifiableList(listenerList);
			this.add = add;
			this.remove = remove;
		}

		public List<GuiEventListener> getListenersList() { return listenerList; }

		public void addListener(GuiEventListener listener) { add.accept(listener); }

		public void removeListener(GuiEventListener listener) { remove.accept(listener); }

		public static class Pre extends Init implements ICancellableEvent {
			public Pre(Screen screen, List<GuiEventListener> list, Consumer<GuiEventListener> add, Consumer<GuiEventListener> remove) { super(screen, list, add, remove); }
		}

		public static class Post extends Init {
			public Post(Screen screen, List<GuiEventListener> list, Consumer<GuiEventListener> add, Consumer<GuiEventListener> remove) { super(screen, list, add, remove); }
		}
	}

	public abstract static class Render extends ScreenEvent {
		private final GuiGraphics guiGraphics;
		private final int mouseX;
		private final int mouseY;
		private final float partialTick;

		protected Render(Screen screen, GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
			super(screen);
			this.guiGraphics = guiGraphics;
			this.mouseX = mouseX;
			this.mouseY = mouseY;
			this.partialTick = partialTick;
		}

		public GuiGraphics getGuiGraphics() { return guiGraphics; }
		public int getMouseX() { return mouseX; }
		public int getMouseY() { return mouseY; }
		public float getPartialTick() { return partialTick; }

		public static class Pre extends Render implements ICancellableEvent {
			public Pre(Screen screen, GuiGraphics g, int mouseX, int mouseY, float partialTick) { super(screen, g, mouseX, mouseY, partialTick); }
		}

		public static class Post extends Render {
			public Post(Screen screen, GuiGraphics g, int mouseX, int mouseY, float partialTick) { super(screen, g, mouseX, mouseY, partialTick); }
		}
	}

	public static class Opening extends ScreenEvent implements ICancellableEvent {
		@Nullable private final Screen currentScreen;
		private Screen newScreen;

		public Opening(@Nullable Screen currentScreen, Screen screen) { super(screen); this.currentScreen = currentScreen; this.newScreen = screen; }

		@Nullable public Screen getCurrentScreen() { return currentScreen; }

		public Screen getNewScreen() { return newScreen; }
		public void setNewScreen(Screen newScreen) { this.newScreen = newScreen; }
	}

	public static class Closing extends ScreenEvent {
		public Closing(Screen screen) { super(screen); }
	}
}
