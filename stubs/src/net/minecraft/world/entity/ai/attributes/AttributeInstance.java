// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeInstance (not the real game/loader): base value plus modifiers by id, computed the game's way.
package net.minecraft.world.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Consumer;
import net.minecraft.core.Holder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.ListTag;
import net.minecraft.nbt.Tag;
import net.minecraft.resources.ResourceLocation;

public class AttributeInstance {
	private final Holder<Attribute> attribute;
	private final Consumer<AttributeInstance> onDirty;
	private final Map<ResourceLocation, AttributeModifier> modifiers = new LinkedHashMap<>();
	private final Map<ResourceLocation, AttributeModifier> permanent = new LinkedHashMap<>();
	private double baseValue;

	public AttributeInstance(Holder<Attribute> attribute, Consumer<AttributeInstance> onDirty) {
		this.attribute = attribute;
		this.onDirty = onDirty;
		this.baseValue = attribute.value().getDefaultValue();
	}

	public Holder<Attribute> getAttribute() { return attribute; }
	public double getBaseValue() { return baseValue; }
	public void setBaseValue(double value) {
		baseValue = value;
		onDirty.accept(this);
	}

	public AttributeModifier getModifier(ResourceLocation id) { return modifiers.get(id); }
	public boolean hasModifier(ResourceLocation id) { return modifiers.containsKey(id); }

	/**
	 * Only transient modifiers can be added here; the game's class also has addPermanentModifier,
	 * and in this stub only load fills the permanent set that save writes.
	 */
	public void addTransientModifier(AttributeModifier modifier) {
		if (modifiers.putIfAbsent(modifier.id(), modifier) != null) {
			throw new IllegalArgumentException("Modifier is already applied on this attribute!");
		}
		onDirty.accept(this);
	}
	public void removeModifier(AttributeModifier modifier) { removeModifier(modifier.id()); }
	public boolean removeModifier(ResourceLocation id) {
		permanent.remove(id);
		boolean removed = modifiers.remove(id) != null;
		onDirty.accept(this);
		return removed;
	}

	/**
	 * Recomputed on every call here, where the game caches the value until the instance is marked
	 * dirty.
	 */
	public double getValue() {
		double x = baseValue;
		for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_VALUE) x += m.amount();
		double y = x;
		for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_BASE) y += x * m.amount();
		for (AttributeModifier m : modifiers.values()) if (m.operation() == AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL) y *= 1.0 + m.amount();
		return attribute.value().sanitizeValue(y);
	}

	public CompoundTag save() {
		CompoundTag tag = new CompoundTag();
		tag.putString("id", attribute.getRegisteredName());
		tag.putDouble("base", baseValue);
		ListTag list = new ListTag();
		permanent.values().forEach(m -> list.add(m.save()));
		tag.put("modifiers", list);
		return tag;
	}

	public void load(CompoundTag tag) {
		baseValue = tag.getDouble("base");
		ListTag list = tag.getList("modifiers", Tag.TAG_COMPOUND);
		for (int i = 0; i < list.size(); i++) {
			AttributeModifier modifier = AttributeModifier.load(list.getCompound(i));
			modifiers.put(modifier.id(), modifier);
			permanent.put(modifier.id(), modifier);
		}
		onDirty.accept(this);
	}
}
