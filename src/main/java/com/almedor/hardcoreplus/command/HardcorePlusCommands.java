/*
 * Registers the /hardcoreplus command tree and implements each branch as a static handler that
 * returns 1 on success and 0 after sending a failure message. Every branch sits behind the single
 * permission check on the root literal. Preset and threat changes go through RuleManager into the
 * world's saved data, and a preset change is then broadcast to clients. The debug branches set
 * forced values in RarityRoller and BossHandler, reroll the held item, or zero the boss kill
 * counts.
 */
package com.almedor.hardcoreplus.command;

import com.almedor.hardcoreplus.boss.BossHandler;
import com.almedor.hardcoreplus.config.Presets;
import com.almedor.hardcoreplus.config.RuleManager;
import com.almedor.hardcoreplus.config.WorldRules;
import com.almedor.hardcoreplus.item.ItemRarityService;
import com.almedor.hardcoreplus.network.NetworkRegistration;
import com.almedor.hardcoreplus.player.PlayerHardcoreStats;
import com.almedor.hardcoreplus.player.PlayerStatsManager;
import com.almedor.hardcoreplus.rarity.RarityRoller;
import com.almedor.hardcoreplus.rarity.RarityTier;
import com.almedor.hardcoreplus.world.HardcorePlusSavedData;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.suggestion.SuggestionProvider;

import java.util.List;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.commands.SharedSuggestionProvider;
import net.minecraft.commands.arguments.EntityArgument;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

public final class HardcorePlusCommands {
	private HardcorePlusCommands() {
	}

	/**
	 * Completes preset names from the registered preset ids; the typed word is still checked with
	 * Presets.byId, so any other text is rejected at execution.
	 */
	private static final SuggestionProvider<CommandSourceStack> PRESET_SUGGESTIONS = (context, builder) ->
			SharedSuggestionProvider.suggest(Presets.all().keySet(), builder);

	/**
	 * A fixed list of hints only: the typed tier is parsed by RarityTier.byNameSafe, and
	 * forceMobRarity also accepts "none", which is not suggested.
	 */
	private static final SuggestionProvider<CommandSourceStack> RARITY_SUGGESTIONS = (context, builder) ->
			SharedSuggestionProvider.suggest(List.of("common", "rare", "epic", "legendary", "mythic"), builder);

	@SubscribeEvent
	public static void onRegisterCommands(RegisterCommandsEvent event) {
		// The requires check on the root literal covers every subcommand, so no branch repeats it;
		// the threat argument is limited by Brigadier to the range -1 to 1 before setThreat runs.
		event.getDispatcher().register(Commands.literal("hardcoreplus")
				.requires(HardcorePlusCommands::mayUse)
				.then(Commands.literal("preset")
						.then(Commands.argument("preset", StringArgumentType.word())
								.suggests(PRESET_SUGGESTIONS)
								.executes(HardcorePlusCommands::setPreset)))
				.then(Commands.literal("rules")
						.executes(HardcorePlusCommands::openRules))
				.then(Commands.literal("stats")
						.executes(HardcorePlusCommands::showOwnStats)
						.then(Commands.argument("player", EntityArgument.player())
								.executes(HardcorePlusCommands::showPlayerStats)))
				.then(Commands.literal("debug")
						.then(Commands.literal("mobrarity")
								.then(Commands.argument("tier", StringArgumentType.word())
										.suggests(RARITY_SUGGESTIONS)
										.executes(HardcorePlusCommands::forceMobRarity)))
						.then(Commands.literal("itemrarity")
								.then(Commands.argument("tier", StringArgumentType.word())
										.suggests(RARITY_SUGGESTIONS)
										.executes(HardcorePlusCommands::setItemRarity)))
						.then(Commands.literal("threat")
								.then(Commands.argument("value", DoubleArgumentType.doubleArg(-1D, 1D))
										.executes(HardcorePlusCommands::setThreat)))
						.then(Commands.literal("resetbossprogress")
								.executes(HardcorePlusCommands::resetBossProgress))
						.then(Commands.literal("mythicdragon")
								.executes(HardcorePlusCommands::forceMythicDragon))
						.then(Commands.literal("mythicwither")
								.executes(HardcorePlusCommands::forceMythicWither))));
	}

