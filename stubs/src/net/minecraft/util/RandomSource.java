// Stand-in for net.minecraft.util.RandomSource (not the real game/loader): a seedable random backed by java.util.Random.
package net.minecraft.util;

import java.util.Random;

public interface RandomSource {
	static RandomSource create() { return new Impl(new Random().nextLong()); }
	static RandomSource create(long seed) { return new Impl(seed); }

	RandomSource fork();
	void setSeed(long seed);
	int nextInt();
	int nextInt(int bound);
	long nextLong();
	boolean nextBoolean();
	float nextFloat();
	double nextDouble();
	double nextGaussian();

	default int nextInt(int origin, int bound) { return origin >= bound ? origin : origin + nextInt(bound - origin); }
	default int nextIntBetweenInclusive(int min, int max) { return nextInt(max - min + 1) + min; }
	default double triangle(double center, double spread) { return center + spread * (nextDouble() - nextDouble()); }

	final class Impl implements RandomSource {
		private final Random random;
		Impl(long seed) { random = new Random(seed); }
		@Override public RandomSource fork() { return new Impl(random.nextLong()); }
		@Override public void setSeed(long seed) { random.setSeed(seed); }
		@Override public int nextInt() { return random.nextInt(); }
		@Override public int nextInt(int bound) { return random.nextInt(bound); }
		@Override public long nextLong() { return random.nextLong(); }
		@Override public boolean nextBoolean() { return random.nextBoolean(); }
		@Override public float nextFloat() { return random.nextFloat(); }
		@Override public double nextDouble() { return random.nextDouble(); }
		@Override public double nextGaussian() { return random.nextGaussian(); }
	}
}
