// Stand-in for Brigadier's StringRange (not the real library): a [start, end) span of the command input.
package com.mojang.brigadier.context;

/**
 * Has no getStart or getEnd, unlike Brigadier.
 */
public record StringRange(int start, int end) {
}
