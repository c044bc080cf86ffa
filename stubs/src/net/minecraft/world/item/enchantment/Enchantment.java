// Stand-in for net.minecraft.world.item.enchantment.Enchantment (not the real game/loader): an enchantment with its max level (effects are not modelled).
package net.minecraft.world.item.enchantment;

import net.minecraft.network.chat.Component;

public record Enchantment(Component description, int maxLevel) {}
