// Stand-in for NeoForge's physical side marker (not the real loader): CLIENT or DEDICATED_SERVER.
package net.neoforged.api.distmarker;

public enum Dist {
	CLIENT, DEDICATED_SERVER;

	public boolean isClient() { return this == CLIENT; }
}
