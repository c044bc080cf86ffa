// Stand-in for net.minecraft.world.effect.MobEffect (not the real game/loader): a status effect type (its behaviour is the host's, in LivingEntity).
package net.minecraft.world.effect;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class MobEffect {
	private final MobEffectCategory category;
	private final int color;
	private final boolean instantenous;
	private String descriptionId;

	protected MobEffect(MobEffectCategory category, int color) { this(category, color, false); }

	MobEffect(MobEffectCategory category, int color, boolean instantenous) {
		this.category = category;
		this.color = color;
		this.instantenous = instantenous;
	}

	public MobEffectCategory getCategory() { return category; }
	public int getColor() { return color; }
	public boolean isInstantenous() { return instantenous; }
	public boolean isBeneficial() { return category == MobEffectCategory.BENEFICIAL; }

	public String getDescriptionId() {
		if (descriptionId == null) {
			ResourceLocation id = BuiltInRegistries.MOB_EFFECT.getKey(this);
			descriptionId = id == null ? "effect.unregistered" : "effect." + id.getNamespace() + "." + id.getPath();
		}
		return descriptionId;
	}

	public Component getDisplayName() { return Component.translatable(getDescriptionId()); }
}
