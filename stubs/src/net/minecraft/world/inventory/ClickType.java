// Stand-in for the game's ClickType (not the real game): kinds of slot clicks (pick up or place, and shift-click).
package net.minecraft.world.inventory;

/**
 * Only two of the game's seven click types.
 */
public enum ClickType { PICKUP, QUICK_MOVE }
