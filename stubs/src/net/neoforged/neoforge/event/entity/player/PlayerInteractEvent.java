// Stand-in for NeoForge's PlayerInteractEvent (not the real game/loader): right-click events; cancelling stops the vanilla action and returns the cancellation result.
package net.neoforged.neoforge.event.entity.player;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.bus.api.ICancellableEvent;

public abstract class PlayerInteractEvent extends PlayerEvent {
	private final InteractionHand hand;
	private final BlockPos pos;

	protected PlayerInteractEvent(Player player, InteractionHand hand, BlockPos pos) {
		super(player);
		this.hand = hand;
		this.pos = pos;
	}

	public InteractionHand getHand() { return hand; }
	public ItemStack getItemStack() { return getEntity().getItemInHand(hand); }
	public BlockPos getPos() { return pos; }
	public Level getLevel() { return getEntity().level(); }

	public abstract static class Cancellable extends PlayerInteractEvent implements ICancellableEvent {
		private InteractionResult cancellationResult = InteractionResult.PASS;

		protected Cancellable(Player player, InteractionHand hand, BlockPos pos) { super(player, hand, pos); }

		public InteractionResult getCancellationResult() { return cancellationResult; }
		public void setCancellationResult(InteractionResult result) { this.cancellationResult = result; }
	}

	public static class RightClickItem extends Cancellable {
		public RightClickItem(Player player, InteractionHand hand) { super(player, hand, player.blockPosition()); }
	}

	public static class EntityInteract extends Cancellable {
		private final Entity target;

		public EntityInteract(Player player, InteractionHand hand, Entity target) {
			super(player, hand, target.blockPosition());
			this.target = target;
		}

		public Entity getTarget() { return target; }
	}

	public static class EntityInteractSpecific extends Cancellable {
		private final Vec3 localPos;
		private final Entity target;

		public EntityInteractSpecific(Player player, InteractionHand hand, Entity target, Vec3 localPos) {
			super(player, hand, target.blockPosition());
			this.localPos = localPos;
			this.target = target;
		}

		public Vec3 getLocalPos() { return localPos; }
		public Entity getTarget() { return target; }
	}
}
