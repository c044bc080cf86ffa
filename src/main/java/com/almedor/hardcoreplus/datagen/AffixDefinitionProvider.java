/*
 * Data generator that writes five built-in mob affix definitions as JSON under
 * data/hixxys_hardcore_plus/hardcore_plus/affixes. run builds a map from id to definition, encodes
 * each entry with AffixDefinition.CODEC, and queues a stable save per file. It returns a future
 * that completes once every write has finished. The attribute ids are vanilla-namespaced
 * constants.
 */
package com.almedor.hardcoreplus.datagen;

import com.almedor.hardcoreplus.HardcorePlus;
import com.almedor.hardcoreplus.mob.affix.AffixDefinition;
import com.mojang.serialization.JsonOps;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class AffixDefinitionProvider implements DataProvider {
    /**
     * The "generic." prefixed ids are written into the JSON exactly as they appear here.
     */
    private static final ResourceLocation MAX_HEALTH = ResourceLocation.withDefaultNamespace("generic.max_health");
    private static final ResourceLocation ATTACK_DAMAGE = ResourceLocation.withDefaultNamespace("generic.attack_damage");
    private static final ResourceLocation ARMOR = ResourceLocation.withDefaultNamespace("generic.armor");
    private static final ResourceLocation MOVEMENT_SPEED = ResourceLocation.withDefaultNamespace("generic.movement_speed");
    private static final ResourceLocation KNOCKBACK_RESISTANCE = ResourceLocation.withDefaultNamespace("generic.knockback_resistance");

    private final PackOutput packOutput;

    public AffixDefinitionProvider(PackOutput packOutput) {
        this.packOutput = packOutput;
    }

    @Override
    public CompletableFuture<?> run(CachedOutput writer) {
        // A HashMap gives no fixed write order, which is harmless because each entry goes to its
        // own file.
        Map<ResourceLocation, AffixDefinition> builtins = new HashMap<>();
        // The 0.25 ADD_MULTIPLIED_TOTAL value scales the final value by 1.25, so 20 max health
        // becomes 25. By contrast, "armored" below adds a flat 6 armor points. "brutal" is the
        // only entry whose second list is non-empty.
        builtins.put(HardcorePlus.modId("hardened"), new AffixDefinition(10, List.of(), Map.of(),
                List.of(new AffixDefinition.AttributeModifierEntry(MAX_HEALTH, 0.25, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL))));
        builtins.put(HardcorePlus.modId("brutal"), new AffixDefinition(10, List.of(ATTACK_DAMAGE), Map.of(),
                List.of(new AffixDefinition.AttributeModifierEntry(ATTACK_DAMAGE, 0.25, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL))));
        builtins.put(HardcorePlus.modId("armored"), new AffixDefinition(10, List.of(), Map.of(),
                List.of(new AffixDefinition.AttributeModifierEntry(ARMOR, 6.0, AttributeModifier.Operation.ADD_VALUE))));
        builtins.put(HardcorePlus.modId("swift"), new AffixDefinition(10, List.of(), Map.of(),
                List.of(new AffixDefinition.AttributeModifierEntry(MOVEMENT_SPEED, 0.25, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL))));
        builtins.put(HardcorePlus.modId("stalwart"), new AffixDefinition(10, List.of(), Map.of(),
                List.of(new AffixDefinition.AttributeModifierEntry(KNOCKBACK_RESISTANCE, 0.4, AttributeModifier.Operation.ADD_VALUE))));

        Path folder = this.packOutput.getOutputFolder(PackOutput.Target.DATA_PACK)
                .resolve("hixxys_hardcore_plus")
                .resolve("hardcore_plus/affixes");
        List<CompletableFuture<?>> futures = new ArrayList<>();
        for (Map.Entry<ResourceLocation, AffixDefinition> entry : builtins.entrySet()) {
            // getOrThrow throws if an entry fails to encode. This aborts the run with an exception
            // rather than silently skipping that entry.
            var json = AffixDefinition.CODEC.encodeStart(JsonOps.INSTANCE, entry.getValue()).getOrThrow();
            // Only the id's path becomes the file name, and the namespace is dropped. For example,
            // hixxys_hardcore_plus:hardened is written as hardened.json. This works because every
            // id here shares the mod namespace.
            futures.add(DataProvider.saveStable(writer, json, folder.resolve(entry.getKey().getPath() + ".json")));
        }
        return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
    }

    @Override
    public String getName() {
        return "Hardcore Plus: Affix Definitions";
    }
}
