// Stand-in for Minecraft's data provider (not the real game): a generator step; saveStable writes pretty JSON (keys in the order given) with a trailing newline.
package net.minecraft.data;

import com.google.common.hash.HashCode;
import com.google.common.hash.Hashing;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.CompletableFuture;

public interface DataProvider {
	Gson PRETTY = new GsonBuilder().setPrettyPrinting().disableHtmlEscaping().create();

	CompletableFuture<?> run(CachedOutput output);

	String getName();

	static CompletableFuture<?> saveStable(CachedOutput output, JsonElement json, Path path) {
		try {
			byte[] bytes = (PRETTY.toJson(json) + "\n").getBytes(StandardCharsets.UTF_8);
			HashCode hash = Hashing.sha256().hashBytes(bytes);
			output.writeIfNeeded(path, bytes, hash);
			return CompletableFuture.completedFuture(null);
		} catch (IOException | RuntimeException e) {
			return CompletableFuture.failedFuture(new IOException("Failed to save file to " + path, e));
		}
	}

	@FunctionalInterface
	interface Factory<T extends DataProvider> {
		T create(PackOutput output);
	}
}
