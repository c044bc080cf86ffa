// Stand-in for net.minecraft.world.entity.ai.attributes.AttributeModifier (not the real game/loader): an id'd amount under one of the three operations.
package net.minecraft.world.entity.ai.attributes;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.util.StringRepresentable;

public record AttributeModifier(ResourceLocation id, double amount, Operation operation) {
	public static final Codec<AttributeModifier> CODEC = RecordCodecBuilder.create(inst -> inst.group(
			ResourceLocation.CODEC.fieldOf("id").forGetter(AttributeModifier::id),
			Codec.DOUBLE.fieldOf("amount").forGetter(AttributeModifier::amount),
			Operation.CODEC.fieldOf("operation").forGetter(AttributeModifier::operation)
	).apply(inst, AttributeModifier::new));

	public boolean is(ResourceLocation other) { return id.equals(other); }

	public CompoundTag save() {
		CompoundTag tag = new CompoundTag();
		tag.putString("id", id.toString());
		tag.putDouble("amount", amount);
		tag.putString("operation", operation.getSerializedName());
		return tag;
	}

	/**
	 * Bad data throws here; the game logs it and returns null.
	 */
	public static AttributeModifier load(CompoundTag tag) {
		return new AttributeModifier(ResourceLocation.parse(tag.getString("id")), tag.getDouble("amount"),
				Operation.CODEC.byName(tag.getString("operation")));
	}

	public enum Operation implements StringRepresentable {
		ADD_VALUE("add_value", 0),
		ADD_MULTIPLIED_BASE("add_multiplied_base", 1),
		ADD_MULTIPLIED_TOTAL("add_multiplied_total", 2);

		public static final StringRepresentable.EnumCodec<Operation> CODEC = StringRepresentable.fromEnum(Operation::values);
		private final String name;
		private final int id;

		Operation(String name, int id) {
			this.name = name;
			this.id = id;
		}

		public int id() { return id; }
		@Override public String getSerializedName() { return name; }
	}
}
