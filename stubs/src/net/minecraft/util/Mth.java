// Stand-in for net.minecraft.util.Mth (not the real game/loader): the math helpers the mod and host use.
package net.minecraft.util;

public final class Mth {
	public static final float DEG_TO_RAD = (float) (Math.PI / 180.0);
	public static final float RAD_TO_DEG = (float) (180.0 / Math.PI);

	private Mth() {}

	public static float sin(float v) { return (float) Math.sin(v); }
	public static float cos(float v) { return (float) Math.cos(v); }
	public static float sqrt(float v) { return (float) Math.sqrt(v); }
	public static int floor(float v) { return (int) Math.floor(v); }
	public static int floor(double v) { return (int) Math.floor(v); }
	public static long lfloor(double v) { return (long) Math.floor(v); }
	public static int ceil(float v) { return (int) Math.ceil(v); }
	public static int ceil(double v) { return (int) Math.ceil(v); }
	public static int clamp(int v, int min, int max) { return Math.min(Math.max(v, min), max); }
	public static long clamp(long v, long min, long max) { return Math.min(Math.max(v, min), max); }
	public static float clamp(float v, float min, float max) { return v < min ? min : Math.min(v, max); }
	public static double clamp(double v, double min, double max) { return v < min ? min : Math.min(v, max); }
	public static double clampedLerp(double a, double b, double t) { return t < 0 ? a : t > 1 ? b : lerp(t, a, b); }
	public static float lerp(float t, float a, float b) { return a + t * (b - a); }
	public static double lerp(double t, double a, double b) { return a + t * (b - a); }
	public static int nextInt(RandomSource r, int min, int max) { return min >= max ? min : r.nextInt(max - min + 1) + min; }
	public static float nextFloat(RandomSource r, float min, float max) { return min >= max ? min : r.nextFloat() * (max - min) + min; }
	public static double nextDouble(RandomSource r, double min, double max) { return min >= max ? min : r.nextDouble() * (max - min) + min; }
	public static float wrapDegrees(float d) { float f = d % 360.0F; if (f >= 180.0F) f -= 360.0F; if (f < -180.0F) f += 360.0F; return f; }
	public static double wrapDegrees(double d) { double f = d % 360.0; if (f >= 180.0) f -= 360.0; if (f < -180.0) f += 360.0; return f; }
	public static int abs(int v) { return Math.abs(v); }
	public static float abs(float v) { return Math.abs(v); }
	public static boolean equal(double a, double b) { return Math.abs(b - a) < 1.0E-5F; }
	public static int square(int v) { return v * v; }
	public static double square(double v) { return v * v; }
	public static java.util.UUID createInsecureUUID(RandomSource r) { return new java.util.UUID(r.nextLong() & -61441L | 16384L, r.nextLong() & 4611686018427387903L | Long.MIN_VALUE); }
}
