// Stand-in for net.minecraft.world.item.alchemy.Potion (not the real game/loader): a named list of effects a bottle carries.
package net.minecraft.world.item.alchemy;

import java.util.List;
import java.util.Optional;
import net.minecraft.core.Holder;
import net.minecraft.world.effect.MobEffectInstance;

public class Potion {
	private final String name;
	private final List<MobEffectInstance> effects;

	public Potion(MobEffectInstance... effects) { this(null, effects); }

	public Potion(String name, MobEffectInstance... effects) {
		this.name = name;
		this.effects = List.of(effects);
	}

	public List<MobEffectInstance> getEffects() { return effects; }
	public boolean hasInstantEffects() { return effects.stream().anyMatch(e -> e.getEffect().value().isInstantenous()); }

	public static String getName(Optional<Holder<Potion>> potion, String prefix) {
		if (potion.isPresent()) {
			String own = potion.get().value().name;
			if (own != null) return prefix + own;
			return prefix + potion.get().unwrapKey().map(k -> k.location().getPath()).orElse("empty");
		}
		return prefix + "empty";
	}
}
