// Stand-in for net.minecraft.world.entity.npc.VillagerProfession (not the real game/loader): the vanilla professions, registered in BuiltInRegistries.VILLAGER_PROFESSION.
package net.minecraft.world.entity.npc;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public record VillagerProfession(String name) {
	/**
	 * Only eight professions exist here; the game also registers cartographer, cleric, fisherman,
	 * leatherworker, mason, nitwit and shepherd.
	 */
	public static final VillagerProfession NONE = register("none");
	public static final VillagerProfession ARMORER = register("armorer");
	public static final VillagerProfession BUTCHER = register("butcher");
	public static final VillagerProfession FARMER = register("farmer");
	public static final VillagerProfession FLETCHER = register("fletcher");
	public static final VillagerProfession TOOLSMITH = register("toolsmith");
	public static final VillagerProfession WEAPONSMITH = register("weaponsmith");
	public static final VillagerProfession LIBRARIAN = register("librarian");

	private static VillagerProfession register(String name) {
		return Registry.register(BuiltInRegistries.VILLAGER_PROFESSION, ResourceLocation.withDefaultNamespace(name), new VillagerProfession(name));
	}
}
