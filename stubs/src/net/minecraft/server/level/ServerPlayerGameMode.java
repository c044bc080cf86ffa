// Stand-in for net.minecraft.server.level.ServerPlayerGameMode (not the real game/loader): a player's game mode, block breaking (BlockEvent.BreakEvent) and item use (PlayerInteractEvent.RightClickItem).
package net.minecraft.server.level;

import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.GameType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.level.BlockEvent;

public class ServerPlayerGameMode {
	protected final ServerPlayer player;
	private GameType gameModeForPlayer = GameType.SURVIVAL;

	public ServerPlayerGameMode(ServerPlayer player) { this.player = player; }

	public GameType getGameModeForPlayer() { return gameModeForPlayer; }

	public boolean changeGameModeForPlayer(GameType type) {
		// The game returns false and changes nothing when the mode is already the current one;
		// this stub always returns true and sets only instabuild and invulnerable, not flight
		// abilities.
		gameModeForPlayer = type;
		player.getAbilities().instabuild = type == GameType.CREATIVE;
		player.getAbilities().invulnerable = type == GameType.CREATIVE || type == GameType.SPECTATOR;
		return true;
	}

	public boolean destroyBlock(BlockPos pos) {
		ServerLevel level = player.serverLevel();
		BlockState state = level.getBlockState(pos);
		if (state.isAir() || NeoForge.EVENT_BUS.post(new BlockEvent.BreakEvent(level, pos, state, player)).isCanceled()) return false;
		// The block is removed without dropping any loot and without a harvest check, unlike the
		// game.
		level.removeBlock(pos, false);
		ItemStack tool = player.getMainHandItem();
		if (gameModeForPlayer != GameType.CREATIVE && tool.isDamageableItem()) tool.hurtAndBreak(1, player, EquipmentSlot.MAINHAND);
		return true;
	}

	public InteractionResult useItem(ServerPlayer player, Level level, ItemStack stack, InteractionHand hand) {
		if (gameModeForPlayer == GameType.SPECTATOR || player.getCooldowns().isOnCooldown(stack.getItem())) return InteractionResult.PASS;
		PlayerInteractEvent.RightClickItem event = NeoForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand));
		if (event.isCanceled()) return event.getCancellationResult();
		FoodProperties food = stack.get(DataComponents.FOOD);
		if (food != null && !player.canEat(food.canAlwaysEat())) return InteractionResult.FAIL;
		// The item's own use logic is never run; only food and shields start being used.
		if (food == null && !(stack.getItem() instanceof ShieldItem)) return InteractionResult.PASS;
		player.startUsingItem(hand);
		return InteractionResult.CONSUME;
	}
}
