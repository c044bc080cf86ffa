// Stand-in for net.minecraft.world.item.component.CustomData (not the real game/loader): an NBT compound carried by a stack (custom or block entity data).
package net.minecraft.world.item.component;

import com.mojang.datafixers.util.Pair;
import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.NbtOps;

public final class CustomData {
	// Stored only through NbtOps, as stacks are saved and sent here.
	public static final Codec<CustomData> CODEC = new Codec<>() {
		@Override
		public <T> DataResult<Pair<CustomData, T>> decode(DynamicOps<T> ops, T input) {
			// The game's codec also reads SNBT text and converts through any ops; this one accepts
			// only an NBT compound.
			return input instanceof CompoundTag tag ? DataResult.success(Pair.of(of(tag), input)) : DataResult.error(() -> "Not a compound tag: " + input);
		}

		@SuppressWarnings("unchecked")
		@Override
		public <T> DataResult<T> encode(CustomData input, DynamicOps<T> ops, T prefix) {
			return (Object) ops == NbtOps.INSTANCE ? DataResult.success((T) input.copyTag()) : DataResult.error(() -> "Custom data is NBT only");
		}
	};
	private final CompoundTag tag;

	private CustomData(CompoundTag tag) { this.tag = tag; }

	public static CustomData of(CompoundTag tag) { return new CustomData(tag.copy()); }
	public CompoundTag copyTag() { return tag.copy(); }
	public boolean contains(String key) { return tag.contains(key); }

	@Override public boolean equals(Object o) { return o instanceof CustomData other && tag.equals(other.tag); }
	@Override public int hashCode() { return tag.hashCode(); }
}
