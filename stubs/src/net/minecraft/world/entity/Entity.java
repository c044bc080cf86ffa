// Stand-in for net.minecraft.world.entity.Entity (not the real game/loader): position, id, name, removal, attachments and NBT save/load of any entity.
package net.minecraft.world.entity;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import javax.annotation.Nullable;

import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.attachment.AttachmentHolder;

public abstract class Entity extends AttachmentHolder {
	private static final AtomicInteger ENTITY_COUNTER = new AtomicInteger();

	private final EntityType<?> type;
	private Level level;
	private int id = ENTITY_COUNTER.incrementAndGet();
	protected UUID uuid = UUID.randomUUID();
	protected final RandomSource random = RandomSource.create();
	private double x, y, z;
	private float yRot, xRot;
	public int tickCount;
	public float fallDistance;
	private boolean removed;
	@Nullable private Component customName;
	private boolean customNameVisible;
	private boolean shiftKeyDown;

	public Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
	}

	public EntityType<?> getType() { return type; }
	public Level level() { return level; }
	public void setLevel(Level level) { this.level = level; }
	@Nullable public MinecraftServer getServer() { return level.getServer(); }
	public HolderLookup.Provider registryAccess() { return level.registryAccess(); }
	public int getId() { return id; }
	public void setId(int id) { this.id = id; }
	public UUID getUUID() { return uuid; }
	public RandomSource getRandom() { return random; }
	public DamageSources damageSources() { return level.damageSources(); }

	public double getX() { return x; }
	public double getY() { return y; }
	public double getZ() { return z; }
	public Vec3 position() { return new Vec3(x, y, z); }
	public BlockPos blockPosition() { return BlockPos.containing(x, y, z); }
	public void setPos(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }
	public void moveTo(double x, double y, double z, float yRot, float xRot) { setPos(x, y, z); this.yRot = yRot; this.xRot = xRot; }
	public float getYRot() { return yRot; }
	/**
	 * partialTick is ignored; for values other than 1 the game blends the previous and current
	 * rotations.
	 */
	public Vec3 getViewVector(float partialTick) { return Vec3.directionFromRotation(xRot, yRot); }
	public Vec3 getEyePosition() { return new Vec3(x, y + type.getEyeHeight(), z); }
	public double distanceToSqr(Entity other) { return position().distanceToSqr(other.position()); }

	@Nullable public Component getCustomName() { return customName; }
	public void setCustomName(@Nullable Component name) { this.customName = name; }
	public boolean hasCustomName() { return customName != null; }
	public void setCustomNameVisible(boolean visible) { this.customNameVisible = visible; }
	public Component getName() { return customName != null ? customName : type.getDescription(); }
	public Component getDisplayName() { return getName().copy(); }
	public String getScoreboardName() { return uuid.toString(); }

	public boolean isShiftKeyDown() { return shiftKeyDown; }
	public void setShiftKeyDown(boolean down) { this.shiftKeyDown = down; }
	public boolean isSpectator() { return false; }
	public boolean isInvulnerableTo(DamageSource source) { return removed; }
	public boolean isAlive() { return !removed; }
	public void clearFire() {}
	public void resetFallDistance() { fallDistance = 0.0F; }

	public boolean isRemoved() { return removed; }
	public void discard() { setRemoved(); }
	public void kill() { setRemoved(); }

	public void setRemoved() {
		if (removed) return;
		removed = true;
		level.onEntityRemoved(this);
	}

	public void tick() {}
	public boolean hurt(DamageSource source, float amount) { return false; }
	public InteractionResult interact(Player player, InteractionHand hand) { return InteractionResult.PASS; }

	public boolean save(CompoundTag tag) {
		if (removed || !type.canSerialize()) return false;
		tag.putString("id", EntityType.getKey(type).toString());
		saveWithoutId(tag);
		return true;
	}

	/**
	 * Position goes out as PosX/PosY/PosZ and the custom name as plain text, with no rotation or
	 * motion. The game writes a Pos list and a JSON component instead, so tags saved here do not
	 * match its layout and name styling is lost.
	 */
	public CompoundTag saveWithoutId(CompoundTag tag) {
		tag.putDouble("PosX", x);
		tag.putDouble("PosY", y);
		tag.putDouble("PosZ", z);
		tag.putUUID("UUID", uuid);
		if (customName != null) tag.putString("CustomName", customName.getString());
		tag.putBoolean("CustomNameVisible", customNameVisible);
		tag.put(ATTACHMENTS_NBT_KEY, serializeAttachments(registryAccess()));
		addAdditionalSaveData(tag);
		return tag;
	}

	public void load(CompoundTag tag) {
		setPos(tag.getDouble("PosX"), tag.getDouble("PosY"), tag.getDouble("PosZ"));
		if (tag.hasUUID("UUID")) uuid = tag.getUUID("UUID");
		customName = tag.contains("CustomName") ? Component.literal(tag.getString("CustomName")) : null;
		customNameVisible = tag.getBoolean("CustomNameVisible");
		deserializeAttachments(registryAccess(), tag.getCompound(ATTACHMENTS_NBT_KEY));
		readAdditionalSaveData(tag);
	}

	protected void addAdditionalSaveData(CompoundTag tag) {}
	protected void readAdditionalSaveData(CompoundTag tag) {}
}
