package com.almedor.hardcoreplus.shield;

import net.minecraft.util.Mth;
import net.minecraft.world.phys.Vec3;

/** Pure shield math — unit-testable without a running game. */
public final class ShieldMath {
    private ShieldMath() {
    }

    /**
     * True when the attacker is within the 180° front cone: the look direction
     * must dot the direction-to-attacker positively.
     * Degenerate geometry (attacker at the eye position) counts as front.
     */
    public static boolean isInFront(Vec3 look, Vec3 attackerPosition, Vec3 holderEyePosition) {
        Vec3 toAttacker = attackerPosition.subtract(holderEyePosition);
        // Below about 0.01 blocks apart normalize() would be unstable, so the hit counts as front.
        if (toAttacker.lengthSqr() < 1.0E-4D) {
            return true;
        }
        // A strictly positive dot means the attacker is within 90° of the look on either side;
        // exactly beside counts as behind.
        return look.normalize().dot(toAttacker.normalize()) > 0.0D;
    }

    /**
     * Whether an eligible hit is blocked, given the tier's chance and a single
     * {@code nextDouble()} roll. Fed through {@link Mth#clamp} as a backstop
     * behind the definition's 20% cap.
     */
    public static boolean passiveBlockRoll(float chance, double rollValue) {
        // A chance of 0.3 is clamped to 0.2, so rolls below 0.2 block.
        return chance > 0.0D && rollValue < Mth.clamp(chance, 0.0F, ShieldTierDefinition.MAX_PASSIVE_BLOCK_CHANCE);
    }
}
