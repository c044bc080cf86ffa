// Stand-in for NeoForge's AttachmentType (not the real game/loader): default supplier, optional serializer and the copy-on-death flag of one attachment.
package net.neoforged.neoforge.attachment;

import com.mojang.serialization.Codec;

import java.util.function.Supplier;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.NbtOps;
import net.minecraft.nbt.Tag;

public final class AttachmentType<T> {
	final Supplier<T> defaultValueSupplier;
	@Nullable final IAttachmentSerializer<?, T> serializer;
	final boolean copyOnDeath;

	private AttachmentType(Builder<T> b) {
		this.defaultValueSupplier = b.defaultValueSupplier;
		this.serializer = b.serializer;
		this.copyOnDeath = b.copyOnDeath;
	}

	public static <T> Builder<T> builder(Supplier<T> defaultValueSupplier) { return new Builder<>(defaultValueSupplier); }

	public static final class Builder<T> {
		private final Supplier<T> defaultValueSupplier;
		@Nullable private IAttachmentSerializer<?, T> serializer;
		private boolean copyOnDeath;

		private Builder(Supplier<T> defaultValueSupplier) { this.defaultValueSupplier = defaultValueSupplier; }

		public <S extends Tag> Builder<T> serialize(IAttachmentSerializer<S, T> serializer) {
			this.serializer = serializer;
			return this;
		}

		public Builder<T> serialize(Codec<T> codec) {
			return serialize(new IAttachmentSerializer<Tag, T>() {
				@Override
				public T read(IAttachmentHolder holder, Tag tag, HolderLookup.Provider provider) {
					return codec.parse(provider.createSerializationContext(NbtOps.INSTANCE), tag).getOrThrow();
				}

				@Override
				public Tag write(T attachment, HolderLookup.Provider provider) {
					return codec.encodeStart(provider.createSerializationContext(NbtOps.INSTANCE), attachment).getOrThrow();
				}
			});
		}

		public Builder<T> copyOnDeath() {
			this.copyOnDeath = true;
			return this;
		}

		public AttachmentType<T> build() { return new AttachmentType<>(this); }
	}
}
