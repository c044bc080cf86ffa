/*
 * Dragons and Withers are tagged when they join a server level: the first join stores a
 * MobModifierData attachment whose rarity is MYTHIC or COMMON. Every join also recomputes a
 * transient max-health modifier from the world's kill counts. onDamagePre scales damage from a
 * tagged boss using the same counts and rules. onBossDeath bumps the counters, and for a Mythic
 * boss it removes the attachment and spawns the extra drops. FORCED_NEXT is shared static state
 * that the next boss roll consumes, and none of this runs until register() subscribes the class.
 */
package com.almedor.hardcoreplus.boss;

import com.almedor.hardcoreplus.HardcorePlus;
import com.almedor.hardcoreplus.config.RuleManager;
import com.almedor.hardcoreplus.config.WorldRules;
import com.almedor.hardcoreplus.data.ModAttachments;
import com.almedor.hardcoreplus.item.ItemRarityService;
import com.almedor.hardcoreplus.mob.MobModifierData;
import com.almedor.hardcoreplus.rarity.RarityTier;
import com.almedor.hardcoreplus.world.HardcorePlusSavedData;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import net.minecraft.ChatFormatting;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.boss.enderdragon.EnderDragon;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;

/**
 * Boss scaling and Mythic support for the Ender Dragon and Wither. Both bosses always spawn
 * and always give their vanilla rewards; on top of that, world progress scales each boss
 * (tougher, harder-hitting with every kill) and occasionally rolls a Mythic variant that
 * uses a far steeper growth curve (see {@link BossProgressMath}) and drops extra rewards.
 */
public final class BossHandler {
    private BossHandler() {}

    /**
     * Every handler treats a null from of() as "not a boss" and returns early.
     */
    private enum BossKind {
        DRAGON, WITHER;

        static BossKind of(Mob mob) {
            if (mob instanceof EnderDragon) return DRAGON;
            if (mob instanceof WitherBoss) return WITHER;
            return null;
        }
    }

    /**
     * A fixed id lets applyHealthMultiplier find and replace its own modifier, so reapplying it
     * never stacks a second copy.
     */
    private static final ResourceLocation GENERATION_HEALTH_ID = HardcorePlus.modId("boss_generation_health");

    private static final int MYTHIC_DRAGON_XP = 10000;
    /**
     * The Dragon's 10000 goes out as two orbs of 5000 each; the Wither's 5000 goes out as a single
     * orb.
     */
    private static final int MYTHIC_WITHER_XP = 5000;

    /** Base gear dropped by a Mythic kill, always rolled at forced MYTHIC rarity. */
    private static final List<ItemStack> MYTHIC_GEAR_BASES = List.of(
            new ItemStack(Items.NETHERITE_SWORD),
            new ItemStack(Items.NETHERITE_AXE),
            new ItemStack(Items.NETHERITE_CHESTPLATE),
            new ItemStack(Items.NETHERITE_HELMET),
            new ItemStack(Items.DIAMOND_CHESTPLATE),
            new ItemStack(Items.BOW)
    );

    /** Forces the next spawned boss of that type to roll Mythic, bypassing the chance. */
    private static final AtomicReference<String> FORCED_NEXT = new AtomicReference<>();

    public static void register() {
        NeoForge.EVENT_BUS.register(BossHandler.class);
    }

    /** "dragon" or "wither" forces that boss to spawn Mythic the next time it appears; null disables. */
    public static void setForcedNext(String bossType) {
        // Overwrites any pending value, and rollMythic clears it with getAndSet, so exactly one
        // boss roll sees it.
        FORCED_NEXT.set(bossType);
    }