	/**
	 * Passes for sources with gamemaster permission, or for the owner of a singleplayer world even
	 * without that level; a console or command block source has no player, so only the permission
	 * test can admit it.
	 */
	private static boolean mayUse(CommandSourceStack source) {
		if (source.hasPermission(Commands.LEVEL_GAMEMASTERS)) {
			return true;
		}
		ServerPlayer player = source.getPlayer();
		return player != null && source.getServer().isSingleplayerOwner(player.getGameProfile());
	}

	/**
	 * Validates the id before writing anything, so an unknown preset leaves the saved data
	 * unchanged; after storing it, the new rules are broadcast to the server's players.
	 */
	private static int setPreset(CommandContext<CommandSourceStack> context) {
		String presetId = StringArgumentType.getString(context, "preset");
		if (Presets.byId(presetId) == null) {
			context.getSource().sendFailure(Component.translatable("commands.hardcoreplus.preset.unknown", presetId));
			return 0;
		}
		ServerLevel level = context.getSource().getLevel();
		RuleManager.setPreset(level, presetId);
		RuleManager.broadcast(context.getSource().getServer());
		HardcorePlusSavedData data = RuleManager.data(level);
		// The true flag also echoes the change to other operators; the second message, sent only
		// to the caller, shows the resulting rules.
		context.getSource().sendSuccess(() -> Component.translatable("commands.hardcoreplus.preset.applied", Presets.byId(presetId).displayName()), true);
		context.getSource().sendSuccess(() -> Component.literal(describeRules(data)), false);
		return 1;
	}

	/**
	 * Throws a syntax exception when run by a non-player source. The current rules are sent first,
	 * then the request to open the screen.
	 */
	private static int openRules(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		ServerPlayer player = context.getSource().getPlayerOrException();
		NetworkRegistration.sendRulesTo(player);
		NetworkRegistration.sendRulesScreen(player);
		return 1;
	}

	private static int showOwnStats(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		return showStats(context.getSource(), context.getSource().getPlayerOrException());
	}

	private static int showPlayerStats(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		return showStats(context.getSource(), EntityArgument.getPlayer(context, "player"));
	}

	/**
	 * Shared by both stats branches; the target is either the caller or the player chosen by the
	 * selector argument.
	 */
	private static int showStats(CommandSourceStack source, ServerPlayer player) {
		PlayerHardcoreStats stats = PlayerStatsManager.stats(player);
		source.sendSuccess(() -> Component.translatable("commands.hardcoreplus.stats.header", player.getGameProfile().getName()), false);
		source.sendSuccess(() -> Component.translatable("commands.hardcoreplus.stats.kills", stats.mobKills(), stats.rareOrBetterKills()), false);
		return 1;
	}

	/**
	 * "none" is checked before parsing in any letter case and clears the forced tier by passing
	 * null.
	 */
	private static int forceMobRarity(CommandContext<CommandSourceStack> context) {
		String tierName = StringArgumentType.getString(context, "tier");
		if ("none".equalsIgnoreCase(tierName)) {
			RarityRoller.setForcedNext(null);
			context.getSource().sendSuccess(() -> Component.translatable("commands.hardcoreplus.debug.mobrarity", "none"), true);
			return 1;
		}
		RarityTier tier = RarityTier.byNameSafe(tierName);
		if (tier == null) {
			context.getSource().sendFailure(Component.translatable("commands.hardcoreplus.tier.unknown", tierName));
			return 0;
		}
		RarityRoller.setForcedNext(tier);
		context.getSource().sendSuccess(() -> Component.translatable("commands.hardcoreplus.debug.mobrarity", tier.getSerializedName()), true);
		return 1;
	}

