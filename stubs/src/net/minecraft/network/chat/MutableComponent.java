// Stand-in for Minecraft's MutableComponent (not the real game): the Component implementation, with append and withStyle.
package net.minecraft.network.chat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

public class MutableComponent implements Component {
	private final String text;
	private final String key;
	private final Object[] args;
	private final List<Component> siblings = new ArrayList<>();
	private Style style = Style.EMPTY;

	private MutableComponent(String text, String key, Object[] args) {
		this.text = text;
		this.key = key;
		this.args = args;
	}

	static MutableComponent ofLiteral(String text) {
		return new MutableComponent(Objects.requireNonNull(text, "text"), null, new Object[0]);
	}

	static MutableComponent ofTranslatable(String key, Object... args) {
		return new MutableComponent(null, Objects.requireNonNull(key, "key"), args == null ? new Object[0] : args.clone());
	}

	@Override
	public String getString() {
		StringBuilder out = new StringBuilder(contentString());
		for (Component sibling : siblings) {
			out.append(sibling.getString());
		}
		return out.toString();
	}

	private String contentString() {
		return text != null ? text : format(Language.getInstance().getOrDefault(key), args);
	}

	private static String format(String pattern, Object[] args) {
		StringBuilder out = new StringBuilder();
		int next = 0;
		int i = 0;
		while (i < pattern.length()) {
			char c = pattern.charAt(i);
			if (c != '%' || i + 1 >= pattern.length()) {
				out.append(c);
				i++;
				continue;
			}
			char n = pattern.charAt(i + 1);
			if (n == '%') {
				out.append('%');
				i += 2;
			} else if (n == 's') {
				out.append(next < args.length ? render(args[next]) : "%s");
				next++;
				i += 2;
			} else {
				int j = i + 1;
				while (j < pattern.length() && Character.isDigit(pattern.charAt(j))) {
					j++;
				}
				if (j > i + 1 && pattern.startsWith("$s", j)) {
					int index = Integer.parseInt(pattern.substring(i + 1, j)) - 1;
					out.append(index >= 0 && index < args.length ? render(args[index]) : pattern.substring(i, j + 2));
					i = j + 2;
				} else {
					out.append(c);
					i++;
				}
			}
		}
		return out.toString();
	}

	private static String render(Object arg) {
		return arg instanceof Component component ? component.getString() : String.valueOf(arg);
	}

	@Override
	public Style getStyle() {
		return style;
	}

	@Override
	public List<Component> getSiblings() {
		return Collections.unmodifiableList(siblings);
	}

	@Override
	public MutableComponent copy() {
		MutableComponent copy = new MutableComponent(text, key, args);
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

	public MutableComponent setStyle(Style style) {
		this.style = style;
		return this;
	}

	public MutableComponent withStyle(ChatFormatting... formats) {
		return setStyle(style.applyFormats(formats));
	}

	@Override
	public boolean equals(Object o) {
		return o instanceof MutableComponent other && Objects.equals(text, other.text) && Objects.equals(key, other.key)
				&& Arrays.equals(args, other.args) && style.equals(other.style) && siblings.equals(other.siblings);
	}

	@Override
	public int hashCode() {
		return Objects.hash(text, key, Arrays.hashCode(args), style, siblings);
	}

	@Override
	public String toString() {
		return getString();
	}
}
