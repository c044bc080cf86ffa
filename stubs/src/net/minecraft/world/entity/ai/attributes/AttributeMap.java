// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeMap (not the real game/loader): an entity's attribute instances, one per supported attribute.
package net.minecraft.world.entity.ai.attributes;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.resources.ResourceLocation;

public class AttributeMap {
	private final Map<Attribute, AttributeInstance> instances = new LinkedHashMap<>();

	public AttributeMap(AttributeSupplier supplier) {
		supplier.bases.forEach((attribute, base) -> {
			// The dirty callback does nothing here; the game's map collects changed instances so
			// they can be sent to clients.
			AttributeInstance instance = new AttributeInstance(attribute, i -> {});
			instance.setBaseValue(base);
			instances.put(attribute.value(), instance);
		});
	}

	public AttributeInstance getInstance(Holder<Attribute> attribute) { return instances.get(attribute.value()); }
	public boolean hasModifier(Holder<Attribute> attribute, ResourceLocation id) {
		AttributeInstance instance = getInstance(attribute);
		return instance != null && instance.hasModifier(id);
	}
	public double getValue(Holder<Attribute> attribute) { return getInstance(attribute).getValue(); }
	public double getBaseValue(Holder<Attribute> attribute) { return getInstance(attribute).getBaseValue(); }
	public Collection<AttributeInstance> getSyncableAttributes() { return instances.values(); }

	public ListTag save() {
		ListTag list = new ListTag();
		instances.values().forEach(i -> list.add(i.save()));
		return list;
	}

	public void load(ListTag list) {
		for (int i = 0; i < list.size(); i++) {
			CompoundTag tag = list.getCompound(i);
			AttributeInstance instance = instances.get(BuiltInRegistries.ATTRIBUTE.get(ResourceLocation.tryParse(tag.getString("id"))));
			if (instance != null) instance.load(tag);
		}
	}
}
