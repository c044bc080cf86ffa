/*
 * Registers six item data component types in the "hixxys_hardcore_plus" namespace, all built the
 * same way. Each is persistent through its type's codec, so the value is saved with the item
 * stack. Each is also network-synchronized by wrapping that same codec with
 * ByteBufCodecs.fromCodec, so clients receive the same structure the server saves. The holders
 * resolve only after register(modBus) has hooked the public deferred register onto the mod event
 * bus.
 */
package com.almedor.hardcoreplus.data;

import com.almedor.hardcoreplus.food.FoodQualityData;
import com.almedor.hardcoreplus.item.ItemRarityData;
import com.almedor.hardcoreplus.pet.PetHornData;
import com.almedor.hardcoreplus.player.StatsBookMarker;
import com.almedor.hardcoreplus.shield.ShieldTierData;
import com.almedor.hardcoreplus.upgrade.UpgradeData;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.codec.ByteBufCodecs;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

public final class ModDataComponents {
    private ModDataComponents() {}

    public static final DeferredRegister<DataComponentType<?>> DATA_COMPONENT_TYPES =
            DeferredRegister.create(Registries.DATA_COMPONENT_TYPE, "hixxys_hardcore_plus");

    /**
     * The save format and the network format both come from ItemRarityData.CODEC. Changing the
     * codec changes both at once, and existing saved stacks must still decode under the new shape.
     * The same holds for every component below.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<ItemRarityData>>
            ITEM_RARITY = DATA_COMPONENT_TYPES.register("item_rarity", () ->
            DataComponentType.<ItemRarityData>builder()
                    .persistent(ItemRarityData.CODEC)
                    .networkSynchronized(ByteBufCodecs.fromCodec(ItemRarityData.CODEC))
                    .build());

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<ShieldTierData>>
            SHIELD_TIER = DATA_COMPONENT_TYPES.register("shield_tier", () ->
            DataComponentType.<ShieldTierData>builder()
                    .persistent(ShieldTierData.CODEC)
                    .networkSynchronized(ByteBufCodecs.fromCodec(ShieldTierData.CODEC))
                    .build());

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<PetHornData>>
            PET_HORN = DATA_COMPONENT_TYPES.register("pet_horn", () ->
            DataComponentType.<PetHornData>builder()
                    .persistent(PetHornData.CODEC)
                    .networkSynchronized(ByteBufCodecs.fromCodec(PetHornData.CODEC))
                    .build());

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<FoodQualityData>>
            FOOD_QUALITY = DATA_COMPONENT_TYPES.register("food_quality", () ->
            DataComponentType.<FoodQualityData>builder()
                    .persistent(FoodQualityData.CODEC)
                    .networkSynchronized(ByteBufCodecs.fromCodec(FoodQualityData.CODEC))
                    .build());

    /**
     * Stored like the other components even though it is only a marker. Its presence on a stack is
     * what sets that stack apart.
     */
    public static final DeferredHolder<DataComponentType<?>, DataComponentType<StatsBookMarker>>
            STATS_BOOK = DATA_COMPONENT_TYPES.register("stats_book", () ->
            DataComponentType.<StatsBookMarker>builder()
                    .persistent(StatsBookMarker.CODEC)
                    .networkSynchronized(ByteBufCodecs.fromCodec(StatsBookMarker.CODEC))
                    .build());

    public static final DeferredHolder<DataComponentType<?>, DataComponentType<UpgradeData>>
            UPGRADE_DATA = DATA_COMPONENT_TYPES.register("upgrade_data", () ->
            DataComponentType.<UpgradeData>builder()
                    .persistent(UpgradeData.CODEC)
                    .networkSynchronized(ByteBufCodecs.fromCodec(UpgradeData.CODEC))
                    .build());

    /**
     * Call once with the mod bus before using any holder. Otherwise the component types are never
     * registered.
     */
    public static void register(IEventBus modBus) {
        DATA_COMPONENT_TYPES.register(modBus);
    }
}
