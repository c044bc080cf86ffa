// Stand-in for net.minecraft.world.level.storage.PrimaryLevelData (not the real game/loader): the server's world data shared by every dimension (times, hardcore, difficulty).
package net.minecraft.world.level.storage;

import net.minecraft.world.Difficulty;

public class PrimaryLevelData implements LevelData {
	private final boolean hardcore;
	private Difficulty difficulty;
	private long gameTime;
	private long dayTime;

	public PrimaryLevelData(boolean hardcore, Difficulty difficulty) {
		this.hardcore = hardcore;
		this.difficulty = difficulty;
	}

	@Override public long getGameTime() { return gameTime; }
	public void setGameTime(long gameTime) { this.gameTime = gameTime; }
	@Override public long getDayTime() { return dayTime; }
	public void setDayTime(long dayTime) { this.dayTime = dayTime; }
	@Override public boolean isHardcore() { return hardcore; }
	@Override public Difficulty getDifficulty() { return difficulty; }
	public void setDifficulty(Difficulty difficulty) { this.difficulty = difficulty; }
}
