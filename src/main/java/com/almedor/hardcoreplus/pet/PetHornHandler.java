package com.almedor.hardcoreplus.pet;

import com.almedor.hardcoreplus.config.RuleManager;
import com.almedor.hardcoreplus.data.ModDataComponents;
import com.almedor.hardcoreplus.pet.PetHornData.PetState;
import com.almedor.hardcoreplus.world.HornSavedData;
import com.almedor.hardcoreplus.world.HornSavedData.HornLink;

import java.util.UUID;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

/**
 * Pet horns: the owner captures a tamed pet into an empty goat horn, then uses the horn to summon
 * the same pet or recall it. A deployed pet that would die goes back into its horn instead and
 * recovers there for the pet_recovery_seconds rule.
 */
public final class PetHornHandler {
    private PetHornHandler() {}

    public static void register() {
        NeoForge.EVENT_BUS.register(PetHornHandler.class);
    }

    /** All dimensions share the links kept in the overworld's data storage. */
    private static HornSavedData horns(ServerLevel level) {
        // computeIfAbsent creates empty data the first time it is asked for.
        return level.getServer().overworld().getDataStorage()
                .computeIfAbsent(HornSavedData.FACTORY, HornSavedData.DATA_NAME);
    }

    /** The pet's full save without its type id; attachments (the wolf inventory) go with it. */
    private static CompoundTag save(Entity pet) {
        return pet.saveWithoutId(new CompoundTag());
    }

    /** Rounded up, so 1 to 20 ticks left shows as 1 second. */
    private static int secondsLeft(HornLink link, long now) {
        // For example, 25 ticks left gives (25 + 19) / 20 = 2. An end time already passed gives 0,
        // not a negative count.
        return (int) Math.max(0, (link.cooldownEndGameTime - now + 19) / 20);
    }

    /** Ends a finished recovery and brings the horn's component up to date with its link. */
    private static void sync(ItemStack horn, HornLink link, HornSavedData horns, long now) {
        // A recovery ends only here, on a use or on the once-a-second player tick; it has no timer
        // of its own.
        if (link.state == PetState.RECOVERING && now >= link.cooldownEndGameTime) {
            link.state = PetState.STORED;
            horns.setDirty();
        }
        int seconds = link.state == PetState.RECOVERING ? secondsLeft(link, now) : 0;
        PetHornData data = new PetHornData(link.hornId, link.petName, link.state, seconds);
        // The component is only rewritten when it differs, so an unchanged horn is not modified
        // every second.
        if (!data.equals(PetHornData.get(horn))) horn.set(ModDataComponents.PET_HORN.get(), data);
    }

    /** Capture: the owner uses an empty goat horn on their own tamed pet. */
    @SubscribeEvent
    public static void onInteract(PlayerInteractEvent.EntityInteract event) {
        // Only the main hand, so one click does not capture twice.
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        if (!(event.getTarget() instanceof TamableAnimal pet)) return;
        Player player = event.getEntity();
        ItemStack horn = event.getItemStack();
        // A horn that already holds a pet is left to onUse.
        if (!horn.is(Items.GOAT_HORN) || PetHornData.get(horn) != null) return;
        if (!pet.isTame() || !pet.isOwnedBy(player)) return;
        // Cancelled with SUCCESS on both sides, so neither the pet's own interaction nor the
        // horn's use follows.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
        // The client stops after cancelling; the capture itself runs only on the server.
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        HornSavedData horns = horns(level);
        // A pet that already has a link keeps its horn id, so no two links ever hold the same pet.
        UUID hornId = horns.byPet(pet.getUUID()).map(l -> l.hornId).orElseGet(UUID::randomUUID);
        String name = pet.getName().getString();
        // The type key is kept apart from the save, since save leaves it out. The cooldown is 0,
        // as nothing is recovering.
        horns.put(new HornLink(hornId, player.getUUID(), pet.getUUID(),
                EntityType.getKey(pet.getType()).toString(), name, save(pet), PetState.STORED, 0L));
        // Discarded after its save, so the stored data is its last state.
        pet.discard();
        horn.set(ModDataComponents.PET_HORN.get(), new PetHornData(hornId, name, PetState.STORED, 0));
        player.displayClientMessage(
                Component.translatable("message.hixxys_hardcore_plus.horn_captured", name), true);
    }

