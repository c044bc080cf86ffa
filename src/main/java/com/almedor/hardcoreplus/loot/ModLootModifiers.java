/*
 * Holds the deferred registry of global-loot-modifier codecs in the hixxys_hardcore_plus
 * namespace, with two entries, rarity_injection and loot_scarcity. A loot-modifier JSON names one
 * of these ids as its type. Each modifier's codec() method resolves its holder from this registry,
 * so register must be called with the mod event bus before those holders are used.
 */
package com.almedor.hardcoreplus.loot;

import com.mojang.serialization.MapCodec;

import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.common.loot.IGlobalLootModifier;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class ModLootModifiers {

    private ModLootModifiers() {
    }

    public static final DeferredRegister<MapCodec<? extends IGlobalLootModifier>> SERIALIZERS =
            DeferredRegister.create(NeoForgeRegistries.Keys.GLOBAL_LOOT_MODIFIER_SERIALIZERS,
                    "hixxys_hardcore_plus");

    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>,
            MapCodec<RarityInjectionModifier>> RARITY_INJECTION = SERIALIZERS.register(
            "rarity_injection", () -> RarityInjectionModifier.CODEC);

    public static final DeferredHolder<MapCodec<? extends IGlobalLootModifier>,
            MapCodec<LootScarcityModifier>> LOOT_SCARCITY = SERIALIZERS.register(
            "loot_scarcity", () -> LootScarcityModifier.CODEC);

    /**
     * The modBus argument must be the mod's own event bus, not the game bus that
     * LootChickenHandler subscribes to.
     */
    public static void register(IEventBus modBus) {
        SERIALIZERS.register(modBus);
    }
}
