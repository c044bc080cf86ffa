// Stand-in for Minecraft's StreamDecoder (not the real game): reads a value from a network buffer.
package net.minecraft.network.codec;

@FunctionalInterface
public interface StreamDecoder<I, T> {
	T decode(I buf);
}
