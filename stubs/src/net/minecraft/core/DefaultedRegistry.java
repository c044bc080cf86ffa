// Stand-in for net.minecraft.core.DefaultedRegistry (not the real game/loader): a registry with a default entry.
package net.minecraft.core;

import net.minecraft.resources.ResourceLocation;

public interface DefaultedRegistry<T> extends Registry<T> {
	ResourceLocation getDefaultKey();
}
