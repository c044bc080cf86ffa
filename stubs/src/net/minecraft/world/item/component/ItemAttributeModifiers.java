// Stand-in for net.minecraft.world.item.component.ItemAttributeModifiers (not the real game/loader): attribute modifiers a stack gives in some slots.
package net.minecraft.world.item.component;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public record ItemAttributeModifiers(List<Entry> modifiers, boolean showInTooltip) {
	public static final ItemAttributeModifiers EMPTY = new ItemAttributeModifiers(List.of(), true);
	/**
	 * Only the object form with a modifiers list decodes here; the game's codec also accepts a
	 * bare list of entries and reads it with tooltips shown.
	 */
	public static final Codec<ItemAttributeModifiers> CODEC = RecordCodecBuilder.create(inst -> inst.group(
			Entry.CODEC.listOf().fieldOf("modifiers").forGetter(ItemAttributeModifiers::modifiers),
			Codec.BOOL.optionalFieldOf("show_in_tooltip", true).forGetter(ItemAttributeModifiers::showInTooltip)
	).apply(inst, ItemAttributeModifiers::new));

	public ItemAttributeModifiers {
		modifiers = List.copyOf(modifiers);
	}

	public static Builder builder() { return new Builder(); }

	public ItemAttributeModifiers withModifierAdded(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
		List<Entry> out = new ArrayList<>(modifiers);
		out.removeIf(entry -> entry.matches(attribute, modifier.id()));
		out.add(new Entry(attribute, modifier, slot));
		return new ItemAttributeModifiers(out, showInTooltip);
	}

	public void forEach(EquipmentSlot slot, BiConsumer<Holder<Attribute>, AttributeModifier> action) {
		for (Entry entry : modifiers) if (entry.slot().test(slot)) action.accept(entry.attribute(), entry.modifier());
	}

	public record Entry(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
		public static final Codec<Entry> CODEC = RecordCodecBuilder.create(inst -> inst.group(
				BuiltInRegistries.ATTRIBUTE.holderByNameCodec().fieldOf("type").forGetter(Entry::attribute),
				ResourceLocation.CODEC.fieldOf("id").forGetter(e -> e.modifier().id()),
				Codec.DOUBLE.fieldOf("amount").forGetter(e -> e.modifier().amount()),
				AttributeModifier.Operation.CODEC.fieldOf("operation").forGetter(e -> e.modifier().operation()),
				EquipmentSlotGroup.CODEC.optionalFieldOf("slot", EquipmentSlotGroup.ANY).forGetter(Entry::slot)
		).apply(inst, (attribute, id, amount, operation, slot) -> new Entry(attribute, new AttributeModifier(id, amount, operation), slot)));

		public boolean matches(Holder<Attribute> other, ResourceLocation id) {
			return attribute.value() == other.value() && modifier.is(id);
		}
	}

	public static class Builder {
		private final List<Entry> entries = new ArrayList<>();

		public Builder add(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup slot) {
			entries.add(new Entry(attribute, modifier, slot));
			return this;
		}

		public ItemAttributeModifiers build() { return new ItemAttributeModifiers(entries, true); }
	}
}
