// Stand-in for net.minecraft.world.item.alchemy.Potion (not the real game/loader): a named list of effects a bottle carries.
package net.minecraft.world.item.alchemy;

import java.util.List;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffectInstance;

public class Potion {
	private final List<MobEffectInstance> effects;

	public Potion(MobEffectInstance... effects) { this.effects = List.of(effects); }

	public List<MobEffectInstance> getEffects() { return effects; }

	public static String getName(Optional<Holder<Potion>> potion, String prefix) {
		return prefix + potion.flatMap(Holder::unwrapKey).map(k -> k.location().getPath()).orElse("empty");
	}
}
