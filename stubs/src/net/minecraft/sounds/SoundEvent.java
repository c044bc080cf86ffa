// Stand-in for net.minecraft.sounds.SoundEvent (not the real game/loader): a named sound (played sounds are only recorded by the host).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public record SoundEvent(ResourceLocation location) {
	public static SoundEvent createVariableRangeEvent(ResourceLocation location) { return new SoundEvent(location); }
}
