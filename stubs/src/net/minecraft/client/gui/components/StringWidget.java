// Stand-in for the game's StringWidget (not the real game): a non-interactive line of text, as a title header.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.Font;
import net.minecraft.network.chat.Component;

public class StringWidget extends AbstractWidget {
	public StringWidget(Component message, Font font) {
		super(0, 0, font.width(message.getString()), font.lineHeight, message);
		this.active = false;
	}
}
