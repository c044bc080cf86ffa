// Stand-in for Minecraft's ChatFormatting (not the real game): the legacy text colours and bold that the mod names, with their RGB values.
package net.minecraft;

/**
 * The game also has the other legacy colours and formats, which this stub leaves out.
 */
public enum ChatFormatting {
	BLUE(0x5555FF),
	GREEN(0x55FF55),
	AQUA(0x55FFFF),
	RED(0xFF5555),
	LIGHT_PURPLE(0xFF55FF),
	YELLOW(0xFFFF55),
	GOLD(0xFFAA00),
	GRAY(0xAAAAAA),
	BOLD(null);

	private final Integer color;

	ChatFormatting(Integer color) {
		this.color = color;
	}

	public boolean isColor() {
		return color != null;
	}

	public Integer getColor() {
		return color;
	}
}
