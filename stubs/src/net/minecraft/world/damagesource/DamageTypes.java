// Stand-in for net.minecraft.world.damagesource.DamageTypes (not the real game/loader): the damage type keys the mod and host use and their vanilla tag membership.
package net.minecraft.world.damagesource;

import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public final class DamageTypes {
	public static final ResourceKey<DamageType> FALL = create("fall");
	public static final ResourceKey<DamageType> GENERIC = create("generic");
	public static final ResourceKey<DamageType> MAGIC = create("magic");
	public static final ResourceKey<DamageType> GENERIC_KILL = create("generic_kill");
	public static final ResourceKey<DamageType> MOB_ATTACK = create("mob_attack");
	public static final ResourceKey<DamageType> PLAYER_ATTACK = create("player_attack");

	private static final Set<String> BYPASS = Set.of("fall", "generic", "magic", "generic_kill");
	private static final Map<String, Set<String>> TAGS = Map.of("bypasses_armor", BYPASS, "bypasses_shield", BYPASS, "bypasses_invulnerability", Set.of("generic_kill"));

	private DamageTypes() {}

	private static ResourceKey<DamageType> create(String id) {
		return ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(id));
	}

	/**
	 * Membership comes from this fixed table of a few types; in the game, damage type tags are
	 * loaded from data packs and hold many more types.
	 */
	public static boolean isTagged(ResourceKey<DamageType> key, TagKey<DamageType> tag) {
		return TAGS.getOrDefault(tag.location().getPath(), Set.of()).contains(key.location().getPath());
	}
}
