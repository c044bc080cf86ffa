package com.almedor.hardcoreplus.datagen;

import java.util.concurrent.CompletableFuture;

import net.minecraft.core.HolderLookup;
import net.minecraft.data.DataGenerator;
import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.data.event.GatherDataEvent;

/**
 * Adds the mod's data providers to the data run; HardcorePlus registers this on the mod bus.
 */
public final class ModDatagen {
    private ModDatagen() {}

    public static void onGatherData(GatherDataEvent event) {
        // includeServer and includeClient say whether this run asked for server data or client
        // assets; a provider whose flag is false is skipped.
        DataGenerator generator = event.getGenerator();
        PackOutput output = generator.getPackOutput();
        // Only the entity type tags provider needs the registry lookup, and it completes
        // asynchronously.
        CompletableFuture<HolderLookup.Provider> lookupProvider = event.getLookupProvider();

        // Server data: the definitions the reload listeners read, recipes, tags and loot modifiers.
        generator.addProvider(event.includeServer(), new AffixDefinitionProvider(output));
        generator.addProvider(event.includeServer(), new ItemStatLineProvider(output));
        generator.addProvider(event.includeServer(), new LootScarcityProvider(output));
        generator.addProvider(event.includeServer(), new ShieldTierProvider(output));
        generator.addProvider(event.includeServer(), new UpgradeDefinitionProvider(output));
        generator.addProvider(event.includeServer(), new ModEntityTypeTagsProvider(output, lookupProvider));

        // Client assets: the en_us language file.
        generator.addProvider(event.includeClient(), new ModLanguageProvider(output));
    }
}
