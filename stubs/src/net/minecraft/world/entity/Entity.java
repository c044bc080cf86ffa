// Stand-in for net.minecraft.world.entity.Entity (not the real game/loader): position, id, name, removal, attachments and NBT save/load of any entity.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.commands.CommandSource;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Mth;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.tags.DamageTypeTags;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec2;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentHolder;

public abstract class Entity extends AttachmentHolder implements CommandSource {
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

	private final EntityType<?> type;
	private Level level;
	private int id = ENTITY_COUNTER.incrementAndGet();
	protected UUID uuid;
	protected final RandomSource random = RandomSource.create();
	private double x, y, z;
	private float yRot, xRot, yHeadRot;
	private Vec3 deltaMovement = Vec3.ZERO;
	public int tickCount;
	public int invulnerableTime;
	private boolean onGround = true;
	public float fallDistance;
	private int remainingFireTicks;
	@Nullable private RemovalReason removalReason;
	@Nullable private Component customName;
	private boolean customNameVisible;
	private boolean shiftKeyDown;
	private boolean invulnerable;
	@Nullable private CompoundTag persistentData;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		this.uuid = Mth.createInsecureUUID(random);
	}

	public EntityType<?> getType() { return type; }
	public Level level() { return level; }
	public void setLevel(Level level) { this.level = level; }
	@Nullable public MinecraftServer getServer() { return level.getServer(); }
	public HolderLookup.Provider registryAccess() { return level.registryAccess(); }
	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public UUID getUUID() { return uuid; }
	public void setUUID(UUID uuid) { this.uuid = uuid; }
	public String getStringUUID() { return uuid.toString(); }
	public RandomSource getRandom() { return random; }
	public DamageSources damageSources() { return level.damageSources(); }

	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public double getEyeY() { return y + getEyeHeight(); }
	public Vec3 position() { return new Vec3(x, y, z); }
	public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
	public BlockPos getOnPos() { return BlockPos.containing(x, y - 0.2, z); }
	public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	public void setPos(Vec3 v) { setPos(v.x, v.y, v.z); }
	public void moveTo(double x, double y, double z) { setPos(x, y, z); }
	public void moveTo(Vec3 v) { setPos(v.x, v.y, v.z); }
	public void moveTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); setYRot(yRot); setXRot(xRot); setYHeadRot(yRot); }
	public void moveTo(BlockPos pos, float yRot, float xRot) { moveTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, yRot, xRot); }
	public void absMoveTo(double x, double y, double z) { setPos(x, y, z); }
	public void teleportTo(double x, double y, double z) { setPos(x, y, z); }
	public float getYRot() { return yRot; }
	public void setYRot(float yRot) { this.yRot = yRot; }
	public float getXRot() { return xRot; }
	public void setXRot(float xRot) { this.xRot = xRot; }
	public float getYHeadRot() { return yHeadRot; }
	public void setYHeadRot(float yHeadRot) { this.yHeadRot = yHeadRot; }
	public Vec2 getRotationVector() { return new Vec2(xRot, yRot); }
	public Vec3 getViewVector(float partialTick) { return Vec3.directionFromRotation(xRot, yRot); }
	public Vec3 getLookAngle() { return getViewVector(1.0F); }
	public float getBbWidth() { return type.getWidth(); }
	public float getBbHeight() { return type.getHeight(); }
	public float getEyeHeight() { return type.getEyeHeight(); }
	public Vec3 getEyePosition() { return new Vec3(x, getEyeY(), z); }
	public Vec3 getEyePosition(float partialTick) { return getEyePosition(); }
	public AABB getBoundingBox() { double w = getBbWidth() / 2; return new AABB(x - w, y, z - w, x + w, y + getBbHeight(), z + w); }
	public Vec3 getDeltaMovement() { return deltaMovement; }
	public void setDeltaMovement(Vec3 v) { this.deltaMovement = v; }
	public void setDeltaMovement(double dx, double dy, double dz) { this.deltaMovement = new Vec3(dx, dy, dz); }
	public boolean onGround() { return onGround; }
	public void setOnGround(boolean onGround) { this.onGround = onGround; }
	public double distanceToSqr(double ox, double oy, double oz) { double dx = x - ox, dy = y - oy, dz = z - oz; return dx * dx + dy * dy + dz * dz; }
	public double distanceToSqr(Vec3 v) { return distanceToSqr(v.x, v.y, v.z); }
	public double distanceToSqr(Entity other) { return distanceToSqr(other.x, other.y, other.z); }
	public float distanceTo(Entity other) { return (float) Math.sqrt(distanceToSqr(other)); }
	public boolean closerThan(Entity other, double d) { return distanceToSqr(other) < d * d; }

	@Nullable public Component getCustomName() { return customName; }
	public void setCustomName(@Nullable Component name) { this.customName = name; }
	public boolean hasCustomName() { return customName != null; }
	public boolean isCustomNameVisible() { return customNameVisible; }
	public void setCustomNameVisible(boolean visible) { this.customNameVisible = visible; }
	public Component getTypeName() { return type.getDescription(); }
	public Component getName() { return customName != null ? customName : getTypeName(); }
	public Component getDisplayName() { return getName().copy(); }
	public String getScoreboardName() { return getStringUUID(); }

	public boolean isShiftKeyDown() { return shiftKeyDown; }
	public void setShiftKeyDown(boolean down) { this.shiftKeyDown = down; }
	public boolean isCrouching() { return shiftKeyDown; }
	public boolean isSpectator() { return false; }
	public boolean isInvulnerable() { return invulnerable; }
	public void setInvulnerable(boolean invulnerable) { this.invulnerable = invulnerable; }
	public boolean isInvulnerableTo(DamageSource source) {
		return isRemoved() || invulnerable && !source.is(DamageTypeTags.BYPASSES_INVULNERABILITY) && !source.isCreativePlayer();
	}
	public boolean isAlive() { return !isRemoved(); }
	public boolean isAttackable() { return true; }
	public boolean isPickable() { return false; }
	public boolean isPassenger() { return false; }
	public boolean isVehicle() { return false; }
	public boolean fireImmune() { return type.fireImmune(); }
	public int getRemainingFireTicks() { return remainingFireTicks; }
	public void setRemainingFireTicks(int ticks) { this.remainingFireTicks = ticks; }
	public boolean isOnFire() { return remainingFireTicks > 0 && !fireImmune(); }
	public void clearFire() { remainingFireTicks = 0; }
	public void resetFallDistance() { fallDistance = 0.0F; }
	public CompoundTag getPersistentData() { if (persistentData == null) persistentData = new CompoundTag(); return persistentData; }

	public boolean isRemoved() { return removalReason != null; }
	@Nullable public RemovalReason getRemovalReason() { return removalReason; }
	public void discard() { remove(RemovalReason.DISCARDED); }
	public void kill() { remove(RemovalReason.KILLED); }
	public void remove(RemovalReason reason) { setRemoved(reason); }
	public void setRemoved(RemovalReason reason) {
		if (removalReason == null) {
			removalReason = reason;
			if (level != null) level.onEntityRemoved(this);
			onRemovedFromLevel();
		}
	}
	public void unsetRemoved() { removalReason = null; }
	public void onAddedToLevel() {}
	public void onRemovedFromLevel() {}

	public void tick() { baseTick(); }
	public void baseTick() { if (invulnerableTime > 0) invulnerableTime--; }
	public boolean hurt(DamageSource source, float amount) { return false; }
	public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }
	public InteractionResult interactAt(Player player, Vec3 vec, InteractionHand hand) { return InteractionResult.PASS; }
	public boolean skipAttackInteraction(Entity attacker) { return false; }
	@Nullable public ItemEntity spawnAtLocation(ItemStack stack) { return spawnAtLocation(stack, 0.0F); }
	@Nullable public ItemEntity spawnAtLocation(ItemStack stack, float yOffset) {
		if (stack.isEmpty() || level.isClientSide()) return null;
		ItemEntity item = new ItemEntity(level, x, y + yOffset, z, stack);
		return level.addFreshEntity(item) ? item : null;
	}

	@Override public void sendSystemMessage(Component message) {}
	@Override public boolean acceptsSuccess() { return false; }
	@Override public boolean acceptsFailure() { return false; }
	@Override public boolean shouldInformAdmins() { return false; }

	@Nullable public final String getEncodeId() {
		return type.canSerialize() ? BuiltInRegistries.ENTITY_TYPE.getKey(type).toString() : null;
	}

	public boolean save(CompoundTag tag) {
		if (isRemoved() && !removalReason.shouldSave()) return false;
		String id = getEncodeId();
		if (id == null) return false;
		tag.putString("id", id);
		saveWithoutId(tag);
		return true;
	}

	public CompoundTag saveWithoutId(CompoundTag tag) {
		tag.putDouble("PosX", x);
		tag.putDouble("PosY", y);
		tag.putDouble("PosZ", z);
		tag.putFloat("Yaw", yRot);
		tag.putFloat("Pitch", xRot);
		tag.putUUID("UUID", uuid);
		if (customName != null) tag.putString("CustomName", customName.getString());
		if (customNameVisible) tag.putBoolean("CustomNameVisible", true);
		if (invulnerable) tag.putBoolean("Invulnerable", true);
		if (persistentData != null) tag.put("NeoForgeData", persistentData.copy());
		CompoundTag attachments = serializeAttachments(level.registryAccess());
		if (attachments != null) tag.put(ATTACHMENTS_NBT_KEY, attachments);
		addAdditionalSaveData(tag);
		return tag;
	}

	public void load(CompoundTag tag) {
		setPos(tag.getDouble("PosX"), tag.getDouble("PosY"), tag.getDouble("PosZ"));
		setYRot(tag.getFloat("Yaw"));
		setXRot(tag.getFloat("Pitch"));
		setYHeadRot(yRot);
		if (tag.hasUUID("UUID")) uuid = tag.getUUID("UUID");
		customName = tag.contains("CustomName") ? Component.literal(tag.getString("CustomName")) : null;
		customNameVisible = tag.getBoolean("CustomNameVisible");
		invulnerable = tag.getBoolean("Invulnerable");
		if (tag.contains("NeoForgeData")) persistentData = tag.getCompound("NeoForgeData").copy();
		if (tag.contains(ATTACHMENTS_NBT_KEY)) deserializeAttachments(level.registryAccess(), tag.getCompound(ATTACHMENTS_NBT_KEY));
		readAdditionalSaveData(tag);
	}

	protected void addAdditionalSaveData(CompoundTag tag) {}
	protected void readAdditionalSaveData(CompoundTag tag) {}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "['" + getName().getString() + "'/" + id + ", x=" + String.format("%.2f", x) + ", y=" + String.format("%.2f", y) + ", z=" + String.format("%.2f", z) + "]";
	}

	public enum RemovalReason {
		KILLED(true, false), DISCARDED(true, false), UNLOADED_TO_CHUNK(false, true), UNLOADED_WITH_PLAYER(false, false), CHANGED_DIMENSION(false, false);

		private final boolean destroy, save;

		RemovalReason(boolean destroy, boolean save) { this.destroy = destroy; this.save = save; }

		public boolean shouldDestroy() { return destroy; }
		public boolean shouldSave() { return save; }
	}
}
