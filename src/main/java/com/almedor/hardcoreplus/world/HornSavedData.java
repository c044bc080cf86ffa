/*
 * Keeps a persistent world-level table of horn-to-pet links keyed by horn UUID. Callers look a
 * link up by horn directly or by pet through a scan, and add or replace links with put. put marks
 * the data dirty so the game's saved-data system later calls save. The save method writes every
 * link into a "links" list, and load rebuilds the map from that list when the factory reads the
 * world file.
 */
package com.almedor.hardcoreplus.world;

import com.almedor.hardcoreplus.HardcorePlus;
import com.almedor.hardcoreplus.pet.PetHornData;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.world.level.saveddata.SavedData;

/**
 * Registry of horn→pet links, keyed by horn id.
 */
public final class HornSavedData extends SavedData {
    public static final String DATA_NAME = "hixxys_hardcore_plus_horns";

    /**
     * Fields other than the identifiers and pet type and name are mutable, so a holder can change
     * stored data, state or cooldown in place. Such an edit alone does not call setDirty.
     */
    public static final class HornLink {
        public final UUID hornId;
        public final UUID owner;
        public final UUID petId;
        public final String petType;
        public final String petName;
        public CompoundTag petData;
        public PetHornData.PetState state;
        /**
         * Game time at which the horn's cooldown ends; it is saved and loaded as "cooldown_end".
         */
        public long cooldownEndGameTime;

        public HornLink(
                UUID hornId,
                UUID owner,
                UUID petId,
                String petType,
                String petName,
                CompoundTag petData,
                PetHornData.PetState state,
                long cooldownEndGameTime) {
            this.hornId = hornId;
            this.owner = owner;
            this.petId = petId;
            this.petType = petType;
            this.petName = petName;
            this.petData = petData;
            this.state = state;
            this.cooldownEndGameTime = cooldownEndGameTime;
        }
    }

    /**
     * Backing map; its key always equals the link's hornId because put and load both use that
     * field.
     */
    private final Map<UUID, HornLink> links = new HashMap<>();

    public Optional<HornLink> byHorn(UUID hornId) {
        return Optional.ofNullable(links.get(hornId));
    }

    /**
     * Linear scan over every link; if several horns name the same pet, which one is returned
     * depends on HashMap iteration order.
     */
    public Optional<HornLink> byPet(UUID petId) {
        return links.values().stream()
                .filter(l -> l.petId.equals(petId))
                .findFirst();
    }

    /**
     * A link with an already stored hornId replaces the earlier entry rather than adding a second
     * one.
     */
    public void put(HornLink link) {
        links.put(link.hornId, link);
        setDirty();
    }

    public int linkCount() {
        return links.size();
    }

    public static HornSavedData createBlank() {
        return new HornSavedData();
    }

    public static HornSavedData load(CompoundTag tag, HolderLookup.Provider registries) {
        HornSavedData data = new HornSavedData();
        // An absent or wrongly typed "links" key yields an empty list, so the loaded table is
        // empty.
        ListTag list = tag.getList("links", Tag.TAG_COMPOUND);
        for (int i = 0; i < list.size(); i++) {
            CompoundTag t = list.getCompound(i);
            // Guard every UUID read: a wiped/garbage entry is skipped, not allowed to
            // crash world load (getUUID throws on a missing or wrong-shape key).
            if (!t.hasUUID("horn_id") || !t.hasUUID("owner") || !t.hasUUID("pet_id")) {
                HardcorePlus.LOGGER.error("Skipping corrupted horn link entry {}", i);
                continue;
            }
            // A missing "pet_data" key reads as an empty compound, matching save, which omits the
            // key when the data is empty.
            CompoundTag petData = t.getCompound("pet_data");
            UUID hornId = t.getUUID("horn_id");
            // An unknown or missing state name falls back to STORED, and a missing cooldown reads
            // as 0.
            data.links.put(
                    hornId,
                    new HornLink(
                            hornId,
                            t.getUUID("owner"),
                            t.getUUID("pet_id"),
                            t.getString("pet_type"),
                            t.getString("pet_name"),
                            petData.isEmpty() ? new CompoundTag() : petData,
                            PetHornData.PetState.byName(
                                    t.getString("state"), PetHornData.PetState.STORED),
                            t.getLong("cooldown_end")));
        }
        return data;
    }

    public static final SavedData.Factory<HornSavedData> FACTORY =
            new SavedData.Factory<>(HornSavedData::createBlank, HornSavedData::load);

    @Override
    public CompoundTag save(CompoundTag tag, HolderLookup.Provider registries) {
        // Rebuilt from scratch each save, so removed links leave no stale entries in the written
        // list.
        ListTag list = new ListTag();
        for (HornLink link : links.values()) {
            CompoundTag t = new CompoundTag();
            t.putUUID("horn_id", link.hornId);
            t.putUUID("owner", link.owner);
            t.putUUID("pet_id", link.petId);
            t.putString("pet_type", link.petType);
            t.putString("pet_name", link.petName);
            if (!link.petData.isEmpty()) t.put("pet_data", link.petData);
            t.putString("state", link.state.getSerializedName());
            t.putLong("cooldown_end", link.cooldownEndGameTime);
            list.add(t);
        }
        tag.put("links", list);
        return tag;
    }
}
