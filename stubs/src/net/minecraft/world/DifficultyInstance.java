// Stand-in for net.minecraft.world.DifficultyInstance (not the real game/loader): the local difficulty at a place; the level hands out the value a run set.
package net.minecraft.world;

/**
 * Stores the given value, while the game computes it from difficulty, time and moon phase.
 */
public class DifficultyInstance {
	private final float effectiveDifficulty;

	public DifficultyInstance(float effectiveDifficulty) { this.effectiveDifficulty = effectiveDifficulty; }

	public float getEffectiveDifficulty() { return effectiveDifficulty; }
}
