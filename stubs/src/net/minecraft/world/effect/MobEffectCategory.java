// Stand-in for net.minecraft.world.effect.MobEffectCategory (not the real game/loader): beneficial, harmful or neutral.
package net.minecraft.world.effect;

public enum MobEffectCategory { BENEFICIAL, HARMFUL, NEUTRAL }
