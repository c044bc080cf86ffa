// Stand-in for FML's environment (not the real loader): the physical side, set by the stand-in loader before any mod class is constructed.
package net.neoforged.fml.loading;

import net.neoforged.api.distmarker.Dist;

public final class FMLEnvironment {
	public static Dist dist = Dist.DEDICATED_SERVER;

	private FMLEnvironment() {}
}
