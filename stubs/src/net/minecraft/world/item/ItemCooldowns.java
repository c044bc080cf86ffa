// Stand-in for net.minecraft.world.item.ItemCooldowns (not the real game/loader): per-item cooldowns of a player, counted in the player's ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
	private final Map<Item, Cooldown> cooldowns = new HashMap<>();
	private int tickCount;

	public boolean isOnCooldown(Item item) { return getCooldownPercent(item, 0.0F) > 0.0F; }

	public float getCooldownPercent(Item item, float partialTicks) {
		Cooldown c = cooldowns.get(item);
		if (c == null) return 0.0F;
		float total = c.end - c.start;
		float left = c.end - (tickCount + partialTicks);
		return left <= 0 || total <= 0 ? 0.0F : Math.min(1.0F, left / total);
	}

	public void addCooldown(Item item, int ticks) { cooldowns.put(item, new Cooldown(tickCount, tickCount + ticks)); }
	public void removeCooldown(Item item) { cooldowns.remove(item); }

	public void tick() {
		tickCount++;
		cooldowns.values().removeIf(c -> c.end <= tickCount);
	}

	private record Cooldown(int start, int end) {}
}
