// Stand-in for NeoForge's IAttachmentHolder (not the real game/loader): typed data attached to an entity or level.
package net.neoforged.neoforge.attachment;

import java.util.Optional;
import java.util.function.Supplier;

import javax.annotation.Nullable;

public interface IAttachmentHolder {
	boolean hasAttachments();

	boolean hasData(AttachmentType<?> type);

	<T> T getData(AttachmentType<T> type);

	@Nullable
	<T> T getExistingDataOrNull(AttachmentType<T> type);

	@Nullable
	<T> T setData(AttachmentType<T> type, T data);

	@Nullable
	<T> T removeData(AttachmentType<T> type);

	default <T> boolean hasData(Supplier<AttachmentType<T>> type) { return hasData(type.get()); }
	default <T> T getData(Supplier<AttachmentType<T>> type) { return getData(type.get()); }
	default <T> Optional<T> getExistingData(AttachmentType<T> type) { return Optional.ofNullable(getExistingDataOrNull(type)); }
	default <T> Optional<T> getExistingData(Supplier<AttachmentType<T>> type) { return getExistingData(type.get()); }
	@Nullable default <T> T getExistingDataOrNull(Supplier<AttachmentType<T>> type) { return getExistingDataOrNull(type.get()); }
	@Nullable default <T> T setData(Supplier<AttachmentType<T>> type, T data) { return setData(type.get(), data); }
	@Nullable default <T> T removeData(Supplier<AttachmentType<T>> type) { return removeData(type.get()); }
}
