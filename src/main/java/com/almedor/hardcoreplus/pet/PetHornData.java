package com.almedor.hardcoreplus.pet;

import com.almedor.hardcoreplus.data.ModDataComponents;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.UUID;

import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.util.StringRepresentable;
import net.minecraft.world.item.ItemStack;

/**
 * The PET_HORN component of a goat horn that holds a pet: the horn id (the key of its
 * HornSavedData link), the pet's name, its state and, while recovering, the seconds left.
 */
public record PetHornData(UUID hornId, String petName, PetState state, int secondsLeft) {

    public enum PetState implements StringRepresentable {
        STORED("stored"),
        DEPLOYED("deployed"),
        RECOVERING("recovering");

        /**
         * Reads and writes the serialized names, so renaming one changes how saved horns read.
         */
        public static final Codec<PetState> CODEC = StringRepresentable.fromEnum(PetState::values);

        private final String name;

        PetState(String name) {
            this.name = name;
        }

        @Override
        public String getSerializedName() {
            return name;
        }

        /** An unknown or empty name gives the fallback. */
        public static PetState byName(String name, PetState fallback) {
            for (PetState state : values()) {
                // Compares serialized names, so a null name also gives the fallback.
                if (state.name.equals(name)) return state;
            }
            return fallback;
        }
    }

    /** UUIDs are kept as their string form. */
    private static final Codec<UUID> UUID_CODEC = Codec.STRING.xmap(UUID::fromString, UUID::toString);

    /**
     * A missing seconds_left reads as 0, so stored and deployed horns need no value there.
     */
    public static final Codec<PetHornData> CODEC = RecordCodecBuilder.create(inst -> inst.group(
            UUID_CODEC.fieldOf("horn_id").forGetter(PetHornData::hornId),
            Codec.STRING.fieldOf("pet_name").forGetter(PetHornData::petName),
            PetState.CODEC.fieldOf("state").forGetter(PetHornData::state),
            Codec.INT.optionalFieldOf("seconds_left", 0).forGetter(PetHornData::secondsLeft)
    ).apply(inst, PetHornData::new));

    /** Null when the stack holds no pet. */
    public static PetHornData get(ItemStack stack) {
        return stack.get(ModDataComponents.PET_HORN.get());
    }

    /** The tooltip line for the horn's state; only the recovering one shows the seconds left. */
    public MutableComponent displayLine() {
        return switch (state) {
            case STORED -> Component.translatable("tooltip.hixxys_hardcore_plus.horn_stored", petName);
            case DEPLOYED -> Component.translatable("tooltip.hixxys_hardcore_plus.horn_deployed", petName);
            // The recovering line takes the pet name first and the seconds second.
            case RECOVERING -> Component.translatable(
                    "tooltip.hixxys_hardcore_plus.horn_recovering", petName, secondsLeft);
        };
    }
}
