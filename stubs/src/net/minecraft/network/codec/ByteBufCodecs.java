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
	int MAX_STRING_LENGTH = 32767;

	StreamCodec<ByteBuf, Boolean> BOOL = StreamCodec.of(ByteBuf::writeBoolean, ByteBuf::readBoolean);
	StreamCodec<ByteBuf, Integer> INT = StreamCodec.of(ByteBuf::writeInt, ByteBuf::readInt);
	StreamCodec<ByteBuf, Integer> VAR_INT = StreamCodec.of(VarInt::write, VarInt::read);
	StreamCodec<ByteBuf, Long> LONG = StreamCodec.of(ByteBuf::writeLong, ByteBuf::readLong);
	StreamCodec<ByteBuf, Long> VAR_LONG = StreamCodec.of(VarLong::write, VarLong::read);
	StreamCodec<ByteBuf, Float> FLOAT = StreamCodec.of(ByteBuf::writeFloat, ByteBuf::readFloat);
	StreamCodec<ByteBuf, Double> DOUBLE = StreamCodec.of(ByteBuf::writeDouble, ByteBuf::readDouble);
	StreamCodec<ByteBuf, String> STRING_UTF8 = StreamCodec.of((buf, s) -> writeUtf(buf, s, MAX_STRING_LENGTH), buf -> readUtf(buf, MAX_STRING_LENGTH));

	static <T> StreamCodec<ByteBuf, T> idMapper(IntFunction<T> byId, ToIntFunction<T> toId) {
		return StreamCodec.of((buf, v) -> VarInt.write(buf, toId.applyAsInt(v)), buf -> byId.apply(VarInt.read(buf)));
	}

	static <T> StreamCodec<ByteBuf, T> fromCodec(Codec<T> codec) {
		return StreamCodec.of(
				(buf, value) -> writeTag(buf, codec.encodeStart(NbtOps.INSTANCE, value)
						.getOrThrow(msg -> new IllegalStateException("Failed to encode: " + msg + " " + value))),
				buf -> {
					Tag tag = readTag(buf);
					return codec.parse(NbtOps.INSTANCE, tag).getOrThrow(msg -> new IllegalStateException("Failed to decode: " + msg + " " + tag));
				});
	}

	private static void writeUtf(ByteBuf buf, String s, int maxLength) {
		if (s.length() > maxLength) throw new IllegalStateException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
		byte[] bytes = s.getBytes(StandardCharsets.UTF_8);
		VarInt.write(buf, bytes.length);
		buf.writeBytes(bytes);
	}

	private static String readUtf(ByteBuf buf, int maxLength) {
		int length = VarInt.read(buf);
		if (length < 0 || length > maxLength * 3 || length > buf.readableBytes()) throw new IllegalStateException("Bad string length " + length);
		String s = buf.readCharSequence(length, StandardCharsets.UTF_8).toString();
		if (s.length() > maxLength) throw new IllegalStateException("String too big (was " + s.length() + " characters, max " + maxLength + ")");
		return s;
	}

	private static void writeTag(ByteBuf buf, Tag tag) {
		buf.writeByte(tag.getId());
		writePayload(buf, tag);
	}

	private static void writePayload(ByteBuf buf, Tag tag) {
		switch (tag) {
			case EndTag e -> {}
			case ByteTag t -> buf.writeByte(t.getAsByte());
			case ShortTag t -> buf.writeShort(t.getAsShort());
			case IntTag t -> buf.writeInt(t.getAsInt());
			case LongTag t -> buf.writeLong(t.getAsLong());
			case FloatTag t -> buf.writeFloat(t.getAsFloat());
			case DoubleTag t -> buf.writeDouble(t.getAsDouble());
			case StringTag t -> writeUtf(buf, t.getAsString(), Integer.MAX_VALUE / 3);
			case IntArrayTag t -> {
				buf.writeInt(t.size());
				for (int i : t.getAsIntArray()) buf.writeInt(i);
			}
			case ListTag t -> {
				buf.writeByte(t.getElementType());
				buf.writeInt(t.size());
				t.forEach(element -> writePayload(buf, element));
			}
			case CompoundTag t -> {
				for (String key : t.getAllKeys()) {
					Tag value = t.get(key);
					buf.writeByte(value.getId());
					writeUtf(buf, key, Integer.MAX_VALUE / 3);
					writePayload(buf, value);
				}
				buf.writeByte(Tag.TAG_END);
			}
			default -> throw new IllegalStateException("Unsupported tag type " + tag.getId());
		}
	}

	private static Tag readTag(ByteBuf buf) {
		return readPayload(buf, buf.readByte());
	}

	private static Tag readPayload(ByteBuf buf, byte id) {
		return switch (id) {
			case Tag.TAG_END -> EndTag.INSTANCE;
			case Tag.TAG_BYTE -> ByteTag.valueOf(buf.readByte());
			case Tag.TAG_SHORT -> ShortTag.valueOf(buf.readShort());
			case Tag.TAG_INT -> IntTag.valueOf(buf.readInt());
			case Tag.TAG_LONG -> LongTag.valueOf(buf.readLong());
			case Tag.TAG_FLOAT -> FloatTag.valueOf(buf.readFloat());
			case Tag.TAG_DOUBLE -> DoubleTag.valueOf(buf.readDouble());
			case Tag.TAG_STRING -> StringTag.valueOf(readUtf(buf, Integer.MAX_VALUE / 3));
			case Tag.TAG_INT_ARRAY -> {
				int[] data = new int[buf.readInt()];
				for (int i = 0; i < data.length; i++) data[i] = buf.readInt();
				yield new IntArrayTag(data);
			}
			case Tag.TAG_LIST -> {
				byte type = buf.readByte();
				int size = buf.readInt();
				ListTag list = new ListTag();
				for (int i = 0; i < size; i++) list.add(readPayload(buf, type));
				yield list;
			}
			case Tag.TAG_COMPOUND -> {
				CompoundTag compound = new CompoundTag();
				for (byte type = buf.readByte(); type != Tag.TAG_END; type = buf.readByte()) {
					String key = readUtf(buf, Integer.MAX_VALUE / 3);
					compound.put(key, readPayload(buf, type));
				}
				yield compound;
			}
			default -> throw new IllegalStateException("Unsupported tag type " + id);
		};
	}
}
