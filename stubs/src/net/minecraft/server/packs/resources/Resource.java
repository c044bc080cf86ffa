// Stand-in for Minecraft's resource (not the real game): one file of the class-path pack, opened from where it was found.
package net.minecraft.server.packs.resources;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Resource {
	private final String sourcePackId;
	private final URL url;

	public Resource(String sourcePackId, URL url) {
		this.sourcePackId = sourcePackId;
		this.url = url;
	}

	public String sourcePackId() { return sourcePackId; }

	public InputStream open() throws IOException {
		return url.openStream();
	}

	public BufferedReader openAsReader() throws IOException {
		return new BufferedReader(new InputStreamReader(open(), StandardCharsets.UTF_8));
	}
}
