// Stand-in for NeoForge's AttachmentHolder (not the real game/loader): the attachment map of an entity or level, with its NBT save/load and death copy.
package net.neoforged.neoforge.attachment;

import java.util.IdentityHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

@SuppressWarnings({"unchecked", "rawtypes"})
public abstract class AttachmentHolder implements IAttachmentHolder {
	public static final String ATTACHMENTS_NBT_KEY = "neoforge:attachments";

	private final Map<AttachmentType<?>, Object> attachments = new IdentityHashMap<>();

	@Override
	public boolean hasData(AttachmentType<?> type) { return attachments.containsKey(type); }

	@Override
	public <T> T getData(AttachmentType<T> type) {
		T value = (T) attachments.get(type);
		if (value == null) {
			value = type.defaultValueSupplier.get();
			if (value != null) attachments.put(type, value);
		}
		return value;
	}

	@Override
	@Nullable
	public <T> T getExistingDataOrNull(AttachmentType<T> type) { return (T) attachments.get(type); }

	@Override
	@Nullable
	public <T> T setData(AttachmentType<T> type, T data) { return data == null ? removeData(type) : (T) attachments.put(type, data); }

	@Override
	@Nullable
	public <T> T removeData(AttachmentType<T> type) { return (T) attachments.remove(type); }

	public CompoundTag serializeAttachments(HolderLookup.Provider provider) {
		CompoundTag out = new CompoundTag();
		attachments.forEach((type, value) -> {
			if (type.serializer == null) return;
			Tag tag = ((IAttachmentSerializer) type.serializer).write(value, provider);
			if (tag != null) out.put(NeoForgeRegistries.ATTACHMENT_TYPES.getKey(type).toString(), tag);
		});
		return out;
	}

	public void deserializeAttachments(HolderLookup.Provider provider, CompoundTag tag) {
		for (String key : tag.getAllKeys()) {
			AttachmentType<?> type = NeoForgeRegistries.ATTACHMENT_TYPES.get(ResourceLocation.parse(key));
			// Keys with no registered type or no serializer are skipped silently, where NeoForge
			// logs a warning.
			if (type != null && type.serializer != null) attachments.put(type, ((IAttachmentSerializer) type.serializer).read(this, tag.get(key), provider));
		}
	}

	public static void copyAttachments(AttachmentHolder from, AttachmentHolder to, HolderLookup.Provider provider, boolean isDeath) {
		from.attachments.forEach((type, value) -> {
			IAttachmentSerializer serializer = type.serializer;
			if (serializer == null || isDeath && !type.copyOnDeath) return;
			Tag tag = serializer.write(value, provider);
			if (tag != null) to.attachments.put(type, serializer.read(to, tag, provider));
		});
	}
}
