// Stand-in for net.minecraft.world.food.FoodProperties (not the real game/loader): nutrition and saturation an item gives when eaten.
package net.minecraft.world.food;

import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat, float eatSeconds) {
	/**
	 * The game's codec rejects negative nutrition and non-positive eat_seconds and has effect and
	 * converts-to fields; this one takes any numbers.
	 */
	public static final Codec<FoodProperties> CODEC = RecordCodecBuilder.create(inst -> inst.group(
			Codec.INT.fieldOf("nutrition").forGetter(FoodProperties::nutrition),
			Codec.FLOAT.fieldOf("saturation").forGetter(FoodProperties::saturation),
			Codec.BOOL.optionalFieldOf("can_always_eat", false).forGetter(FoodProperties::canAlwaysEat),
			Codec.FLOAT.optionalFieldOf("eat_seconds", 1.6F).forGetter(FoodProperties::eatSeconds)
	).apply(inst, FoodProperties::new));

	public int eatDurationTicks() { return (int) (eatSeconds * 20.0F); }

	public static class Builder {
		private int nutrition;
		private float saturationModifier;
		private boolean canAlwaysEat;
		private float eatSeconds = 1.6F;

		public Builder nutrition(int nutrition) { this.nutrition = nutrition; return this; }
		public Builder saturationModifier(float modifier) { this.saturationModifier = modifier; return this; }
		public Builder alwaysEdible() { this.canAlwaysEat = true; return this; }
		public Builder fast() { this.eatSeconds = 0.8F; return this; }
		public FoodProperties build() { return new FoodProperties(nutrition, nutrition * saturationModifier * 2.0F, canAlwaysEat, eatSeconds); }
	}
}