    @SubscribeEvent
    public static void onBossJoin(EntityJoinLevelEvent event) {
        // The attachment, the attributes and the rules are only managed on the server.
        if (event.getLevel().isClientSide()) return;
        if (!(event.getEntity() instanceof Mob mob)) return;
        if (!(event.getLevel() instanceof ServerLevel level)) return;

        BossKind kind = BossKind.of(mob);
        if (kind == null) return;

        WorldRules rules = RuleManager.rules(level);
        // Skip boss scaling entirely outside hardcore worlds when the rules demand one.
        if (rules.requireHardcoreWorld() && !level.getLevelData().isHardcore()) return;

        // The attachment's presence marks a boss already rolled, so a boss reloaded from disk
        // keeps its rarity instead of rolling again. A boss turned away by the hardcore check
        // above never gets the attachment, so damage scaling and Mythic rewards skip it too.
        boolean firstJoin = mob.getExistingDataOrNull(ModAttachments.MOB_MODIFIER_DATA.get()) == null;
        if (firstJoin) {
            boolean mythic = rollMythic(kind, level);
            mob.setData(ModAttachments.MOB_MODIFIER_DATA.get(),
                    MobModifierData.rolled(mythic ? RarityTier.MYTHIC : RarityTier.COMMON, List.of()));
            HardcorePlus.LOGGER.info("[Hardcore Plus] {} spawn rolled mythic={}", kind, mythic);
        }

        // Reapply the world-progress health multiplier on every join so reloaded bosses keep their buff.
        MobModifierData data = mob.getExistingDataOrNull(ModAttachments.MOB_MODIFIER_DATA.get());
        if (data == null) return;

        HardcorePlusSavedData saved = RuleManager.data(level);
        // Kill counts come from world saved data, so every boss of a kind shares them, and a boss
        // that joins after more kills gets a larger multiplier. For example, with 2 kills and a
        // perKill of 0.5, a regular boss gets ×2.0 and a Mythic one ×6.0.
        int kills = kind == BossKind.DRAGON ? saved.dragonKills() : saved.witherKills();

        double healthMult = data.rarity() == RarityTier.MYTHIC
                ? BossProgressMath.mythicHealthMultiplier(kills, rules.bossHealthPerKill())
                : BossProgressMath.healthMultiplier(kills, rules.bossHealthPerKill());
        // firstJoin is passed through so that only a freshly spawned boss is healed to its new
        // maximum.
        applyHealthMultiplier(mob, healthMult, firstJoin);

        if (data.rarity() == RarityTier.MYTHIC) {
            // Set again on every join, which replaces any name the boss already had.
            mob.setCustomName(Component.literal("MYTHIC " + bossName(kind))
                    .withStyle(ChatFormatting.RED, ChatFormatting.BOLD));
            mob.setCustomNameVisible(true);
        }
    }

    /** One-shot admin force wins; otherwise roll against the per-boss chance (0 = never). */
    private static boolean rollMythic(BossKind kind, ServerLevel level) {
        // The force is cleared even when it doesn't match this boss. Forcing "wither" and then
        // spawning a dragon gives a normal dragon and uses up the force; an unknown string is used
        // up the same way.
        String forced = FORCED_NEXT.getAndSet(null);
        if (forced != null) {
            return switch (forced) {
                case "dragon" -> kind == BossKind.DRAGON;
                case "wither" -> kind == BossKind.WITHER;
                default -> false;
            };
        }
        WorldRules rules = RuleManager.rules(level);
        if (rules.requireHardcoreWorld() && !level.getLevelData().isHardcore()) return false;
        double chance = kind == BossKind.DRAGON ? rules.mythicDragonChance() : rules.mythicWitherChance();
        // nextDouble is in [0, 1), so a chance of 0.05 succeeds about 5% of the time, and a chance
        // of 1.0 or more always succeeds.
        return chance > 0.0 && level.random.nextDouble() < chance;
    }

    /** Removes this mod's transient multiplier and applies the new one, topping up only on first join. */
    private static void applyHealthMultiplier(Mob mob, double multiplier, boolean firstJoin) {
        AttributeInstance maxHealth = mob.getAttribute(Attributes.MAX_HEALTH);
        if (maxHealth == null) return;
        AttributeModifier existing = maxHealth.getModifier(GENERATION_HEALTH_ID);
        // Skips the work when the current amount already equals multiplier − 1 within 1e-4, which
        // is the usual case when a boss rejoins with unchanged kill counts.
        if (existing != null && Math.abs(existing.amount() - (multiplier - 1.0)) < 0.0001) return;
        maxHealth.removeModifier(GENERATION_HEALTH_ID);
        // ADD_MULTIPLIED_TOTAL scales the final value by (1 + amount), so an amount of multiplier
        // − 1 gives ×multiplier; a base of 300 with ×2.0 becomes 600. Transient modifiers aren't
        // saved with the entity, which is why onBossJoin applies this on every join.
        maxHealth.addTransientModifier(new AttributeModifier(
                GENERATION_HEALTH_ID, multiplier - 1.0, AttributeModifier.Operation.ADD_MULTIPLIED_TOTAL));
        if (firstJoin) {
            // On later joins, current health is kept as it is, so a reloaded, damaged boss isn't
            // healed.
            mob.setHealth(mob.getMaxHealth());
        }
    }

    @SubscribeEvent
    public static void onDamagePre(LivingDamageEvent.Pre event) {
        DamageSource source = event.getSource();
        // getEntity is the responsible entity rather than the direct one, so damage from a boss's
        // projectiles is scaled here as well.
        if (!(source.getEntity() instanceof Mob mob)) return;
        if (!(mob.level() instanceof ServerLevel level)) return;
        BossKind kind = BossKind.of(mob);
        if (kind == null) return;

        MobModifierData data = mob.getExistingDataOrNull(ModAttachments.MOB_MODIFIER_DATA.get());
        // A boss without the attachment deals vanilla damage.
        if (data == null) return;

        HardcorePlusSavedData saved = RuleManager.data(level);
        WorldRules rules = RuleManager.rules(level);
        int kills = kind == BossKind.DRAGON ? saved.dragonKills() : saved.witherKills();

        double mult = data.rarity() == RarityTier.MYTHIC
                ? BossProgressMath.mythicDamageMultiplier(kills, rules.bossDamagePerKill())
                : BossProgressMath.damageMultiplier(kills, rules.bossDamagePerKill());
        // A multiplier of 1.0 or less leaves the damage untouched. For example, with 3 kills and
        // 0.25 per kill, a regular boss hits ×1.75 and a Mythic one ×2.625.
        if (mult > 1.0) {
            event.setNewDamage(event.getNewDamage() * (float) mult);
        }
    }

