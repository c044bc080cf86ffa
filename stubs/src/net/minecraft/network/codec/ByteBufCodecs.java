// Stand-in for Minecraft's ByteBufCodecs (not the real game): basic network codecs; fromCodec sends a Codec value as binary NBT.
package net.minecraft.network.codec;

import com.mojang.serialization.Codec;

import io.netty.buffer.ByteBuf;

import java.nio.charset.StandardCharsets;
import java.util.function.IntFunction;
import java.util.function.ToIntFunction;

import net.minecraft.nbt.ByteTag;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.DoubleTag;
import net.minecraft.nbt.EndTag;
import net.minecraft.nbt.FloatTag;
import net.minecraft.nbt.IntArrayTag;
import net.minecraft.nbt.IntTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.LongTag;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.ShortTag;
import net.minecraft.nbt.StringTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.VarInt;
import net.minecraft.network.VarLong;

public interface ByteBufCodecs {
	StreamCodec<ByteBuf, Long> VAR_LONG = StreamCodec.of(VarLong::write, VarLong::read);
	/**
	 * Writes a VarInt byte length and then the UTF-8 bytes, with no maximum-length check, unlike
	 * Minecraft's string codec, which rejects strings over its limit.
	 */
	StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of(ByteBufCodecs::writeUtf, ByteBufCodecs::readUtf);

	static <T> StreamCodec<ByteBuf, T> idMapper(IntFunction<T> byId, ToIntFunction<T> toId) {
		return StreamCodec.of((buf, v) -> VarInt.write(buf, toId.applyAsInt(v)), buf -> byId.apply(VarInt.read(buf)));
	}

	static <T> StreamCodec<ByteBuf, T> fromCodec(Codec<T> codec) {
		return StreamCodec.of((buf, value) -> writeTag(buf, codec.encodeStart(NbtOps.INSTANCE, value).getOrThrow()),
				buf -> codec.parse(NbtOps.INSTANCE, readTag(buf, buf.readByte())).getOrThrow());
	}

	private static void writeUtf(ByteBuf buf, String s) {
		byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
		VarInt.write(buf, bytes.length);
		buf.writeBytes(bytes);
	}

	private static String readUtf(ByteBuf buf) {
		return buf.readCharSequence(VarInt.read(buf), StandardCharsets.UTF_8).toString();
	}

	/**
	 * This byte layout is the stub's own, not Minecraft's NBT format: strings carry a VarInt
	 * length instead of an unsigned short, lists repeat each element's id, and compounds start
	 * with an int count instead of ending with an end tag.
	 */
	private static void writeTag(ByteBuf buf, Tag tag) {
		buf.writeByte(tag.getId());
		switch (tag) {
			case ByteTag t -> buf.writeByte(t.getAsByte());
			case ShortTag t -> buf.writeShort(t.getAsInt());
			case IntTag t -> buf.writeInt(t.getAsInt());
			case LongTag t -> buf.writeLong(t.getAsLong());
			case FloatTag t -> buf.writeFloat(t.getAsFloat());
			case DoubleTag t -> buf.writeDouble(t.getAsDouble());
			case StringTag t -> writeUtf(buf, t.getAsString());
			case IntArrayTag t -> {
				buf.writeInt(t.size());
				for (int i : t.getAsIntArray()) buf.writeInt(i);
			}
			case ListTag t -> {
				buf.writeInt(t.size());
				t.forEach(element -> writeTag(buf, element));
			}
			case CompoundTag t -> {
				buf.writeInt(t.size());
				for (String key : t.getAllKeys()) {
					writeUtf(buf, key);
					writeTag(buf, t.get(key));
				}
			}
			default -> {}
		}
	}

	private static Tag readTag(ByteBuf buf, byte id) {
		return switch (id) {
			case Tag.TAG_BYTE -> ByteTag.valueOf(buf.readByte());
			case Tag.TAG_SHORT -> ShortTag.valueOf(buf.readShort());
			case Tag.TAG_INT -> IntTag.valueOf(buf.readInt());
			case Tag.TAG_LONG -> LongTag.valueOf(buf.readLong());
			case Tag.TAG_FLOAT -> FloatTag.valueOf(buf.readFloat());
			case Tag.TAG_DOUBLE -> DoubleTag.valueOf(buf.readDouble());
			case Tag.TAG_STRING -> StringTag.valueOf(readUtf(buf));
			case Tag.TAG_INT_ARRAY -> {
				int[] data = new int[buf.readInt()];
				for (int i = 0; i < data.length; i++) data[i] = buf.readInt();
				yield new IntArrayTag(data);
			}
			case Tag.TAG_LIST -> {
				ListTag list = new ListTag();
				for (int i = buf.readInt(); i > 0; i--) list.add(readTag(buf, buf.readByte()));
				yield list;
			}
			case Tag.TAG_COMPOUND -> {
				CompoundTag compound = new CompoundTag();
				for (int i = buf.readInt(); i > 0; i--) compound.put(readUtf(buf), readTag(buf, buf.readByte()));
				yield compound;
			}
			default -> EndTag.INSTANCE;
		};
	}
}
