// Stand-in for net.minecraft.tags.DamageTypeTags (not the real game/loader): the damage type tag keys the mod checks.
package net.minecraft.tags;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.damagesource.DamageType;

public final class DamageTypeTags {
	private DamageTypeTags() {}

	public static final TagKey<DamageType> BYPASSES_SHIELD = create("bypasses_shield");
	public static final TagKey<DamageType> BYPASSES_INVULNERABILITY = create("bypasses_invulnerability");
	public static final TagKey<DamageType> BYPASSES_ARMOR = create("bypasses_armor");

	private static TagKey<DamageType> create(String name) {
		return TagKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(name));
	}
}
