// Stand-in for net.minecraft.world.damagesource.DamageType (not the real game/loader): a kind of damage with its message id.
package net.minecraft.world.damagesource;

/**
 * Only msgId here; vanilla's record also carries scaling and exhaustion.
 */
public record DamageType(String msgId) {}
