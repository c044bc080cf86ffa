// Stand-in for NeoForge's handler thread choice (not the real loader): ignored, the host runs handlers on its one thread.
package net.neoforged.neoforge.network.registration;

public enum HandlerThread {
	MAIN, NETWORK
}
