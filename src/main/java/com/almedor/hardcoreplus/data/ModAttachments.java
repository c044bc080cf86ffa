/*
 * Registers the mod's data attachment types with NeoForge through one deferred register in the
 * "hixxys_hardcore_plus" namespace. Each public field is a supplier that can only be resolved
 * after register(modBus) has attached the deferred register to the mod event bus. Each type pairs
 * a default factory with a serializer. The record-like data uses codecs, while the wolf inventory
 * uses a hand-written NBT serializer. Only the player stats type is marked to survive death.
 */
package com.almedor.hardcoreplus.data;

import com.almedor.hardcoreplus.loot.LootChickenData;
import com.almedor.hardcoreplus.mob.MobModifierData;
import com.almedor.hardcoreplus.player.DownedState;
import com.almedor.hardcoreplus.player.PlayerHardcoreStats;
import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.neoforge.attachment.AttachmentType;
import net.neoforged.neoforge.attachment.IAttachmentHolder;
import net.neoforged.neoforge.attachment.IAttachmentSerializer;
import net.neoforged.neoforge.items.ItemStackHandler;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public final class ModAttachments {
    private ModAttachments() {}

    private static final DeferredRegister<AttachmentType<?>> ATTACHMENT_TYPES =
            DeferredRegister.create(NeoForgeRegistries.ATTACHMENT_TYPES, "hixxys_hardcore_plus");

    /**
     * The default factory returns null rather than an instance, so this type and LOOT_CHICKEN have
     * no built-in fallback value the way the other types do.
     */
    public static final Supplier<AttachmentType<MobModifierData>> MOB_MODIFIER_DATA =
            ATTACHMENT_TYPES.register("mob_modifier_data",
                    () -> AttachmentType.builder(() -> (MobModifierData) null)
                            .serialize(MobModifierData.CODEC)
                            .build());

    public static final Supplier<AttachmentType<LootChickenData>> LOOT_CHICKEN =
            ATTACHMENT_TYPES.register("loot_chicken",
                    () -> AttachmentType.builder(() -> (LootChickenData) null)
                            .serialize(LootChickenData.CODEC)
                            .build());

    /**
     * The default is a four-slot item handler. Writing stores the handler's own NBT form, and
     * reading rebuilds it through the anonymous serializer below.
     */
    public static final Supplier<AttachmentType<ItemStackHandler>> WOLF_INVENTORY =
            ATTACHMENT_TYPES.register("wolf_inventory",
                    () -> AttachmentType
                            .<ItemStackHandler>builder(
                                    () -> new ItemStackHandler(4))
                            .serialize(new IAttachmentSerializer<CompoundTag, ItemStackHandler>() {
                                @Override
                                public CompoundTag write(
                                        ItemStackHandler attachment,
                                        HolderLookup.Provider provider) {
                                    return attachment.serializeNBT(provider);
                                }

                                @Override
                                public ItemStackHandler read(
                                        IAttachmentHolder holder,
                                        CompoundTag tag,
                                        HolderLookup.Provider provider) {
                                    // Reading builds a fresh handler sized like the default (four
                                    // slots) and then loads the saved tag into it. This keeps a
                                    // loaded inventory shaped like a newly created one.
                                    ItemStackHandler handler =
                                            new ItemStackHandler(4);
                                    handler.deserializeNBT(provider, tag);
                                    return handler;
                                }
                            })
                            .build());

    /**
     * An entity without saved data starts from DownedState.CLEAR.
     */
    public static final Supplier<AttachmentType<DownedState>> DOWNED_DATA =
            ATTACHMENT_TYPES.register("downed_data",
                    () -> AttachmentType.builder(() -> DownedState.CLEAR)
                            .serialize(DownedState.CODEC)
                            .build());

    /**
     * A plain integer that defaults to 0 and is stored with Codec.INT. An entity that never had
     * the value set reads as level 0.
     */
    public static final Supplier<AttachmentType<Integer>> VILLAGER_ENHANCED_LEVEL =
            ATTACHMENT_TYPES.register("villager_enhanced_level",
                    () -> AttachmentType.builder(() -> 0)
                            .serialize(Codec.INT)
                            .build());

    /**
     * copyOnDeath carries these stats over to the new player entity after death. None of the other
     * attachment types here do this, so their data is lost on respawn.
     */
    public static final Supplier<AttachmentType<PlayerHardcoreStats>> PLAYER_STATS =
            ATTACHMENT_TYPES.register("player_stats",
                    () -> AttachmentType.builder(() -> PlayerHardcoreStats.empty())
                            .serialize(PlayerHardcoreStats.CODEC)
                            .copyOnDeath()
                            .build());

    /**
     * Must be called once with the mod bus during setup. Until then, calling get() on any supplier
     * above fails because nothing is registered yet.
     */
    public static void register(IEventBus modBus) {
        ATTACHMENT_TYPES.register(modBus);
    }
}
