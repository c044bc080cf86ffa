/*
 * Gathers the mod-bus definition holders behind one call: registerAll hands the mod bus to each
 * holder class in turn. HardcorePlus calls it first in its constructor, before network, datagen or
 * any game-bus listener is registered.
 */
package com.almedor.hardcoreplus;

import com.almedor.hardcoreplus.data.ModAttachments;
import com.almedor.hardcoreplus.data.ModDataComponents;
import com.almedor.hardcoreplus.loot.ModLootModifiers;
import com.almedor.hardcoreplus.pet.ModMenus;
import com.almedor.hardcoreplus.upgrade.ModRecipes;

import net.neoforged.bus.api.IEventBus;

/** Registers all mod-bus definition holders and the per-subsystem registration clusters. */
public final class ModRegistries {
    private ModRegistries() {}

    public static void registerAll(IEventBus modBus) {
        ModDataComponents.register(modBus);
        ModAttachments.register(modBus);
        ModLootModifiers.register(modBus);
        ModRecipes.register(modBus);
        ModMenus.register(modBus);
    }
}
