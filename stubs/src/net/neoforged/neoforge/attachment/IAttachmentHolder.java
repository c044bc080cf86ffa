// Stand-in for NeoForge's IAttachmentHolder (not the real game/loader): typed data attached to an entity or level.
package net.neoforged.neoforge.attachment;

import javax.annotation.Nullable;

public interface IAttachmentHolder {
	boolean hasData(AttachmentType<?> type);

	<T> T getData(AttachmentType<T> type);

	@Nullable
	<T> T getExistingDataOrNull(AttachmentType<T> type);

	@Nullable
	<T> T setData(AttachmentType<T> type, T data);

	@Nullable
	<T> T removeData(AttachmentType<T> type);
}
