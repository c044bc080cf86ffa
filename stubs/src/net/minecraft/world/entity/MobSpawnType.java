// Stand-in for net.minecraft.world.entity.MobSpawnType (not the real game/loader): why a mob is being spawned.
package net.minecraft.world.entity;

/**
 * The game's enum has more reasons, such as BREEDING.
 */
public enum MobSpawnType { NATURAL, SPAWNER, SPAWN_EGG, COMMAND }
