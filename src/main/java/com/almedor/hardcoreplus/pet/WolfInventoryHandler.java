package com.almedor.hardcoreplus.pet;

import com.almedor.hardcoreplus.data.ModAttachments;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.EventPriority;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.items.ItemStackHandler;

/**
 * A tamed wolf's four-slot inventory (the WOLF_INVENTORY attachment, saved with the wolf): its
 * owner opens it by shift-using the wolf with an empty hand, and it drops when the wolf dies.
 */
public final class WolfInventoryHandler {
    private WolfInventoryHandler() {}

    public static void register() {
        NeoForge.EVENT_BUS.register(WolfInventoryHandler.class);
    }

    @SubscribeEvent
    public static void onInteract(PlayerInteractEvent.EntityInteract event) {
        Player player = event.getEntity();
        // Main hand only, so the menu is not opened twice for one click.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        // Needs shift and an empty hand. With any item held, the wolf's usual interaction runs.
        if (!player.isShiftKeyDown() || !event.getItemStack().isEmpty()) return;
        // Only the owner; anyone else gets the wolf's normal interaction.
        if (!(event.getTarget() instanceof Wolf wolf) || !wolf.isTame() || !wolf.isOwnedBy(player)) return;
        // Cancelled on both sides, so the wolf does not also sit or stand up.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
        // Only the server opens the menu; the client gets it through the menu sync.
        if (event.getLevel().isClientSide()) return;

        // getData creates the empty inventory the first time. The menu edits this same handler, so
        // changes are saved with the wolf.
        ItemStackHandler inventory = wolf.getData(ModAttachments.WOLF_INVENTORY.get());
        player.openMenu(new SimpleMenuProvider(
                (id, playerInventory, p) -> new WolfInventoryMenu(id, playerInventory, inventory, wolf),
                Component.translatable("container.hixxys_hardcore_plus.wolf")));
    }

    /**
     * Lowest priority and no cancelled events: a pet that goes back to its horn instead of dying
     * keeps its inventory.
     */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public static void onDeath(LivingDeathEvent event) {
        // Runs for any wolf that has an inventory attachment.
        if (!(event.getEntity() instanceof Wolf wolf)) return;
        if (!(wolf.level() instanceof ServerLevel level)) return;
        // Existing data only, so a death never creates an inventory for a wolf that had none.
        ItemStackHandler inventory = wolf.getExistingDataOrNull(ModAttachments.WOLF_INVENTORY.get());
        if (inventory == null) return;
        for (int i = 0; i < inventory.getSlots(); i++) {
            ItemStack stack = inventory.getStackInSlot(i);
            if (stack.isEmpty()) continue;
            // A copy is dropped and the slot emptied, so the items never exist twice.
            level.addFreshEntity(new ItemEntity(level, wolf.getX(), wolf.getY(), wolf.getZ(), stack.copy()));
            inventory.setStackInSlot(i, ItemStack.EMPTY);
        }
    }
}