	/**
	 * The tier is parsed before the player is required, so a console with a bad tier gets the
	 * unknown-tier failure, while a console with a valid tier gets the not-a-player exception.
	 */
	private static int setItemRarity(CommandContext<CommandSourceStack> context) throws CommandSyntaxException {
		RarityTier tier = RarityTier.byNameSafe(StringArgumentType.getString(context, "tier"));
		if (tier == null) {
			context.getSource().sendFailure(Component.translatable("commands.hardcoreplus.tier.unknown", StringArgumentType.getString(context, "tier")));
			return 0;
		}
		ServerPlayer player = context.getSource().getPlayerOrException();
		ItemStack held = player.getMainHandItem();
		// Only the main-hand stack is considered; an ineligible item ends the command before any
		// roll.
		if (!ItemRarityService.isEligible(held)) {
			context.getSource().sendFailure(Component.translatable("commands.hardcoreplus.itemrarity.no_item"));
			return 0;
		}
		// Modifies the held stack in place, using the level's random source.
		ItemRarityService.rollForDebug(held, tier, context.getSource().getLevel().getRandom());
		context.getSource().sendSuccess(() -> Component.translatable("commands.hardcoreplus.itemrarity.applied", tier.getSerializedName(), held.getHoverName()), false);
		return 1;
	}

	/**
	 * Reports the value actually stored rather than the argument: -0.5 is stored as null and shown
	 * as "auto", while 0.333 is shown as "0.33".
	 */
	private static int setThreat(CommandContext<CommandSourceStack> context) {
		double value = DoubleArgumentType.getDouble(context, "value");
		ServerLevel level = context.getSource().getLevel();
		RuleManager.setThreatOverride(level, value);
		HardcorePlusSavedData data = RuleManager.data(level);
		Double override = data.threatOverride();
		context.getSource().sendSuccess(() -> Component.translatable("commands.hardcoreplus.debug.threat", override == null ? "auto" : String.format("%.2f", override)), true);
		return 1;
	}

	private static int forceMythicDragon(CommandContext<CommandSourceStack> context) {
		// Only the key string reaches BossHandler; the boss name in the message is a separate
		// literal.
		BossHandler.setForcedNext("dragon");
		context.getSource().sendSuccess(() -> Component.translatable("commands.hardcoreplus.debug.mythicboss", "Ender Dragon"), true);
		return 1;
	}

	private static int forceMythicWither(CommandContext<CommandSourceStack> context) {
		BossHandler.setForcedNext("wither");
		context.getSource().sendSuccess(() -> Component.translatable("commands.hardcoreplus.debug.mythicboss", "Wither"), true);
		return 1;
	}

	private static int resetBossProgress(CommandContext<CommandSourceStack> context) {
		// Sets all four boss kill counters in the world's saved data to zero.
		RuleManager.data(context.getSource().getLevel()).setBossKills(0, 0, 0, 0);
		context.getSource().sendSuccess(() -> Component.translatable("commands.hardcoreplus.debug.resetbossprogress"), true);
		return 1;
	}

	/**
	 * Chances are stored as fractions and printed as percentages, so 0.0025 prints as
	 * "legendary=0.25%"; the multipliers are printed with an "x" suffix.
	 */
	private static String describeRules(HardcorePlusSavedData data) {
		WorldRules rules = data.rules();
		return String.format(
				"rare=%.1f%% epic=%.1f%% legendary=%.2f%% affixes<=%d hunger=%.2fx loot=%.2fx",
				rules.rareChance() * 100,
				rules.epicChance() * 100,
				rules.legendaryChance() * 100,
				rules.maxNormalAffixes(),
				rules.hungerMultiplier(),
				rules.lootMultiplier()
		);
	}
}
