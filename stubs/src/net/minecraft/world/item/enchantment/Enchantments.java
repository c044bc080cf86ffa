// Stand-in for net.minecraft.world.item.enchantment.Enchantments (not the real game/loader): vanilla enchantment keys and the data-driven registry the host serves.
package net.minecraft.world.item.enchantment;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public final class Enchantments {
	private Enchantments() {}

	private static final Map<ResourceKey<Enchantment>, Integer> MAX_LEVELS = new LinkedHashMap<>();

	public static final ResourceKey<Enchantment> PROTECTION = key("protection", 4);
	public static final ResourceKey<Enchantment> FIRE_PROTECTION = key("fire_protection", 4);
	public static final ResourceKey<Enchantment> FEATHER_FALLING = key("feather_falling", 4);
	public static final ResourceKey<Enchantment> BLAST_PROTECTION = key("blast_protection", 4);
	public static final ResourceKey<Enchantment> PROJECTILE_PROTECTION = key("projectile_protection", 4);
	public static final ResourceKey<Enchantment> THORNS = key("thorns", 3);
	public static final ResourceKey<Enchantment> SHARPNESS = key("sharpness", 5);
	public static final ResourceKey<Enchantment> SMITE = key("smite", 5);
	public static final ResourceKey<Enchantment> BANE_OF_ARTHROPODS = key("bane_of_arthropods", 5);
	public static final ResourceKey<Enchantment> KNOCKBACK = key("knockback", 2);
	public static final ResourceKey<Enchantment> FIRE_ASPECT = key("fire_aspect", 2);
	public static final ResourceKey<Enchantment> LOOTING = key("looting", 3);
	public static final ResourceKey<Enchantment> SWEEPING_EDGE = key("sweeping_edge", 3);
	public static final ResourceKey<Enchantment> EFFICIENCY = key("efficiency", 5);
	public static final ResourceKey<Enchantment> SILK_TOUCH = key("silk_touch", 1);
	public static final ResourceKey<Enchantment> UNBREAKING = key("unbreaking", 3);
	public static final ResourceKey<Enchantment> FORTUNE = key("fortune", 3);
	public static final ResourceKey<Enchantment> POWER = key("power", 5);
	public static final ResourceKey<Enchantment> PUNCH = key("punch", 2);
	public static final ResourceKey<Enchantment> FLAME = key("flame", 1);
	public static final ResourceKey<Enchantment> INFINITY = key("infinity", 1);
	public static final ResourceKey<Enchantment> MENDING = key("mending", 1);

	private static ResourceKey<Enchantment> key(String name, int maxLevel) {
		ResourceKey<Enchantment> key = ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.withDefaultNamespace(name));
		MAX_LEVELS.put(key, maxLevel);
		return key;
	}

	private static Registry<Enchantment> registry;

	public static synchronized Registry<Enchantment> registry() {
		if (registry == null) {
			MappedRegistry<Enchantment> created = new MappedRegistry<>(Registries.ENCHANTMENT);
			MAX_LEVELS.forEach((key, max) -> created.register(key, new Enchantment(
					Component.translatable("enchantment.minecraft." + key.location().getPath()), max)));
			registry = created;
		}
		return registry;
	}
}
