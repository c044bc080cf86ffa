// Stand-in for net.minecraft.world.damagesource.DamageTypes (not the real game/loader): the vanilla damage type keys, their values and the vanilla damage-type tag membership.
package net.minecraft.world.damagesource;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;

public final class DamageTypes {
	private static final Map<ResourceKey<DamageType>, DamageType> VALUES = new HashMap<>();

	public static final ResourceKey<DamageType> IN_FIRE = register("in_fire", "inFire", 0.1F);
	public static final ResourceKey<DamageType> LIGHTNING_BOLT = register("lightning_bolt", "lightningBolt", 0.1F);
	public static final ResourceKey<DamageType> ON_FIRE = register("on_fire", "onFire", 0.0F);
	public static final ResourceKey<DamageType> LAVA = register("lava", "lava", 0.1F);
	public static final ResourceKey<DamageType> HOT_FLOOR = register("hot_floor", "hotFloor", 0.1F);
	public static final ResourceKey<DamageType> IN_WALL = register("in_wall", "inWall", 0.0F);
	public static final ResourceKey<DamageType> CRAMMING = register("cramming", "cramming", 0.0F);
	public static final ResourceKey<DamageType> DROWN = register("drown", "drown", 0.0F);
	public static final ResourceKey<DamageType> STARVE = register("starve", "starve", 0.0F);
	public static final ResourceKey<DamageType> CACTUS = register("cactus", "cactus", 0.1F);
	public static final ResourceKey<DamageType> FALL = register("fall", "fall", 0.0F);
	public static final ResourceKey<DamageType> FLY_INTO_WALL = register("fly_into_wall", "flyIntoWall", 0.0F);
	public static final ResourceKey<DamageType> FELL_OUT_OF_WORLD = register("out_of_world", "outOfWorld", 0.0F);
	public static final ResourceKey<DamageType> GENERIC = register("generic", "generic", 0.0F);
	public static final ResourceKey<DamageType> MAGIC = register("magic", "magic", 0.0F);
	public static final ResourceKey<DamageType> WITHER = register("wither", "wither", 0.0F);
	public static final ResourceKey<DamageType> DRAGON_BREATH = register("dragon_breath", "dragonBreath", 0.0F);
	public static final ResourceKey<DamageType> DRY_OUT = register("dry_out", "dryout", 0.1F);
	public static final ResourceKey<DamageType> SWEET_BERRY_BUSH = register("sweet_berry_bush", "sweetBerryBush", 0.1F);
	public static final ResourceKey<DamageType> FREEZE = register("freeze", "freeze", 0.0F);
	public static final ResourceKey<DamageType> STALAGMITE = register("stalagmite", "stalagmite", 0.0F);
	public static final ResourceKey<DamageType> FALLING_BLOCK = register("falling_block", "fallingBlock", 0.1F);
	public static final ResourceKey<DamageType> FALLING_ANVIL = register("falling_anvil", "anvil", 0.1F);
	public static final ResourceKey<DamageType> FALLING_STALACTITE = register("falling_stalactite", "fallingStalactite", 0.1F);
	public static final ResourceKey<DamageType> STING = register("sting", "sting", 0.1F);
	public static final ResourceKey<DamageType> MOB_ATTACK = register("mob_attack", "mob", 0.1F);
	public static final ResourceKey<DamageType> MOB_ATTACK_NO_AGGRO = register("mob_attack_no_aggro", "mob", 0.1F);
	public static final ResourceKey<DamageType> PLAYER_ATTACK = register("player_attack", "player", 0.1F);
	public static final ResourceKey<DamageType> ARROW = register("arrow", "arrow", 0.1F);
	public static final ResourceKey<DamageType> TRIDENT = register("trident", "trident", 0.1F);
	public static final ResourceKey<DamageType> MOB_PROJECTILE = register("mob_projectile", "mob", 0.1F);
	public static final ResourceKey<DamageType> FIREWORKS = register("fireworks", "fireworks", 0.1F);
	public static final ResourceKey<DamageType> FIREBALL = register("fireball", "fireball", 0.1F);
	public static final ResourceKey<DamageType> UNATTRIBUTED_FIREBALL = register("unattributed_fireball", "onFire", 0.1F);
	public static final ResourceKey<DamageType> WITHER_SKULL = register("wither_skull", "witherSkull", 0.1F);
	public static final ResourceKey<DamageType> THROWN = register("thrown", "thrown", 0.1F);
	public static final ResourceKey<DamageType> INDIRECT_MAGIC = register("indirect_magic", "indirectMagic", 0.0F);
	public static final ResourceKey<DamageType> THORNS = register("thorns", "thorns", 0.1F);
	public static final ResourceKey<DamageType> EXPLOSION = register("explosion", "explosion", 0.1F);
	public static final ResourceKey<DamageType> PLAYER_EXPLOSION = register("player_explosion", "explosion.player", 0.1F);
	public static final ResourceKey<DamageType> SONIC_BOOM = register("sonic_boom", "sonic_boom", 0.0F);
	public static final ResourceKey<DamageType> BAD_RESPAWN_POINT = register("bad_respawn_point", "badRespawnPoint", 0.1F);
	public static final ResourceKey<DamageType> OUTSIDE_BORDER = register("outside_border", "outsideBorder", 0.0F);
	public static final ResourceKey<DamageType> GENERIC_KILL = register("generic_kill", "genericKill", 0.0F);

