/*
 * Generates data-pack JSON for a fixed set of upgrades. run builds an insertion-ordered map of
 * UpgradeDefinition values and encodes each one with the definition codec into its own file. From
 * that same map it writes an item tag listing each definition's material, and a recipe whose
 * addition is that tag. Adding a map entry therefore adds both an upgrade file and a tag value.
 * Every write goes through DataProvider.saveStable, and run returns one future that completes when
 * all of the writes have finished.
 */
package com.almedor.hardcoreplus.datagen;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.almedor.hardcoreplus.item.ItemClass;
import com.almedor.hardcoreplus.upgrade.UpgradeDefinition;
import com.mojang.serialization.JsonOps;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CompletableFuture;

import net.minecraft.data.CachedOutput;
import net.minecraft.data.DataProvider;
import net.minecraft.data.PackOutput;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class UpgradeDefinitionProvider implements DataProvider {
  private final PackOutput packOutput;

  public UpgradeDefinitionProvider(PackOutput packOutput) {
    this.packOutput = packOutput;
  }

  @Override
  public CompletableFuture<?> run(CachedOutput writer) {
    List<CompletableFuture<?>> futures = new ArrayList<>();

    Path dataFolder = packOutput.getOutputFolder(PackOutput.Target.DATA_PACK);
    // The relative part "hardcore_plus/upgrades" is resolved in one step, so the key "power" ends
    // up at <data>/hixxys_hardcore_plus/hardcore_plus/upgrades/power.json.
    Path upgradesFolder = dataFolder
        .resolve("hixxys_hardcore_plus")
        .resolve("hardcore_plus/upgrades");

    // LinkedHashMap keeps put order, so the upgrade files and the tag's values array follow the
    // order below. Putting a key a second time replaces its definition but keeps its first
    // position.
    Map<String, UpgradeDefinition> defs = new LinkedHashMap<>();

    defs.put("eternity", new UpgradeDefinition(
        item("nether_star"), 1, true,
        List.of(
            entry("generic.armor_toughness", 2.0, Set.of(ItemClass.TOTEM)),
            entry("generic.knockback_resistance", 0.1, Set.of(ItemClass.TOTEM)))));

    // One definition can hold several entries for the same attribute, split by item class. Here a
    // weapon gets 2.0 attack damage, a tool 0.5 and a totem 1.0.
    defs.put("power", new UpgradeDefinition(
        item("redstone"), 1, false,
        List.of(
            entry("generic.attack_damage", 2.0, Set.of(ItemClass.WEAPON)),
            entry("generic.attack_damage", 0.5, Set.of(ItemClass.TOOL)),
            entry("generic.attack_damage", 1.0, Set.of(ItemClass.TOTEM)))));

    defs.put("vitality", new UpgradeDefinition(
        item("emerald"), 1, false,
        List.of(
            entry("generic.max_health", 2.0, Set.of(ItemClass.ARMOR, ItemClass.ELYTRA, ItemClass.TOTEM)),
            entry("generic.max_health", 1.0, Set.of(ItemClass.SHIELD)))));

    // With an empty stat list the upgrade still gets its own file, and ghast_tear still goes into
    // the materials tag.
    defs.put("renewal", new UpgradeDefinition(
        item("ghast_tear"), 1, false, List.of()));

    // The movement speed entries pass ADD_MULTIPLIED_TOTAL, so 0.02 scales the total by 1.02
    // rather than adding 0.02. The other entries get ADD_VALUE from the three-argument helper.
    defs.put("celerity", new UpgradeDefinition(
        item("breeze_rod"), 1, false,
        List.of(
            entry("generic.attack_speed", 0.4, Set.of(ItemClass.WEAPON, ItemClass.TOOL)),
            entry("generic.movement_speed", 0.02, Set.of(ItemClass.ARMOR, ItemClass.ELYTRA),
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL),
            entry("generic.movement_speed", 0.03, Set.of(ItemClass.TOTEM),
                AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL))));

    defs.put("impact", new UpgradeDefinition(
        item("heavy_core"), 1, false,
        List.of(
            entry("generic.attack_knockback", 0.5, Set.of(ItemClass.WEAPON, ItemClass.TOOL)),
            entry("generic.knockback_resistance", 0.1,
                Set.of(ItemClass.ARMOR, ItemClass.ELYTRA, ItemClass.SHIELD, ItemClass.TOTEM)))));

    defs.put("tide", new UpgradeDefinition(
        item("heart_of_the_sea"), 1, false,
        List.of(
            entry("player.submerged_mining_speed", 0.25,
                Set.of(ItemClass.TOOL, ItemClass.WEAPON)),
            entry("generic.water_movement_efficiency", 0.15,
                Set.of(ItemClass.ARMOR, ItemClass.ELYTRA)),
            entry("generic.water_movement_efficiency", 0.1, Set.of(ItemClass.TOTEM)))));

    defs.put("aegis", new UpgradeDefinition(
        item("enchanted_golden_apple"), 1, false,
        List.of(
            entry("generic.armor", 1.0, Set.of(ItemClass.ARMOR, ItemClass.ELYTRA, ItemClass.TOTEM)),
            entry("generic.armor_toughness", 0.5, Set.of(ItemClass.ARMOR, ItemClass.ELYTRA)),
            entry("generic.armor", 0.5, Set.of(ItemClass.SHIELD)))));

    for (var entry : defs.entrySet()) {
      // getOrThrow makes an encoding failure throw straight out of run instead of producing a
      // failed future.
      JsonElement json = UpgradeDefinition.CODEC
          .encodeStart(JsonOps.INSTANCE, entry.getValue())
          .getOrThrow();
      futures.add(DataProvider.saveStable(writer, json, upgradesFolder.resolve(entry.getKey() + ".json")));
    }

    JsonObject tag = new JsonObject();
    JsonArray values = new JsonArray();
    // Materials are built with the vanilla namespace, so they serialize as ids such as
    // "minecraft:nether_star".
    defs.values().forEach(def -> values.add(def.material().toString()));
    tag.add("values", values);
    // This file defines the tag hixxys_hardcore_plus:upgrade_materials, which the recipe below
    // names as its addition.
    futures.add(DataProvider.saveStable(writer, tag,
        dataFolder.resolve("hixxys_hardcore_plus").resolve("tags/item/upgrade_materials.json")));

    // The recipe ties together a fixed template item, any item in the
    // minecraft:enchantable/durability tag as the base, and any material from the tag written
    // above.
    JsonObject recipe = new JsonObject();
    recipe.addProperty("type", "hixxys_hardcore_plus:hardcore_upgrade");
    JsonObject template = new JsonObject();
    template.addProperty("item", "minecraft:netherite_upgrade_smithing_template");
    recipe.add("template", template);
    JsonObject base = new JsonObject();
    base.addProperty("tag", "minecraft:enchantable/durability");
    recipe.add("base", base);
    JsonObject addition = new JsonObject();
    addition.addProperty("tag", "hixxys_hardcore_plus:upgrade_materials");
    recipe.add("addition", addition);
    futures.add(DataProvider.saveStable(writer, recipe,
        dataFolder.resolve("hixxys_hardcore_plus").resolve("recipe/hardcore_upgrade.json")));

    return CompletableFuture.allOf(futures.toArray(CompletableFuture[]::new));
  }

  /**
   * Always uses the vanilla namespace, so "redstone" becomes minecraft:redstone.
   */
  private static ResourceLocation item(String path) {
    return ResourceLocation.withDefaultNamespace(path);
  }

  /**
   * Uses ADD_VALUE as the operation. The attribute string keeps its dotted form, giving for
   * example minecraft:generic.armor. StatEntry takes the operation before the amount, which is the
   * reverse of this helper's parameter order.
   */
  private static UpgradeDefinition.StatEntry entry(String attribute, double amount, Set<ItemClass> classes) {
    return new UpgradeDefinition.StatEntry(
        ResourceLocation.withDefaultNamespace(attribute),
        AttributeModifier.Operation.ADD_VALUE, amount, classes);
  }

  /**
   * Same as the three-argument helper, but the caller chooses the operation.
   */
  private static UpgradeDefinition.StatEntry entry(String attribute, double amount, Set<ItemClass> classes, AttributeModifier.Operation operation) {
    return new UpgradeDefinition.StatEntry(
        ResourceLocation.withDefaultNamespace(attribute),
        operation, amount, classes);
  }

  @Override
  public String getName() {
    return "Hardcore Plus: Upgrade Definitions";
  }
}
