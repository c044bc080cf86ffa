// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeSupplier (not the real game/loader): the attributes (and base values) an entity type has.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;

public class AttributeSupplier {
	private final Map<Holder<Attribute>, Double> bases;

	AttributeSupplier(Map<Holder<Attribute>, Double> bases) { this.bases = Map.copyOf(bases); }

	public static Builder builder() { return new Builder(); }

	public boolean hasAttribute(Holder<Attribute> attribute) { return bases.containsKey(attribute); }
	public double getBaseValue(Holder<Attribute> attribute) {
		Double base = bases.get(attribute);
		if (base == null) throw new IllegalArgumentException("Can't find attribute " + attribute.getRegisteredName());
		return base;
	}
	public double getValue(Holder<Attribute> attribute) { return getBaseValue(attribute); }
	public Map<Holder<Attribute>, Double> bases() { return bases; }

	public AttributeInstance createInstance(java.util.function.Consumer<AttributeInstance> onDirty, Holder<Attribute> attribute) {
		if (!bases.containsKey(attribute)) return null;
		AttributeInstance instance = new AttributeInstance(attribute, onDirty);
		instance.setBaseValue(bases.get(attribute));
		return instance;
	}

	public static class Builder {
		private final Map<Holder<Attribute>, Double> bases = new LinkedHashMap<>();

		public Builder add(Holder<Attribute> attribute) { bases.put(attribute, attribute.value().getDefaultValue()); return this; }
		public Builder add(Holder<Attribute> attribute, double base) { bases.put(attribute, base); return this; }
		public Builder combine(Builder other) { bases.putAll(other.bases); return this; }
		public AttributeSupplier build() { return new AttributeSupplier(bases); }
	}
}