	private static final Set<String> ARMOR_BYPASS = Set.of("on_fire", "in_wall", "cramming", "drown", "fly_into_wall", "generic", "wither",
			"dragon_breath", "starve", "fall", "freeze", "stalagmite", "magic", "indirect_magic", "out_of_world", "generic_kill", "sonic_boom", "outside_border");
	private static final Map<String, Set<String>> TAGS = Map.of(
			"bypasses_armor", ARMOR_BYPASS,
			"bypasses_shield", union(ARMOR_BYPASS, Set.of("falling_anvil", "falling_stalactite")),
			"bypasses_invulnerability", Set.of("out_of_world", "generic_kill"),
			"bypasses_effects", Set.of("starve"),
			"bypasses_resistance", Set.of("out_of_world", "generic_kill"),
			"bypasses_enchantments", Set.of("sonic_boom"),
			"is_fire", Set.of("in_fire", "on_fire", "lava", "hot_floor", "unattributed_fireball", "fireball"),
			"is_fall", Set.of("fall", "stalagmite"),
			"is_projectile", Set.of("arrow", "trident", "mob_projectile", "unattributed_fireball", "fireball", "wither_skull", "thrown"),
			"is_explosion", Set.of("fireworks", "explosion", "player_explosion", "bad_respawn_point"));

	private DamageTypes() {}

	private static ResourceKey<DamageType> register(String id, String msgId, float exhaustion) {
		ResourceKey<DamageType> key = ResourceKey.create(Registries.DAMAGE_TYPE, ResourceLocation.withDefaultNamespace(id));
		VALUES.put(key, new DamageType(msgId, exhaustion));
		return key;
	}

	private static Set<String> union(Set<String> a, Set<String> b) {
		java.util.HashSet<String> s = new java.util.HashSet<>(a);
		s.addAll(b);
		return Set.copyOf(s);
	}

	public static DamageType get(ResourceKey<DamageType> key) {
		DamageType type = VALUES.get(key);
		if (type == null) throw new IllegalArgumentException("Unknown damage type " + key.location());
		return type;
	}

	public static boolean isTagged(ResourceKey<DamageType> key, TagKey<DamageType> tag) {
		if (!"minecraft".equals(tag.location().getNamespace()) || !"minecraft".equals(key.location().getNamespace())) return false;
		Set<String> members = TAGS.get(tag.location().getPath());
		return members != null && members.contains(key.location().getPath());
	}
}
