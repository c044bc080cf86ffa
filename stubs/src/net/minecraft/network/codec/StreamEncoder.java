// Stand-in for Minecraft's StreamEncoder (not the real game): writes a value to a network buffer.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamEncoder<O, T> {
	void encode(O buf, T value);
}
