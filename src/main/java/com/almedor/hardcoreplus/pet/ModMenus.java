package com.almedor.hardcoreplus.pet;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.MenuType;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/** The mod's menu types, registered under the mod's namespace. */
public final class ModMenus {
    private ModMenus() {}

    /**
     * Entries exist only once register has added this to the mod bus.
     */
    private static final DeferredRegister<MenuType<?>> MENUS =
            DeferredRegister.create(Registries.MENU, "hixxys_hardcore_plus");

    /** The client builds its side of the menu from the window id and its own inventory. */
    public static final DeferredHolder<MenuType<?>, MenuType<WolfInventoryMenu>> WOLF_INVENTORY =
            MENUS.register("wolf_inventory",
                    () -> new MenuType<WolfInventoryMenu>(WolfInventoryMenu::new, FeatureFlags.DEFAULT_FLAGS));

    public static void register(IEventBus modBus) {
        // Must run while the mod is constructed, before the registry events fire.
        MENUS.register(modBus);
    }
}
