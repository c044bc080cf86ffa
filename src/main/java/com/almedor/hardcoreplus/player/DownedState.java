package com.almedor.hardcoreplus.player;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

/**
 * Whether a player is currently downed, and (if so) when their bleedout timer ends. Stored as a
 * player attachment.
 */
public record DownedState(boolean downed, long bleedoutEndGameTime) {
    /**
     * A missing bleedout_end reads as 0, while downed is required.
     */
    public static final Codec<DownedState> CODEC =
            RecordCodecBuilder.create(inst -> inst.group(
                    Codec.BOOL.fieldOf("downed").forGetter(DownedState::downed),
                    Codec.LONG.optionalFieldOf("bleedout_end", 0L).forGetter(DownedState::bleedoutEndGameTime))
                    .apply(inst, DownedState::new));

    public static DownedState active(long bleedoutEndGameTime) {
        return new DownedState(true, bleedoutEndGameTime);
    }

    /**
     * Stored to replace the attachment when a revive completes.
     */
    public static final DownedState CLEAR = new DownedState(false, 0L);
}
