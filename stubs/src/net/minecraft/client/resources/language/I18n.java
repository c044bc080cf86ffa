// Stand-in for the game's client I18n (not the real game): translates keys through net.minecraft.locale.Language, filling %s in order.
package net.minecraft.client.resources.language;

import net.minecraft.network.chat.Component;
import net.minecraft.locale.Language;

public final class I18n {
	private I18n() { }

	public static String get(String key, Object... args) {
		return Component.translatable(key, args).getString();
	}

	public static boolean exists(String key) { return Language.getInstance().has(key); }
}
