// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeMap (not the real game/loader): an entity's attribute instances, one per supported attribute.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;

public class AttributeMap {
	private final Map<Holder<Attribute>, AttributeInstance> instances = new LinkedHashMap<>();
	private final Set<AttributeInstance> dirty = new java.util.LinkedHashSet<>();

	public AttributeMap(AttributeSupplier supplier) {
		supplier.bases().forEach((attribute, base) -> {
			AttributeInstance instance = new AttributeInstance(attribute, dirty::add);
			instance.setBaseValue(base);
			instances.put(attribute, instance);
		});
		dirty.clear();
	}

	public AttributeMap(Map<Holder<Attribute>, Double> defaults) {
		this(toSupplier(defaults));
	}

	private static AttributeSupplier toSupplier(Map<Holder<Attribute>, Double> defaults) {
		AttributeSupplier.Builder builder = AttributeSupplier.builder();
		defaults.forEach(builder::add);
		return builder.build();
	}

	public AttributeInstance getInstance(Holder<Attribute> attribute) { return instances.get(key(attribute)); }
	public boolean hasAttribute(Holder<Attribute> attribute) { return instances.containsKey(key(attribute)); }
	public boolean hasModifier(Holder<Attribute> attribute, ResourceLocation id) {
		AttributeInstance instance = getInstance(attribute);
		return instance != null && instance.hasModifier(id);
	}
	public double getValue(Holder<Attribute> attribute) { return require(attribute).getValue(); }
	public double getBaseValue(Holder<Attribute> attribute) { return require(attribute).getBaseValue(); }
	public double getModifierValue(Holder<Attribute> attribute, ResourceLocation id) {
		AttributeModifier modifier = require(attribute).getModifier(id);
		if (modifier == null) throw new IllegalArgumentException("No modifier " + id);
		return modifier.amount();
	}
	public Collection<AttributeInstance> getAttributesToSync() { return Set.copyOf(dirty); }
	public Collection<AttributeInstance> getSyncableAttributes() { return instances.values(); }
	public void assignAllValues(AttributeMap other) {
		other.instances.forEach((attribute, instance) -> {
			AttributeInstance mine = instances.get(attribute);
			if (mine != null) mine.replaceFrom(instance);
		});
	}

	private AttributeInstance require(Holder<Attribute> attribute) {
		AttributeInstance instance = getInstance(attribute);
		if (instance == null) throw new IllegalArgumentException("Can't find attribute " + attribute.getRegisteredName());
		return instance;
	}

	private Holder<Attribute> key(Holder<Attribute> attribute) {
		if (instances.containsKey(attribute)) return attribute;
		for (Holder<Attribute> h : instances.keySet()) if (h.value() == attribute.value()) return h;
		return attribute;
	}

	public ListTag save() {
		ListTag list = new ListTag();
		instances.values().forEach(i -> list.add(i.save()));
		return list;
	}

	public void load(ListTag list) {
		for (int i = 0; i < list.size(); i++) {
			CompoundTag tag = list.getCompound(i);
			ResourceLocation id = ResourceLocation.tryParse(tag.getString("id"));
			if (id == null) continue;
			BuiltInRegistries.ATTRIBUTE.getHolder(id).ifPresent(h -> {
				AttributeInstance instance = getInstance(h);
				if (instance != null) instance.load(tag);
			});
		}
	}

}
