/*
 * Boots a hardcore server world, then checks two things. Objects from the mod's deferred registers
 * are bound under the mod's namespace in the game's registries. The registries that reload
 * listeners fill hold the expected entries.
 */
package com.almedor.hardcoreplus;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.almedor.hardcoreplus.data.ModDataComponents;
import com.almedor.hardcoreplus.food.FoodQualityRegistry;
import com.almedor.hardcoreplus.item.ItemStatRegistry;
import com.almedor.hardcoreplus.loot.ModLootModifiers;
import com.almedor.hardcoreplus.mob.affix.AffixRegistry;
import com.almedor.hardcoreplus.pet.ModMenus;
import com.almedor.hardcoreplus.potion.PotionCombinations;
import com.almedor.hardcoreplus.shield.ShieldTierRegistry;
import com.almedor.hardcoreplus.upgrade.ModRecipes;
import com.almedor.hardcoreplus.upgrade.UpgradeRegistry;

import java.util.stream.Stream;

import net.minecraft.core.registries.BuiltInRegistries;
import net.neoforged.neoforge.registries.NeoForgeRegistries;
import org.junit.jupiter.api.Test;

/** J1: the loader constructs the mod, its registers bind and the reload listeners read the generated data pack. */
class LoadingTest {
    @Test
    void modLoadsRegistersAndReadsItsDataPack() {
        // The world must be up before any holder's get() below, which only resolves once
        // registration has run.
        TestWorld.start(true);

        // Each line compares an object's registry key with HardcorePlus.modId(name), so a wrong
        // name, wrong namespace or unbound register fails.
        assertEquals(HardcorePlus.modId("item_rarity"), BuiltInRegistries.DATA_COMPONENT_TYPE.getKey(ModDataComponents.ITEM_RARITY.get()));
        assertEquals(HardcorePlus.modId("loot_scarcity"), NeoForgeRegistries.GLOBAL_LOOT_MODIFIER_SERIALIZERS.getKey(ModLootModifiers.LOOT_SCARCITY.get()));
        assertEquals(HardcorePlus.modId("chronicle"), BuiltInRegistries.RECIPE_SERIALIZER.getKey(ModRecipes.CHRONICLE.get()));
        assertEquals(HardcorePlus.modId("inferno"), BuiltInRegistries.POTION.getKey(PotionCombinations.INFERNO.get()));
        assertEquals(HardcorePlus.modId("wolf_inventory"), BuiltInRegistries.MENU.getKey(ModMenus.WOLF_INVENTORY.get()));

        // Counts which listed ids are present, so entries beyond the list don't matter, but any
        // missing one drops the count below 5.
        assertEquals(5, Stream.of("hardened", "brutal", "armored", "swift", "stalwart")
                .filter(id -> AffixRegistry.get(HardcorePlus.modId(id)).isPresent()).count());
        assertEquals(7, Stream.of("featherlight", "plating", "reinforced", "sharpened", "swift_strike", "vitality", "weighted")
                .filter(id -> ItemStatRegistry.get(HardcorePlus.modId(id)).isPresent()).count());
        assertEquals(8, Stream.of("aegis", "celerity", "eternity", "impact", "power", "renewal", "tide", "vitality")
                .filter(id -> UpgradeRegistry.get(HardcorePlus.modId(id)).isPresent()).count());
        // Shield tiers are checked only by count, here six, not by id.
        assertEquals(6, ShieldTierRegistry.ordered().size());
        assertEquals(3, Stream.of("rare", "epic", "legendary")
                .filter(id -> FoodQualityRegistry.get(HardcorePlus.modId(id)).isPresent()).count());
    }
}
