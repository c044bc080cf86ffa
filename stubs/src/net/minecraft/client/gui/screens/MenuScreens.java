// Stand-in for the game's MenuScreens (not the real game): menu type to screen factories, filled by RegisterMenuScreensEvent; opens a menu's screen.
package net.minecraft.client.gui.screens;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;

public class MenuScreens {
	private static final Map<MenuType<?>, ScreenConstructor<?, ?>> SCREENS = new HashMap<>();

	public static synchronized void init() {
		if (!SCREENS.isEmpty()) return;
		RegisterMenuScreensEvent event = new RegisterMenuScreensEvent(SCREENS);
		for (ModContainer mod : ModList.get().getMods()) mod.getEventBus().post(event);
	}

	@SuppressWarnings("unchecked")
	public static <T extends AbstractContainerMenu> boolean open(MenuType<T> type, T menu, Minecraft minecraft, Inventory inventory, Component title) {
		ScreenConstructor<T, ?> constructor = (ScreenConstructor<T, ?>) SCREENS.get(type);
		// A menu type with no registered screen makes this return false and open nothing, whereas
		// the game's MenuScreens logs a warning in that case.
		if (constructor == null) return false;
		minecraft.setScreen(constructor.create(menu, inventory, title));
		return true;
	}

	public interface ScreenConstructor<T extends AbstractContainerMenu, U extends Screen> {
		U create(T menu, Inventory inventory, Component title);
	}
}
