/*
 * Supplies the English text for the translation keys that the mod's code and data look up. Each
 * entry is a key/value pair, and the NeoForge language provider writes them all out as one JSON
 * language file when data generation runs. The constructor fixes the namespace and locale of that
 * file. addTranslations is the only place entries are added, so any new key shown in game needs a
 * line here. Keys are grouped by prefix: rarity and affix names, screens and buttons, command
 * feedback, tooltips, potion names, revive messages, world-rule labels with their tooltips,
 * chronicle lines, horn states, shield tiers and smithing upgrades.
 */
package com.almedor.hardcoreplus.datagen;

import net.minecraft.data.PackOutput;
import net.neoforged.neoforge.common.data.LanguageProvider;

public class ModLanguageProvider extends LanguageProvider {
    /**
     * The first argument is the mod id and the second the locale, so the output lands at
     * assets/hixxys_hardcore_plus/lang/en_us.json. Another language would need another provider
     * with its own locale and its own add calls.
     */
    public ModLanguageProvider(PackOutput output) {
        super(output, "hixxys_hardcore_plus", "en_us");
    }

    /**
     * The provider calls this once while it runs. Each add call stores one key, and adding a key a
     * second time makes the provider throw an IllegalStateException and fail generation, so keys
     * must stay unique across the whole method.
     */
    @Override
    protected void addTranslations() {
        add("modmenu.nameTranslation.hixxys_hardcore_plus", "Ferro's Hardcore Plus Mod");
        // The five rarity names run from common up to mythic. A key built with any other spelling
        // or case finds no entry here, and the game then shows the raw key string instead of the
        // name.
        add("rarity.hixxys_hardcore_plus.common", "Common");
        add("rarity.hixxys_hardcore_plus.rare", "Rare");
        add("rarity.hixxys_hardcore_plus.epic", "Epic");
        add("rarity.hixxys_hardcore_plus.legendary", "Legendary");
        add("rarity.hixxys_hardcore_plus.mythic", "Mythic");
        // Affix names use the same prefix-plus-namespace pattern as the rarity names, with one
        // entry per affix.
        add("affix.hixxys_hardcore_plus.hardened", "Hardened");
        add("affix.hixxys_hardcore_plus.brutal", "Brutal");
        add("affix.hixxys_hardcore_plus.armored", "Armored");
        add("affix.hixxys_hardcore_plus.swift", "Swift");
        add("affix.hixxys_hardcore_plus.stalwart", "Stalwart");
        add("screen.hixxys_hardcore_plus.rules", "Hardcore Plus Rules");
        add("screen.hixxys_hardcore_plus.done", "Done");
        add("screen.hixxys_hardcore_plus.no_permission", "You need operator permissions to change world rules");
        // Command feedback keys use the prefix commands.hardcoreplus, not the hixxys_hardcore_plus
        // namespace used by most other groups, so callers must use exactly this spelling.
        add("commands.hardcoreplus.denied", "You are not allowed to change Hardcore Plus world rules");
        // Each %s is replaced, in order, by the arguments passed with the translatable text, so a
        // single argument x gives "Applied preset: x".
        add("commands.hardcoreplus.preset.applied", "Applied preset: %s");
        add("commands.hardcoreplus.preset.unknown", "Unknown preset: %s");
        add("commands.hardcoreplus.tier.unknown", "Unknown rarity tier: %s");
        add("commands.hardcoreplus.debug.mobrarity", "Next eligible mob roll is forced to: %s");
        add("commands.hardcoreplus.debug.threat", "Threat override: %s");
        add("commands.hardcoreplus.debug.resetbossprogress", "Boss progression reset");
        add("commands.hardcoreplus.debug.mythicboss", "Next %s spawn will be Mythic");
        // The first argument appears after "rarity" and the second after "to", so the caller's
        // argument order decides which value lands where.
        add("commands.hardcoreplus.itemrarity.applied", "Applied rarity %s to %s (dev tool)");
        add("commands.hardcoreplus.itemrarity.no_item", "Hold the item you want to roll");
        add("commands.hardcoreplus.stats.header", "Hardcore Plus stats for %s:");
        add("commands.hardcoreplus.stats.kills", "Mobs killed: %s (Rare or better: %s)");
        add("tooltip.hixxys_hardcore_plus.rarity_line", "Hardcore Plus: %s");
        add("tooltip.hixxys_hardcore_plus.natural", "Natural:");
        add("tooltip.hixxys_hardcore_plus.smithing", "Smithing Upgrades:");
        add("container.hixxys_hardcore_plus.wolf", "Wolf Companion");
        // These keys follow the vanilla pattern item.minecraft.<potion item>.effect.<potion name>.
        // Each custom potion therefore needs three keys, one for each of the drinkable, splash and
        // lingering forms; a form without its key shows the raw key.
        add("item.minecraft.potion.effect.restoration", "Potion of Restoration");
        add("item.minecraft.splash_potion.effect.restoration", "Splash Potion of Restoration");
        add("item.minecraft.lingering_potion.effect.restoration", "Lingering Potion of Restoration");
        add("item.minecraft.potion.effect.expedition", "Potion of Expedition");
        add("item.minecraft.splash_potion.effect.expedition", "Splash Potion of Expedition");
        add("item.minecraft.lingering_potion.effect.expedition", "Lingering Potion of Expedition");
        add("item.minecraft.potion.effect.depths", "Potion of the Depths");
        add("item.minecraft.splash_potion.effect.depths", "Splash Potion of the Depths");
        add("item.minecraft.lingering_potion.effect.depths", "Lingering Potion of the Depths");
        add("item.minecraft.potion.effect.inferno", "Potion of the Inferno");
        add("item.minecraft.splash_potion.effect.inferno", "Splash Potion of the Inferno");
        add("item.minecraft.lingering_potion.effect.inferno", "Lingering Potion of the Inferno");
        add("item.minecraft.potion.effect.vigor", "Potion of Vigor");
        add("item.minecraft.splash_potion.effect.vigor", "Splash Potion of Vigor");
        add("item.minecraft.lingering_potion.effect.vigor", "Lingering Potion of Vigor");
        add("item.minecraft.potion.effect.bulwark", "Potion of the Bulwark");
        add("item.minecraft.splash_potion.effect.bulwark", "Splash Potion of the Bulwark");
        add("item.minecraft.lingering_potion.effect.bulwark", "Lingering Potion of the Bulwark");
        // The trailing s after %s is a literal seconds suffix and not part of the placeholder, so
        // an argument of 30 reads "revive you for 30s".
        add("message.hixxys_hardcore_plus.downed", "You are DOWNED! Another player can revive you for %ss");
        add("message.hixxys_hardcore_plus.bleedout", "DOWNED - bleedout in %ss");
        add("message.hixxys_hardcore_plus.revive_channel", "Hold still and keep sneaking to revive...");
        // With arguments X and 4, this reads "Reviving X... 4s".
        add("message.hixxys_hardcore_plus.revive_progress", "Reviving %s... %ss");
        add("message.hixxys_hardcore_plus.revive_interrupted", "Revive interrupted");
        add("message.hixxys_hardcore_plus.revived_by", "%s revived you");
        add("message.hixxys_hardcore_plus.revive_self_downed", "You cannot revive while downed");
        // Only rare, epic and legendary have food quality names; there is no common or mythic
        // entry in this group.
        add("food_quality.hixxys_hardcore_plus.rare", "Rare quality");
        add("food_quality.hixxys_hardcore_plus.epic", "Epic quality");
        add("food_quality.hixxys_hardcore_plus.legendary", "Legendary quality");
        // The food quality tooltip is exactly its single argument, so the whole line comes from
        // the value passed in, such as the translated "Epic quality" text.
        add("tooltip.hixxys_hardcore_plus.food_quality", "%s");
        add("button.hixxys_hardcore_plus.hardcore_plus", "Hardcore Plus Rules...");
        // The configured form of the button takes one argument shown after the colon, while the
        // plain form above it has none.
        add("button.hixxys_hardcore_plus.hardcore_plus.configured", "Hardcore Plus: %s");
        add("button.hixxys_hardcore_plus.hardcore_plus.tooltip",
                "Choose how much harder this Hardcore world becomes. Rules can be changed later with /hardcoreplus rules.");
        add("screen.hixxys_hardcore_plus.reset_preset", "Reset to Preset");
        add("screen.hixxys_hardcore_plus.preset_value", "Preset: %s");
        // This rule sits apart from the other rule entries but keeps the same pairing of a label
        // key and the same key with .tooltip appended.
        add("rules.hixxys_hardcore_plus.mythic_elite_drop_chance", "Item Rarity: Mythic Drops");
        add("rules.hixxys_hardcore_plus.mythic_elite_drop_chance.tooltip",
                "Chance for a Legendary elite's gear drop to become Mythic.");
        // Section keys end in .header and have no tooltip. Every other rule label in this method
        // has a matching key with .tooltip appended, 24 pairs in all.
        add("rules.hixxys_hardcore_plus.general.header", "General");
        add("rules.hixxys_hardcore_plus.preset", "Preset");
        add("rules.hixxys_hardcore_plus.require_hardcore_world", "Require Hardcore World");
        add("rules.hixxys_hardcore_plus.world_age_pressure", "World Age Pressure");
        add("rules.hixxys_hardcore_plus.threat_rarity_bonus_cap", "Threat Rarity Bonus Cap");
        add("rules.hixxys_hardcore_plus.mob_rarity.header", "Mob Rarity");
        add("rules.hixxys_hardcore_plus.rare_chance", "Rare Mob Chance");
        add("rules.hixxys_hardcore_plus.epic_chance", "Epic Mob Chance");
        add("rules.hixxys_hardcore_plus.legendary_chance", "Legendary Mob Chance");
        add("rules.hixxys_hardcore_plus.max_normal_affixes", "Max Affixes");
        add("rules.hixxys_hardcore_plus.items.header", "Items & Smithing");
        add("rules.hixxys_hardcore_plus.item_rarity_loot_chance", "Item Rarity: Loot Chance");
        add("rules.hixxys_hardcore_plus.elite_drop_rarity_chance", "Item Rarity: Elite Drops");
        add("rules.hixxys_hardcore_plus.max_upgrade_slots", "Max Upgrade Slots");
        add("rules.hixxys_hardcore_plus.bosses.header", "Bosses");
        add("rules.hixxys_hardcore_plus.boss_health_per_kill", "Boss Health per Kill");
        add("rules.hixxys_hardcore_plus.boss_damage_per_kill", "Boss Damage per Kill");
        add("rules.hixxys_hardcore_plus.mythic_dragon_chance", "Mythic Dragon Chance");
        add("rules.hixxys_hardcore_plus.mythic_wither_chance", "Mythic Wither Chance");
        add("rules.hixxys_hardcore_plus.loot_survival.header", "Loot & Survival");
        add("rules.hixxys_hardcore_plus.loot_multiplier", "Loot Multiplier");
        add("rules.hixxys_hardcore_plus.armor_durability_multiplier", "Armor Durability Loss");
        add("rules.hixxys_hardcore_plus.tool_durability_multiplier", "Tool Durability Loss");
        add("rules.hixxys_hardcore_plus.hunger_multiplier", "Hunger Pressure");
        add("rules.hixxys_hardcore_plus.pets.header", "Pets");
        add("rules.hixxys_hardcore_plus.pet_recovery_seconds", "Pet Recovery Time");
        add("rules.hixxys_hardcore_plus.multiplayer_recovery.header", "Multiplayer Recovery");
        add("rules.hixxys_hardcore_plus.downed_enabled", "Downed State");
        add("rules.hixxys_hardcore_plus.bleedout_seconds", "Bleedout Timer");
        add("rules.hixxys_hardcore_plus.special_mobs.header", "Special Mobs");
        add("rules.hixxys_hardcore_plus.spawner_pickup_enabled", "Spawner Pickup");
        // The tooltip texts below share their stems with the labels above, so renaming a rule's
        // stem means changing both of its keys together.
        add("rules.hixxys_hardcore_plus.preset.tooltip",
                "Starting configuration for a new world. Switching preset resets edited values.");
        add("rules.hixxys_hardcore_plus.require_hardcore_world.tooltip",
                "When on, all Hardcore Plus systems only run in Hardcore worlds.");
        add("rules.hixxys_hardcore_plus.world_age_pressure.tooltip",
                "How strongly the age of the world fuels world threat.");
        add("rules.hixxys_hardcore_plus.threat_rarity_bonus_cap.tooltip",
                "Maximum bonus mob rarity chance at maximum world threat.");
        add("rules.hixxys_hardcore_plus.rare_chance.tooltip", "Chance for an eligible hostile mob to spawn as Rare.");
        add("rules.hixxys_hardcore_plus.epic_chance.tooltip", "Chance for an eligible hostile mob to spawn as Epic.");
        add("rules.hixxys_hardcore_plus.legendary_chance.tooltip",
                "Chance for an eligible hostile mob to spawn as Legendary.");
        add("rules.hixxys_hardcore_plus.max_normal_affixes.tooltip", "Cap on affixes per elite mob.");
        add("rules.hixxys_hardcore_plus.item_rarity_loot_chance.tooltip",
                "Chance per loot-table gear item to roll item rarity.");
        add("rules.hixxys_hardcore_plus.elite_drop_rarity_chance.tooltip",
                "Chance for an elite's dropped gear to roll item rarity.");
        add("rules.hixxys_hardcore_plus.max_upgrade_slots.tooltip", "Cap on Smithing upgrade slots per item.");
        add("rules.hixxys_hardcore_plus.boss_health_per_kill.tooltip",
                "Health gained by Dragons and Withers per world kill.");
        add("rules.hixxys_hardcore_plus.boss_damage_per_kill.tooltip",
                "Damage gained by Dragons and Withers per world kill.");
        add("rules.hixxys_hardcore_plus.mythic_dragon_chance.tooltip",
                "Chance for a newly spawned Dragon to become Mythic.");
        add("rules.hixxys_hardcore_plus.mythic_wither_chance.tooltip",
                "Chance for a newly spawned Wither to become Mythic.");
        add("rules.hixxys_hardcore_plus.loot_multiplier.tooltip",
                "Scales ordinary loot unit counts down (1.0 = vanilla).");
        add("rules.hixxys_hardcore_plus.armor_durability_multiplier.tooltip",
                "Extra armor durability loss (1.5 = 50% more, stochastic).");
        add("rules.hixxys_hardcore_plus.tool_durability_multiplier.tooltip",
                "Extra tool/weapon durability loss (stochastic).");
        add("rules.hixxys_hardcore_plus.hunger_multiplier.tooltip", "Extra hunger exhaustion over time.");
        add("rules.hixxys_hardcore_plus.pet_recovery_seconds.tooltip",
                "Cooldown before a downed pet can return from its horn.");
        add("rules.hixxys_hardcore_plus.downed_enabled.tooltip",
                "Deadly damage downs players with a possible rescuer instead of killing.");
        add("rules.hixxys_hardcore_plus.bleedout_seconds.tooltip",
                "Base bleedout timer; world threat shrinks it toward 15s.");
        add("rules.hixxys_hardcore_plus.spawner_pickup_enabled.tooltip",
                "Allows collecting spawners with silk touch + diamond pickaxe.");
        // The chronicle preset line takes two arguments in order: the preset name, then the day
        // number.
        add("screen.hixxys_hardcore_plus.chronicle", "Hardcore Plus Chronicle");
        add("screen.hixxys_hardcore_plus.chronicle.preset", "Preset: %s - Day %s");
        add("screen.hixxys_hardcore_plus.chronicle.days", "Days survived: %s");
        add("screen.hixxys_hardcore_plus.chronicle.combat", "Combat");
        add("screen.hixxys_hardcore_plus.chronicle.kills", "Mobs killed: %s");
        add("screen.hixxys_hardcore_plus.chronicle.elite_kills", "Rare or better killed: %s");
        add("screen.hixxys_hardcore_plus.chronicle.recovery", "Multiplayer recovery");
        add("screen.hixxys_hardcore_plus.chronicle.downed", "Times downed: %s");
        add("screen.hixxys_hardcore_plus.chronicle.revives", "Revives performed: %s");
        // The horn has three states: stored, deployed and recovering. The recovering tooltip and
        // message take the seconds left as their second argument, shown with a literal s after it.
        add("tooltip.hixxys_hardcore_plus.horn_stored", "Contains: %s (stored - use to summon)");
        add("tooltip.hixxys_hardcore_plus.horn_deployed", "Contains: %s (deployed)");
        add("tooltip.hixxys_hardcore_plus.horn_recovering", "Contains: %s (recovering, ready in %ss)");
        add("message.hixxys_hardcore_plus.horn_captured", "%s stored in the horn");
        add("message.hixxys_hardcore_plus.horn_summoned", "%s answered the horn");
        add("message.hixxys_hardcore_plus.horn_recovering", "%s is recovering (%ss)");
        // The shield tier suffixes are the same six names that ShieldTierProvider uses as its tier
        // file names: wooden, iron, copper, emerald, diamond and netherite.
        add("shield_tier.hixxys_hardcore_plus.wooden", "Wooden Shield Tier");
        add("shield_tier.hixxys_hardcore_plus.iron", "Iron Shield Tier");
        add("shield_tier.hixxys_hardcore_plus.copper", "Copper Shield Tier");
        add("shield_tier.hixxys_hardcore_plus.emerald", "Emerald Shield Tier");
        add("shield_tier.hixxys_hardcore_plus.diamond", "Diamond Shield Tier");
        add("shield_tier.hixxys_hardcore_plus.netherite", "Netherite Shield Tier");
        // Each shield stat line takes one argument, and the value is shown exactly as the caller
        // formats it.
        add("tooltip.hixxys_hardcore_plus.passive_block", "Passive Block: %s");
        add("tooltip.hixxys_hardcore_plus.block_damage", "Block Damage: %s");
        // Each of the eight upgrade names pairs a smithing material with an upgrade title,
        // separated by a dash.
        add("upgrade.hixxys_hardcore_plus.eternity", "Nether Star - Eternity");
        add("upgrade.hixxys_hardcore_plus.power", "Redstone - Power");
        add("upgrade.hixxys_hardcore_plus.vitality", "Emerald - Vitality");
        add("upgrade.hixxys_hardcore_plus.renewal", "Ghast Tear - Renewal");
        add("upgrade.hixxys_hardcore_plus.celerity", "Breeze Rod - Celerity");
        add("upgrade.hixxys_hardcore_plus.impact", "Heavy Core - Impact");
        add("upgrade.hixxys_hardcore_plus.tide", "Heart of the Sea - Tide");
        add("upgrade.hixxys_hardcore_plus.aegis", "Enchanted Golden Apple - Aegis");
    }
}
