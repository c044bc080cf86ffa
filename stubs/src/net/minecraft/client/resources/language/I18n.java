// Stand-in for the game's client I18n (not the real game): asks net.minecraft.locale.Language whether a key is translated.
package net.minecraft.client.resources.language;

import net.minecraft.locale.Language;

public final class I18n {
	private I18n() { }

	public static boolean exists(String key) { return Language.getInstance().has(key); }
}
