// Stand-in for net.minecraft.sounds.SoundEvents (not the real game/loader): vanilla sound events the mod and host name.
package net.minecraft.sounds;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
	private SoundEvents() {}

	public static final SoundEvent SHIELD_BLOCK = register("item.shield.block");

	private static SoundEvent register(String id) {
		ResourceLocation location = ResourceLocation.withDefaultNamespace(id);
		return Registry.register(BuiltInRegistries.SOUND_EVENT, location, SoundEvent.createVariableRangeEvent(location));
	}
}
