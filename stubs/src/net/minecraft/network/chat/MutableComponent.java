// Stand-in for Minecraft's MutableComponent (not the real game): the Component implementation, with append and withStyle.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private static final Pattern ARGUMENT = Pattern.compile("%(?:(\\d+)\\$)?([s%])");

	// A literal has no args; a translatable's text is its key.
	private final String text;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	MutableComponent(String text, Object[] args) {
		this.text = Objects.requireNonNull(text);
		this.args = args;
	}

	@Override
	public String getString() {
		StringBuilder out = new StringBuilder(args == null ? text : format(Language.getInstance().getOrDefault(text)));
		siblings.forEach(sibling -> out.append(sibling.getString()));
		return out.toString();
	}

	private String format(String pattern) {
		int[] next = {0};
		return ARGUMENT.matcher(pattern).replaceAll(match -> {
			if (match.group(2).equals("%")) return "%";
			int index = match.group(1) != null ? Integer.parseInt(match.group(1)) - 1 : next[0]++;
			Object arg = index < args.length ? args[index] : match.group();
			return Matcher.quoteReplacement(arg instanceof Component component ? component.getString() : String.valueOf(arg));
		});
	}

	@Override
	public Style getStyle() {
		return style;
	}

	@Override
	public MutableComponent copy() {
		MutableComponent copy = new MutableComponent(text, args);
		copy.siblings.addAll(siblings);
		copy.style = style;
		return copy;
	}

	public MutableComponent append(Component sibling) {
		siblings.add(sibling);
		return this;
	}

	public MutableComponent append(String literal) {
		return append(Component.literal(literal));
	}

	public MutableComponent withStyle(ChatFormatting... formats) {
		style = style.applyFormats(formats);
		return this;
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof MutableComponent other && text.equals(other.text) && Arrays.equals(args, other.args) && style.equals(other.style) && siblings.equals(other.siblings);
	}

	@Override
	public int hashCode() {
		return Objects.hash(text, Arrays.hashCode(args), style, siblings);
	}

	/**
	 * Returns the plain text from getString, where Minecraft's toString prints a debug form of the
	 * contents, style and siblings.
	 */
	@Override
	public String toString() {
		return getString();
	}
}