    @SubscribeEvent
    public static void onBossDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Mob mob)) return;
        if (!(mob.level() instanceof ServerLevel level)) return;
        BossKind kind = BossKind.of(mob);
        if (kind == null) return;

        MobModifierData data = mob.getExistingDataOrNull(ModAttachments.MOB_MODIFIER_DATA.get());
        // A missing attachment counts as non-Mythic, so the boss still counts toward kills but
        // grants no extra rewards.
        boolean mythic = data != null && data.rarity() == RarityTier.MYTHIC;

        HardcorePlusSavedData saved = RuleManager.data(level);
        // Vanilla rewards still happen (dragon egg, Nether Star, etc.) — we're not touching them.
        if (kind == BossKind.DRAGON) {
            // setBossKills takes all four counters at once, so the unchanged ones are passed back
            // as read.
            saved.setBossKills(saved.dragonKills() + 1, saved.witherKills(),
                    saved.mythicDragonKills() + (mythic ? 1 : 0), saved.mythicWitherKills());
        } else {
            saved.setBossKills(saved.dragonKills(), saved.witherKills() + 1,
                    saved.mythicDragonKills(), saved.mythicWitherKills() + (mythic ? 1 : 0));
        }

        if (mythic) {
            // Runs after the counters are updated; if it bails out early, the kill is still
            // counted.
            giveMythicRewards(kind, mob, level);
        }

        HardcorePlus.LOGGER.info("[Hardcore Plus] {} killed (mythic={}). Progress: dragons={}, withers={}",
                kind, mythic, saved.dragonKills(), saved.witherKills());
    }

    /** Drops Mythic-exclusive rewards on top of vanilla's, and clears the attachment so a corpse-reload can't double-grant. */
    private static void giveMythicRewards(BossKind kind, Mob mob, ServerLevel level) {
        // removeData returns the previous value, so a second death event for the same boss finds
        // nothing and grants nothing.
        if (mob.removeData(ModAttachments.MOB_MODIFIER_DATA.get()) == null) return;
        double x = mob.getX();
        double y = mob.getY();
        double z = mob.getZ();
        RandomSource random = level.random;
        if (kind == BossKind.DRAGON) {
            dropItem(level, new ItemStack(Items.DRAGON_EGG), x, y, z);
            dropItem(level, new ItemStack(Items.DRAGON_EGG), x, y, z);
            dropItem(level, new ItemStack(Items.ELYTRA), x, y, z);
            dropItem(level, new ItemStack(Items.ELYTRA), x, y, z);
            // Two pieces from the Dragon, one from the Wither, each picked uniformly, so
            // duplicates are possible.
            dropMythicGear(level, x, y, z, 2, random);
            // The dragon's XP is split over two orbs.
            level.addFreshEntity(new ExperienceOrb(level, x, y, z, MYTHIC_DRAGON_XP / 2));
            level.addFreshEntity(new ExperienceOrb(level, x, y, z, MYTHIC_DRAGON_XP / 2));
            HardcorePlus.LOGGER.info("[Hardcore Plus] Mythic Dragon rewards granted");
        } else {
            dropItem(level, new ItemStack(Items.NETHER_STAR), x, y, z);
            dropMythicGear(level, x, y, z, 1, random);
            level.addFreshEntity(new ExperienceOrb(level, x, y, z, MYTHIC_WITHER_XP));
            HardcorePlus.LOGGER.info("[Hardcore Plus] Mythic Wither rewards granted");
        }
    }

    private static void dropMythicGear(ServerLevel level, double x, double y, double z, int count, RandomSource random) {
        for (int i = 0; i < count; i++) {
            // The copy keeps rollForced from changing the shared template stacks in
            // MYTHIC_GEAR_BASES.
            ItemStack base = MYTHIC_GEAR_BASES.get(random.nextInt(MYTHIC_GEAR_BASES.size())).copy();
            ItemRarityService.rollForced(base, RarityTier.MYTHIC, random);
            dropItem(level, base, x, y, z);
        }
    }

    private static void dropItem(ServerLevel level, ItemStack stack, double x, double y, double z) {
        // Each drop spawns at the boss's position recorded before the drops began.
        level.addFreshEntity(new ItemEntity(level, x, y, z, stack));
    }

    private static String bossName(BossKind kind) {
        // Any kind other than DRAGON is named WITHER, which covers both BossKind constants.
        return kind == BossKind.DRAGON ? "ENDER DRAGON" : "WITHER";
    }
}
