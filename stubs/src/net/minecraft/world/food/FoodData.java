// Stand-in for net.minecraft.world.food.FoodData (not the real game/loader): a player's hunger, saturation and exhaustion.
package net.minecraft.world.food;


public class FoodData {
	private int foodLevel = 20;
	private float saturationLevel = 5.0F;
	private float exhaustionLevel;

	private void add(int nutrition, float saturation) {
		foodLevel = Math.max(0, Math.min(20, foodLevel + nutrition));
		saturationLevel = Math.max(0.0F, Math.min(saturationLevel + saturation, foodLevel));
	}
	public void eat(int nutrition, float saturationModifier) { add(nutrition, nutrition * saturationModifier * 2.0F); }
	public void eat(FoodProperties food) { add(food.nutrition(), food.saturation()); }

	public void addExhaustion(float exhaustion) { exhaustionLevel = Math.min(exhaustionLevel + exhaustion, 40.0F); }

	/**
	 * The game removes one 4.0 step per tick and also heals or starves the player; this loops
	 * until exhaustion is 4.0 or less.
	 */
	public void tick() {
		while (exhaustionLevel > 4.0F) {
			exhaustionLevel -= 4.0F;
			if (saturationLevel > 0.0F) saturationLevel = Math.max(saturationLevel - 1.0F, 0.0F);
			else foodLevel = Math.max(foodLevel - 1, 0);
		}
	}

	public int getFoodLevel() { return foodLevel; }
	public void setFoodLevel(int foodLevel) { this.foodLevel = foodLevel; }
	public float getSaturationLevel() { return saturationLevel; }
	public void setSaturation(float saturation) { saturationLevel = saturation; }
	public float getExhaustionLevel() { return exhaustionLevel; }
	public boolean needsFood() { return foodLevel < 20; }
}
