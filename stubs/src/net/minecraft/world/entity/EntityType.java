// Stand-in for net.minecraft.world.entity.EntityType (not the real game/loader): the vanilla entity types (registered in BuiltInRegistries.ENTITY_TYPE), their default attributes, creation, spawning and loading.
package net.minecraft.world.entity;

import java.util.Optional;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.animal.Wolf;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.Skeleton;
import net.minecraft.world.entity.monster.Spider;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;

public class EntityType<T extends Entity> {
	public static final EntityType<Zombie> ZOMBIE = register("zombie", Zombie::new, 1.74F, mob(20, 0.23, 3, 2));
	public static final EntityType<Skeleton> SKELETON = register("skeleton", Skeleton::new, 1.74F, mob(20, 0.25, 2, 0));
	public static final EntityType<Spider> SPIDER = register("spider", Spider::new, 0.65F, mob(16, 0.3, 2, 0));
	public static final EntityType<Creeper> CREEPER = register("creeper", Creeper::new, 1.45F, mob(20, 0.25, 2, 0));
	public static final EntityType<Chicken> CHICKEN = register("chicken", Chicken::new, 0.64F, mob(4, 0.25, 2, 0));
	public static final EntityType<Wolf> WOLF = register("wolf", Wolf::new, 0.68F, mob(8, 0.3, 4, 0));
	public static final EntityType<Villager> VILLAGER = register("villager", Villager::new, 1.62F, mob(20, 0.5, 2, 0));
	public static final EntityType<EnderDragon> ENDER_DRAGON = register("ender_dragon", EnderDragon::new, 6.8F, mob(200, 0.7, 10, 0));
	public static final EntityType<WitherBoss> WITHER = register("wither", WitherBoss::new, 2.98F, mob(300, 0.6, 2, 4));
	public static final EntityType<Player> PLAYER = register("player", null, 1.62F, Player::createAttributes);
	public static final EntityType<ItemEntity> ITEM = register("item", ItemEntity::new, 0.21F, LivingEntity::createLivingAttributes);
	public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = register("experience_orb", ExperienceOrb::new, 0.43F, LivingEntity::createLivingAttributes);

	@Nullable private final EntityFactory<T> factory;
	private final float eyeHeight;
	private final Supplier<AttributeSupplier.Builder> attributeBuilder;
	@Nullable private AttributeSupplier attributes;

	private EntityType(@Nullable EntityFactory<T> factory, float eyeHeight, Supplier<AttributeSupplier.Builder> attributeBuilder) {
		this.factory = factory;
		this.eyeHeight = eyeHeight;
		this.attributeBuilder = attributeBuilder;
	}

	private static <T extends Entity> EntityType<T> register(String id, @Nullable EntityFactory<T> factory, float eyeHeight, Supplier<AttributeSupplier.Builder> attributes) {
		return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(id), new EntityType<>(factory, eyeHeight, attributes));
	}

	private static Supplier<AttributeSupplier.Builder> mob(double health, double speed, double attack, double armor) {
		return () -> Mob.createMobAttributes().add(Attributes.MAX_HEALTH, health).add(Attributes.MOVEMENT_SPEED, speed).add(Attributes.ATTACK_DAMAGE, attack).add(Attributes.ARMOR, armor);
	}

	public static synchronized AttributeSupplier getDefaultAttributes(EntityType<?> type) {
		if (type.attributes == null) type.attributes = type.attributeBuilder.get().build();
		return type.attributes;
	}

	public static ResourceLocation getKey(EntityType<?> type) { return BuiltInRegistries.ENTITY_TYPE.getKey(type); }

	@Nullable
	public T create(Level level) { return factory == null ? null : factory.create(this, level); }

	public static Optional<Entity> create(CompoundTag tag, Level level) {
		ResourceLocation id = ResourceLocation.tryParse(tag.getString("id"));
		if (id == null || !BuiltInRegistries.ENTITY_TYPE.containsKey(id)) return Optional.empty();
		Entity entity = BuiltInRegistries.ENTITY_TYPE.get(id).create(level);
		if (entity != null) entity.load(tag);
		return Optional.ofNullable(entity);
	}

	@Nullable
	public T spawn(ServerLevel level, BlockPos pos, MobSpawnType spawnType) { return spawn(level, null, pos, spawnType, false, false); }

	@Nullable
	public T spawn(ServerLevel level, @Nullable Consumer<T> consumer, BlockPos pos, MobSpawnType spawnType, boolean shouldOffsetY, boolean shouldOffsetYMore) {
		// The game returns null when create fails, as it does for the player type. Here that null
		// reaches moveTo and throws instead.
		T entity = create(level);
		if (consumer != null) consumer.accept(entity);
		// shouldOffsetY and shouldOffsetYMore are ignored. The game uses them to lift the entity
		// clear of the block at pos.
		entity.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, level.random.nextFloat() * 360.0F, 0.0F);
		if (entity instanceof Mob mob) NeoForge.EVENT_BUS.post(new FinalizeSpawnEvent(mob, level));
		return level.addFreshEntity(entity) ? entity : null;
	}

	public boolean is(TagKey<EntityType<?>> tag) { return BuiltInRegistries.ENTITY_TYPE.wrapAsHolder(this).is(tag); }
	public float getEyeHeight() { return eyeHeight; }
	public boolean canSerialize() { return factory != null; }
	/**
	 * The namespace is always minecraft, whereas the game takes the namespace from the registry
	 * key, so a type outside that namespace would get a different id.
	 */
	public String getDescriptionId() { return "entity.minecraft." + getKey(this).getPath(); }
	public Component getDescription() { return Component.translatable(getDescriptionId()); }
	public String toShortString() { return getKey(this).getPath(); }

	@FunctionalInterface
	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type, Level level);
	}
}
