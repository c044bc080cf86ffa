// Stand-in for net.minecraft.world.level.storage.PrimaryLevelData (not the real game/loader): the server's world data shared by every dimension (times, hardcore).
package net.minecraft.world.level.storage;

public class PrimaryLevelData implements LevelData {
	private final boolean hardcore;
	private long gameTime;
	private long dayTime;

	public PrimaryLevelData(boolean hardcore) { this.hardcore = hardcore; }

	@Override public long getGameTime() { return gameTime; }
	public void setGameTime(long gameTime) { this.gameTime = gameTime; }
	@Override public long getDayTime() { return dayTime; }
	public void setDayTime(long dayTime) { this.dayTime = dayTime; }
	@Override public boolean isHardcore() { return hardcore; }
}
