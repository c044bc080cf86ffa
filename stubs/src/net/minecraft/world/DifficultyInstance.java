// Stand-in for net.minecraft.world.DifficultyInstance (not the real game/loader): the local difficulty at a place; the level hands out the value a run set.
package net.minecraft.world;

public class DifficultyInstance {
	private final float effectiveDifficulty;

	public DifficultyInstance(float effectiveDifficulty) { this.effectiveDifficulty = effectiveDifficulty; }

	public float getEffectiveDifficulty() { return effectiveDifficulty; }
	public boolean isHarderThan(float f) { return effectiveDifficulty > f; }
	public float getSpecialMultiplier() { return effectiveDifficulty < 2.0F ? 0.0F : effectiveDifficulty > 4.0F ? 1.0F : (effectiveDifficulty - 2.0F) / 2.0F; }
}
