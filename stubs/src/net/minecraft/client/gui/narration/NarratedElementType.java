// Stand-in for the game's NarratedElementType (not the real game): kinds of narrated text.
package net.minecraft.client.gui.narration;

public enum NarratedElementType { TITLE }
