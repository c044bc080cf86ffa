// Stand-in for net.minecraft.world.item.ItemCooldowns (not the real game/loader): per-item cooldowns of a player, counted in the player's ticks.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

public class ItemCooldowns {
	private final Map<Item, Integer> ends = new HashMap<>();
	private int tickCount;

	public boolean isOnCooldown(Item item) { return ends.containsKey(item); }
	public void addCooldown(Item item, int ticks) { ends.put(item, tickCount + ticks); }

	public void tick() {
		tickCount++;
		ends.values().removeIf(end -> end <= tickCount);
	}
}
