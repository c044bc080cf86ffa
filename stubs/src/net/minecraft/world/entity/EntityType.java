// Stand-in for net.minecraft.world.entity.EntityType (not the real game/loader): the vanilla entity types (registered in BuiltInRegistries.ENTITY_TYPE), their sizes, default attributes, creation, spawning and loading.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.function.Function;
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
import net.minecraft.util.Mth;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.animal.Cat;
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
import net.neoforged.neoforge.event.EventHooks;

public class EntityType<T extends Entity> {
	private static final Map<EntityType<?>, Supplier<AttributeSupplier.Builder>> ATTRIBUTE_BUILDERS = new HashMap<>();
	private static final Map<EntityType<?>, AttributeSupplier> ATTRIBUTES = new HashMap<>();

	public static final EntityType<Zombie> ZOMBIE = register("zombie", Builder.<Zombie>of(Zombie::new, MobCategory.MONSTER).sized(0.6F, 1.95F).eyeHeight(1.74F), Zombie::createAttributes);
	public static final EntityType<Skeleton> SKELETON = register("skeleton", Builder.<Skeleton>of(Skeleton::new, MobCategory.MONSTER).sized(0.6F, 1.99F).eyeHeight(1.74F), Skeleton::createAttributes);
	public static final EntityType<Spider> SPIDER = register("spider", Builder.<Spider>of(Spider::new, MobCategory.MONSTER).sized(1.4F, 0.9F).eyeHeight(0.65F), Spider::createAttributes);
	public static final EntityType<Creeper> CREEPER = register("creeper", Builder.<Creeper>of(Creeper::new, MobCategory.MONSTER).sized(0.6F, 1.7F), Creeper::createAttributes);
	public static final EntityType<Chicken> CHICKEN = register("chicken", Builder.<Chicken>of(Chicken::new, MobCategory.CREATURE).sized(0.4F, 0.7F).eyeHeight(0.644F), Chicken::createAttributes);
	public static final EntityType<Wolf> WOLF = register("wolf", Builder.<Wolf>of(Wolf::new, MobCategory.CREATURE).sized(0.6F, 0.85F).eyeHeight(0.68F), Wolf::createAttributes);
	public static final EntityType<Cat> CAT = register("cat", Builder.<Cat>of(Cat::new, MobCategory.CREATURE).sized(0.6F, 0.7F).eyeHeight(0.35F), Cat::createAttributes);
	public static final EntityType<Villager> VILLAGER = register("villager", Builder.<Villager>of(Villager::new, MobCategory.MISC).sized(0.6F, 1.95F).eyeHeight(1.62F), Villager::createAttributes);
	public static final EntityType<EnderDragon> ENDER_DRAGON = register("ender_dragon", Builder.<EnderDragon>of(EnderDragon::new, MobCategory.MONSTER).fireImmune().sized(16.0F, 8.0F), EnderDragon::createAttributes);
	public static final EntityType<WitherBoss> WITHER = register("wither", Builder.<WitherBoss>of(WitherBoss::new, MobCategory.MONSTER).fireImmune().sized(0.9F, 3.5F), WitherBoss::createAttributes);
	public static final EntityType<Player> PLAYER = register("player", Builder.<Player>createNothing(MobCategory.MISC).noSave().sized(0.6F, 1.8F).eyeHeight(1.62F), Player::createAttributes);
	public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F), null);
	public static final EntityType<ExperienceOrb> EXPERIENCE_ORB = register("experience_orb", Builder.<ExperienceOrb>of(ExperienceOrb::new, MobCategory.MISC).sized(0.5F, 0.5F), null);

	private final EntityFactory<T> factory;
	private final MobCategory category;
	private final float width, height, eyeHeight;
	private final boolean serialize, fireImmune;
	@Nullable private String descriptionId;

	public EntityType(EntityFactory<T> factory, MobCategory category, float width, float height, float eyeHeight, boolean serialize, boolean fireImmune) {
		this.factory = factory;
		this.category = category;
		this.width = width;
		this.height = height;
		this.eyeHeight = eyeHeight;
		this.serialize = serialize;
		this.fireImmune = fireImmune;
	}

	private static <T extends Entity> EntityType<T> register(String id, Builder<T> builder, @Nullable Supplier<AttributeSupplier.Builder> attributes) {
		EntityType<T> type = Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(id), builder.build(id));
		if (attributes != null) ATTRIBUTE_BUILDERS.put(type, attributes);
		return type;
	}

	public static synchronized AttributeSupplier getDefaultAttributes(EntityType<?> type) {
		return ATTRIBUTES.computeIfAbsent(type, t -> {
			Supplier<AttributeSupplier.Builder> builder = ATTRIBUTE_BUILDERS.get(t);
			return (builder != null ? builder.get() : LivingEntity.createLivingAttributes()).build();
		});
	}

	public static ResourceLocation getKey(EntityType<?> type) { return BuiltInRegistries.ENTITY_TYPE.getKey(type); }

	public static Optional<EntityType<?>> byString(String id) {
		ResourceLocation key = ResourceLocation.tryParse(id);
		return key == null || !BuiltInRegistries.ENTITY_TYPE.containsKey(key) ? Optional.empty() : Optional.of(BuiltInRegistries.ENTITY_TYPE.get(key));
	}

	public static Optional<EntityType<?>> by(CompoundTag tag) { return byString(tag.getString("id")); }

	@Nullable
	public T create(Level level) { return factory.create(this, level); }

	public static Optional<Entity> create(CompoundTag tag, Level level) {
		return by(tag).map(type -> type.create(level)).map(entity -> {
			entity.load(tag);
			return entity;
		});
	}

	@Nullable
	public static Entity loadEntityRecursive(CompoundTag tag, Level level, Function<Entity, Entity> onLoaded) {
		return create(tag, level).map(onLoaded).orElse(null);
	}

	@Nullable
	public T spawn(ServerLevel level, BlockPos pos, MobSpawnType spawnType) {
		T entity = create(level);
		if (entity == null) return null;
		entity.moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, Mth.wrapDegrees(level.random.nextFloat() * 360.0F), 0.0F);
		if (entity instanceof Mob mob) {
			EventHooks.finalizeMobSpawn(mob, level, level.getCurrentDifficultyAt(pos), spawnType, null);
			if (mob.isSpawnCancelled()) return null;
		}
		return level.addFreshEntity(entity) ? entity : null;
	}

	public boolean is(TagKey<EntityType<?>> tag) { return BuiltInRegistries.ENTITY_TYPE.wrapAsHolder(this).is(tag); }
	public boolean is(EntityType<?> other) { return this == other; }
	public MobCategory getCategory() { return category; }
	public float getWidth() { return width; }
	public float getHeight() { return height; }
	public float getEyeHeight() { return eyeHeight; }
	public boolean canSerialize() { return serialize; }
	public boolean fireImmune() { return fireImmune; }

	public String getDescriptionId() {
		if (descriptionId == null) {
			ResourceLocation key = getKey(this);
			descriptionId = "entity." + key.getNamespace() + "." + key.getPath().replace('/', '.');
		}
		return descriptionId;
	}

	public Component getDescription() { return Component.translatable(getDescriptionId()); }
	public String toShortString() { return getKey(this).getPath(); }

	@Override
	public String toString() { return "EntityType[" + getKey(this) + "]"; }

	@FunctionalInterface
	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type, Level level);
	}

	public static class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private final MobCategory category;
		private float width = 0.6F, height = 1.8F;
		private float eyeHeight = -1.0F;
		private boolean serialize = true, fireImmune;

		private Builder(EntityFactory<T> factory, MobCategory category) {
			this.factory = factory;
			this.category = category;
		}

		public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) { return new Builder<>(factory, category); }
		public static <T extends Entity> Builder<T> createNothing(MobCategory category) { return new Builder<>((type, level) -> null, category); }
		public Builder<T> sized(float width, float height) { this.width = width; this.height = height; return this; }
		public Builder<T> eyeHeight(float eyeHeight) { this.eyeHeight = eyeHeight; return this; }
		public Builder<T> noSave() { this.serialize = false; return this; }
		public Builder<T> fireImmune() { this.fireImmune = true; return this; }
		public EntityType<T> build(String id) { return new EntityType<>(factory, category, width, height, eyeHeight < 0 ? height * 0.85F : eyeHeight, serialize, fireImmune); }
	}

}
