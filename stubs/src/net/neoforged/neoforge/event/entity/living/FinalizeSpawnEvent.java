// Stand-in for NeoForge's FinalizeSpawnEvent (not the real game/loader): fired before Mob.finalizeSpawn; cancelling skips finalizeSpawn, setSpawnCancelled stops the spawn.
package net.neoforged.neoforge.event.entity.living;

import javax.annotation.Nullable;

import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.level.ServerLevelAccessor;
import net.neoforged.bus.api.ICancellableEvent;

public class FinalizeSpawnEvent extends MobSpawnEvent implements ICancellableEvent {
	private DifficultyInstance difficulty;
	private final MobSpawnType spawnType;
	@Nullable private SpawnGroupData spawnData;
	private boolean spawnCancelled;

	public FinalizeSpawnEvent(Mob mob, ServerLevelAccessor level, double x, double y, double z, DifficultyInstance difficulty,
			MobSpawnType spawnType, @Nullable SpawnGroupData spawnData) {
		super(mob, level, x, y, z);
		this.difficulty = difficulty;
		this.spawnType = spawnType;
		this.spawnData = spawnData;
	}

	public DifficultyInstance getDifficulty() { return difficulty; }
	public void setDifficulty(DifficultyInstance difficulty) { this.difficulty = difficulty; }
	public MobSpawnType getSpawnType() { return spawnType; }
	@Nullable public SpawnGroupData getSpawnData() { return spawnData; }
	public void setSpawnData(@Nullable SpawnGroupData data) { this.spawnData = data; }
	public void setSpawnCancelled(boolean cancel) { this.spawnCancelled = cancel; }
	public boolean isSpawnCancelled() { return spawnCancelled; }
}
