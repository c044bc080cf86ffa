// Stand-in for NeoForge's AttachmentHolder (not the real game/loader): the attachment map of an entity or level, with its NBT save/load and death copy.
package net.neoforged.neoforge.attachment;

import com.mojang.logging.LogUtils;

import java.util.IdentityHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.core.HolderLookup;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.NeoForgeRegistries;

public abstract class AttachmentHolder implements IAttachmentHolder {
	public static final String ATTACHMENTS_NBT_KEY = "neoforge:attachments";

	private final Map<AttachmentType<?>, Object> attachments = new IdentityHashMap<>();

	@Override
	public boolean hasAttachments() { return !attachments.isEmpty(); }

	@Override
	public boolean hasData(AttachmentType<?> type) { return attachments.containsKey(type); }

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getData(AttachmentType<T> type) {
		T value = (T) attachments.get(type);
		if (value == null) {
			value = type.defaultValueSupplier.apply(this);
			if (value != null) attachments.put(type, value);
		}
		return value;
	}

	@Override
	@Nullable
	@SuppressWarnings("unchecked")
	public <T> T getExistingDataOrNull(AttachmentType<T> type) { return (T) attachments.get(type); }

	@Override
	@Nullable
	@SuppressWarnings("unchecked")
	public <T> T setData(AttachmentType<T> type, T data) {
		if (data == null) return (T) attachments.remove(type);
		return (T) attachments.put(type, data);
	}

	@Override
	@Nullable
	@SuppressWarnings("unchecked")
	public <T> T removeData(AttachmentType<T> type) { return (T) attachments.remove(type); }

	@Nullable
	@SuppressWarnings({"unchecked", "rawtypes"})
	public CompoundTag serializeAttachments(HolderLookup.Provider provider) {
		CompoundTag out = null;
		for (Map.Entry<AttachmentType<?>, Object> e : attachments.entrySet()) {
			IAttachmentSerializer serializer = e.getKey().serializer;
			if (serializer == null) continue;
			Tag tag = serializer.write(e.getValue(), provider);
			if (tag == null) continue;
			ResourceLocation id = NeoForgeRegistries.ATTACHMENT_TYPES.getKey(e.getKey());
			if (id == null) continue;
			if (out == null) out = new CompoundTag();
			out.put(id.toString(), tag);
		}
		return out;
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public void deserializeAttachments(HolderLookup.Provider provider, CompoundTag tag) {
		for (String key : tag.getAllKeys()) {
			ResourceLocation id = ResourceLocation.tryParse(key);
			AttachmentType<?> type = id == null ? null : NeoForgeRegistries.ATTACHMENT_TYPES.get(id);
			if (type == null || type.serializer == null) {
				LogUtils.getLogger().warn("Skipping unknown or unserializable attachment {}", key);
				continue;
			}
			try {
				Object value = ((IAttachmentSerializer) type.serializer).read(this, tag.get(key), provider);
				if (value != null) attachments.put(type, value);
			} catch (RuntimeException ex) {
				LogUtils.getLogger().error("Failed to read attachment {}: {}", key, ex.toString());
			}
		}
	}

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static void copyAttachments(AttachmentHolder from, AttachmentHolder to, HolderLookup.Provider provider, boolean isDeath) {
		for (Map.Entry<AttachmentType<?>, Object> e : from.attachments.entrySet()) {
			AttachmentType<?> type = e.getKey();
			IAttachmentSerializer serializer = type.serializer;
			if (serializer == null || (isDeath && !type.copyOnDeath)) continue;
			Tag tag = serializer.write(e.getValue(), provider);
			if (tag != null) to.attachments.put(type, serializer.read(to, tag, provider));
		}
	}
}
