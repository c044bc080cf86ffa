// Stand-in for net.minecraft.world.phys.Vec3 (not the real game/loader): an immutable double vector.
package net.minecraft.world.phys;

import net.minecraft.util.Mth;

public class Vec3 {
	public static final Vec3 ZERO = new Vec3(0, 0, 0);
	public final double x, y, z;

	public Vec3(double x, double y, double z) { this.x = x; this.y = y; this.z = z; }

	public static Vec3 directionFromRotation(float xRot, float yRot) {
		float cy = Mth.cos(-yRot * Mth.DEG_TO_RAD - (float) Math.PI), sy = Mth.sin(-yRot * Mth.DEG_TO_RAD - (float) Math.PI);
		float cx = -Mth.cos(-xRot * Mth.DEG_TO_RAD), sx = Mth.sin(-xRot * Mth.DEG_TO_RAD);
		return new Vec3(sy * cx, sx, cy * cx);
	}

	public Vec3 subtract(Vec3 o) { return new Vec3(x - o.x, y - o.y, z - o.z); }
	public Vec3 vectorTo(Vec3 o) { return o.subtract(this); }
	public double dot(Vec3 o) { return x * o.x + y * o.y + z * o.z; }
	public double lengthSqr() { return dot(this); }
	public Vec3 normalize() { double l = Math.sqrt(lengthSqr()); return l < 1.0E-4 ? ZERO : new Vec3(x / l, y / l, z / l); }
	public double distanceToSqr(Vec3 o) { Vec3 d = subtract(o); return d.dot(d); }
}
