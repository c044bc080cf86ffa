// Stand-in for net.minecraft.world.effect.MobEffectInstance (not the real game/loader): an effect with duration and amplifier on an entity or potion.
package net.minecraft.world.effect;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;

public class MobEffectInstance {
	public static final Codec<MobEffectInstance> CODEC = RecordCodecBuilder.create(inst -> inst.group(
			BuiltInRegistries.MOB_EFFECT.holderByNameCodec().fieldOf("id").forGetter(MobEffectInstance::getEffect),
			Codec.INT.optionalFieldOf("duration", 0).forGetter(MobEffectInstance::getDuration),
			Codec.INT.optionalFieldOf("amplifier", 0).forGetter(MobEffectInstance::getAmplifier)
	).apply(inst, MobEffectInstance::new));

	private final Holder<MobEffect> effect;
	private int duration;
	private int amplifier;
	private boolean ambient;
	private boolean visible;

	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier) { this(effect, duration, amplifier, false, true); }

	public MobEffectInstance(Holder<MobEffect> effect, int duration, int amplifier, boolean ambient, boolean visible) {
		this.effect = effect;
		this.duration = duration;
		this.amplifier = Math.max(0, Math.min(amplifier, 255));
		this.ambient = ambient;
		this.visible = visible;
	}

	public Holder<MobEffect> getEffect() { return effect; }
	public int getDuration() { return duration; }
	public int getAmplifier() { return amplifier; }
	public boolean is(Holder<MobEffect> other) { return effect.is(other); }

	/**
	 * A weaker but longer effect is simply dropped here, while the game keeps it as a hidden
	 * effect that resumes when the stronger one ends.
	 */
	public boolean update(MobEffectInstance other) {
		boolean changed = other.amplifier > amplifier || other.amplifier == amplifier && other.duration > duration;
		if (changed) {
			amplifier = other.amplifier;
			duration = other.duration;
		}
		if (other.ambient != ambient || other.visible != visible) {
			ambient = other.ambient;
			visible = other.visible;
			changed = true;
		}
		return changed;
	}

	/**
	 * A duration of -1 counts as expired here, though the game treats it as infinite, and the
	 * effect's per-tick action never runs.
	 */
	public boolean tickDown() {
		if (duration > 0) duration--;
		return duration > 0;
	}
}