    /** Using a horn that holds a pet summons it, recalls it, or says how long it still recovers. */
    @SubscribeEvent
    public static void onUse(PlayerInteractEvent.RightClickItem event) {
        if (event.getHand() != InteractionHand.MAIN_HAND) return;
        ItemStack horn = event.getItemStack();
        PetHornData data = PetHornData.get(horn);
        // A plain goat horn is left to be blown as usual.
        if (data == null) return;
        // The horn is not blown while it holds a pet.
        event.setCanceled(true);
        event.setCancellationResult(InteractionResult.SUCCESS);
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        ServerLevel level = player.serverLevel();
        HornSavedData horns = horns(level);
        HornLink link = horns.byHorn(data.hornId()).orElse(null);
        // A horn whose link is missing does nothing, though its use is still cancelled.
        if (link == null) return;
        long now = level.getGameTime();
        // Runs first, so a recovery that has just ended lets this same use summon the pet.
        sync(horn, link, horns, now);

        switch (link.state) {
            case RECOVERING -> player.displayClientMessage(Component.translatable(
                    "message.hixxys_hardcore_plus.horn_recovering", link.petName, secondsLeft(link, now)), true);
            case STORED -> {
                // The saved data has no type id; EntityType.create reads it from "id".
                CompoundTag tag = link.petData.copy();
                tag.putString("id", link.petType);
                Entity pet = EntityType.create(tag, level).orElse(null);
                // If the entity cannot be made, the link stays stored and nothing is marked dirty.
                if (pet == null) return;
                // Placed at the player's position, in the player's level.
                pet.setPos(player.getX(), player.getY(), player.getZ());
                // Fails when an entity with the pet's UUID is already in the level.
                if (!level.addFreshEntity(pet)) return;
                link.state = PetState.DEPLOYED;
                player.displayClientMessage(Component.translatable(
                        "message.hixxys_hardcore_plus.horn_summoned", link.petName), true);
            }
            case DEPLOYED -> {
                // Only a pet loaded in the player's level can be recalled.
                Entity pet = level.getEntity(link.petId);
                if (pet == null) return;
                // Saved again, so changes made while the pet was out, such as its health and
                // inventory, go back into the horn.
                link.petData = save(pet);
                pet.discard();
                link.state = PetState.STORED;
                player.displayClientMessage(Component.translatable(
                        "message.hixxys_hardcore_plus.horn_captured", link.petName), true);
            }
        }
        // The second sync shows the new state on the horn at once.
        horns.setDirty();
        sync(horn, link, horns, now);
    }

    /** A deployed pet that would die returns to its horn, healed, to recover. */
    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof TamableAnimal pet)) return;
        if (!(pet.level() instanceof ServerLevel level)) return;
        HornSavedData horns = horns(level);
        HornLink link = horns.byPet(pet.getUUID()).orElse(null);
        // Pets with no link, or ones already stored or recovering, die as usual.
        if (link == null || link.state != PetState.DEPLOYED) return;

        // Cancelling stops the death, and with it the wolf inventory drop, which does not receive
        // cancelled events.
        event.setCanceled(true);
        // Healed before saving, so it does not come back burning, poisoned or still falling.
        pet.setHealth(pet.getMaxHealth());
        pet.removeAllEffects();
        pet.clearFire();
        pet.resetFallDistance();
        int seconds = RuleManager.rules(level).petRecoverySeconds();
        link.petData = save(pet);
        link.state = PetState.RECOVERING;
        // The long multiply keeps a large rule value from overflowing. For example, 30 seconds
        // gives 600 ticks.
        link.cooldownEndGameTime = level.getGameTime() + seconds * 20L;
        horns.setDirty();
        // Discarded only after the save and the dirty mark.
        pet.discard();
        // The owner is told only while present as a server player.
        if (pet.getOwner() instanceof ServerPlayer owner) {
            owner.displayClientMessage(Component.translatable(
                    "message.hixxys_hardcore_plus.horn_recovering", link.petName, seconds), true);
        }
    }

    /** Once a second, keeps the horns in a player's inventory current (seconds left, recovery end). */
    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        // Each player's own tick count decides the tick, so players need not all update on the
        // same tick.
        if (!(event.getEntity() instanceof ServerPlayer player) || player.tickCount % 20 != 0) return;
        HornSavedData horns = horns(player.serverLevel());
        long now = player.serverLevel().getGameTime();
        Inventory inventory = player.getInventory();
        // Covers every slot of the player's inventory, not just the hotbar.
        for (int i = 0; i < inventory.getContainerSize(); i++) {
            ItemStack stack = inventory.getItem(i);
            PetHornData data = PetHornData.get(stack);
            if (data == null) continue;
            // A horn whose link is gone keeps its last component.
            horns.byHorn(data.hornId()).ifPresent(link -> sync(stack, link, horns, now));
        }
    }
}
