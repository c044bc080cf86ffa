// Stand-in for net.minecraft.core.registries.BuiltInRegistries (not the real game/loader): the game's registries, filled with the vanilla entries at first use.
package net.minecraft.core.registries;

import net.minecraft.core.DefaultedMappedRegistry;
import net.minecraft.core.DefaultedRegistry;
import net.minecraft.core.MappedRegistry;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;

public final class BuiltInRegistries {
	private BuiltInRegistries() {}

	public static final Registry<Registry<?>> REGISTRY =
			new MappedRegistry<>(ResourceKey.createRegistryKey(ResourceLocation.withDefaultNamespace("root")));

	public static final DefaultedRegistry<Item> ITEM = add(new DefaultedMappedRegistry<>("minecraft:air", Registries.ITEM));
	public static final DefaultedRegistry<Block> BLOCK = add(new DefaultedMappedRegistry<>("minecraft:air", Registries.BLOCK));
	public static final DefaultedRegistry<EntityType<?>> ENTITY_TYPE = add(new DefaultedMappedRegistry<>("minecraft:pig", Registries.ENTITY_TYPE));
	public static final Registry<Attribute> ATTRIBUTE = add(new MappedRegistry<>(Registries.ATTRIBUTE));
	public static final Registry<MobEffect> MOB_EFFECT = add(new MappedRegistry<>(Registries.MOB_EFFECT));
	public static final Registry<Potion> POTION = add(new MappedRegistry<>(Registries.POTION));
	public static final DefaultedRegistry<VillagerProfession> VILLAGER_PROFESSION = add(new DefaultedMappedRegistry<>("minecraft:none", Registries.VILLAGER_PROFESSION));
	public static final Registry<DataComponentType<?>> DATA_COMPONENT_TYPE = add(new MappedRegistry<>(Registries.DATA_COMPONENT_TYPE));
	public static final Registry<RecipeSerializer<?>> RECIPE_SERIALIZER = add(new MappedRegistry<>(Registries.RECIPE_SERIALIZER));
	public static final Registry<RecipeType<?>> RECIPE_TYPE = add(new MappedRegistry<>(Registries.RECIPE_TYPE));
	public static final Registry<MenuType<?>> MENU = add(new MappedRegistry<>(Registries.MENU));
	public static final Registry<SoundEvent> SOUND_EVENT = add(new MappedRegistry<>(Registries.SOUND_EVENT));
	public static final Registry<ParticleType<?>> PARTICLE_TYPE = add(new MappedRegistry<>(Registries.PARTICLE_TYPE));

	@SuppressWarnings({"unchecked", "rawtypes"})
	private static <R extends Registry<?>> R add(R registry) {
		((MappedRegistry) REGISTRY).register(ResourceKey.create((ResourceKey) REGISTRY.key(), registry.key().location()), registry);
		return registry;
	}

	public static <R extends Registry<?>> R addRegistry(R registry) { return add(registry); }

	private static boolean bootstrapped;

	/**
	 * This replaces the game's bootstrap, so registries fill only as each listed class is
	 * initialized in this order, and a second call does nothing even if the first one threw.
	 */
	public static synchronized void bootstrap() {
		if (bootstrapped) return;
		bootstrapped = true;
		String[] bootstrap = {
				"net.minecraft.core.component.DataComponents",
				"net.minecraft.world.entity.ai.attributes.Attributes",
				"net.minecraft.world.effect.MobEffects",
				"net.minecraft.world.item.alchemy.Potions",
				"net.minecraft.world.level.block.Blocks",
				"net.minecraft.world.item.Items",
				"net.minecraft.sounds.SoundEvents",
				"net.minecraft.core.particles.ParticleTypes",
				"net.minecraft.world.item.crafting.RecipeType",
				"net.minecraft.world.entity.npc.VillagerProfession",
				"net.minecraft.world.entity.EntityType",
				"net.minecraft.world.inventory.MenuType",
				"net.neoforged.neoforge.registries.NeoForgeRegistries"};
		for (String name : bootstrap) {
			try {
				Class.forName(name, true, BuiltInRegistries.class.getClassLoader());
			} catch (ClassNotFoundException e) {
				throw new IllegalStateException("Stand-in bootstrap class missing: " + name, e);
			}
		}
	}
}
