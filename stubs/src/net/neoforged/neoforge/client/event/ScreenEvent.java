// Stand-in for NeoForge's ScreenEvent (not the real loader): Init.Post fired after a screen builds its widgets, Render.Pre before a screen renders.
package net.neoforged.neoforge.client.event;

import java.util.function.Consumer;

import net.minecraft.client.gui.components.events.GuiEventListener;
import net.minecraft.client.gui.screens.Screen;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class ScreenEvent extends Event {
	private final Screen screen;

	protected ScreenEvent(Screen screen) { this.screen = screen; }

	public Screen getScreen() { return screen; }

	public abstract static class Init extends ScreenEvent {
		private final Consumer<GuiEventListener> add;

		protected Init(Screen screen, Consumer<GuiEventListener> add) {
			super(screen);
			this.add = add;
		}

		public void addListener(GuiEventListener listener) { add.accept(listener); }

		public static class Post extends Init {
			public Post(Screen screen, Consumer<GuiEventListener> add) { super(screen, add); }
		}
	}

	public abstract static class Render extends ScreenEvent {
		protected Render(Screen screen) {
			super(screen);
		}

		/**
		 * Render.Pre carries only the screen, without the graphics context, mouse position and
		 * partial tick that NeoForge's event gives.
		 */
		public static class Pre extends Render implements ICancellableEvent {
			public Pre(Screen screen) { super(screen); }
		}
	}
}
