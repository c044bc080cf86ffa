// Stand-in for net.minecraft.world.entity.SpawnGroupData (not the real game/loader): data shared by a spawned group.
package net.minecraft.world.entity;

public interface SpawnGroupData {}
