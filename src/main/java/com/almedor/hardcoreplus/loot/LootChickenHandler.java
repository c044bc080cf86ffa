package com.almedor.hardcoreplus.loot;

import com.almedor.hardcoreplus.HardcorePlus;
import com.almedor.hardcoreplus.config.RuleManager;
import com.almedor.hardcoreplus.config.WorldRules;
import com.almedor.hardcoreplus.data.ModAttachments;
import com.almedor.hardcoreplus.item.ItemRarityService;
import com.almedor.hardcoreplus.rarity.RarityTier;
import com.almedor.hardcoreplus.rarity.ThreatCalculator;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.living.FinalizeSpawnEvent;
import net.neoforged.neoforge.event.entity.living.LivingDeathEvent;
import net.neoforged.neoforge.event.tick.EntityTickEvent;

/**
 * Loot chickens: extremely rare chickens that pay out based on their roll
 * when slain.
 *
 * <p>Tiers are rare/epic/legendary only (no common). The spawn chance and the
 * tier roll both scale with the threat from {@link ThreatCalculator}.
 *
 * <p>Payouts are server-authoritative loose item entities scaled to the roll:
 * gold + emeralds universally, diamonds from epic upward, experience bottles
 * for legendary, and rarity-tagged bonus gear rolls scaled by tier.
 */
public final class LootChickenHandler {

    /** Base chance for a spawning chicken to become a loot chicken (~1 per 500). */
    private static final double BASE_SPAWN_CHANCE = 0.002;

    /**
     * Particles are sent on every tenth tick of a chicken's life, not every tick.
     */
    private static final int PARTICLE_INTERVAL_TICKS = 10;

    private LootChickenHandler() {
    }

    /** Sample of gear a loot chicken can kick. */
    private static final List<ItemStack> GEAR_BASES = List.of(
            new ItemStack(Items.IRON_SWORD),
            new ItemStack(Items.IRON_CHESTPLATE),
            new ItemStack(Items.GOLDEN_SWORD),
            new ItemStack(Items.BOW),
            new ItemStack(Items.DIAMOND_BOOTS)
    );

    /**
     * Handlers are static, so the class itself is registered on the game bus.
     */
    public static void register() {
        NeoForge.EVENT_BUS.register(LootChickenHandler.class);
    }

    @SubscribeEvent
    public static void onFinalizeSpawn(FinalizeSpawnEvent event) {
        if (!(event.getEntity() instanceof Chicken chicken)
                || !(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        WorldRules rules = RuleManager.rules(level);
        if (rules.requireHardcoreWorld() && !level.getLevelData().isHardcore()) {
            return;
        }

        // Higher threat makes loot chickens more likely.
        double threat = ThreatCalculator.compute(level, chicken.blockPosition());
        // Spawn chance grows linearly with threat: at threat 1.0 it is 0.002 * 2 = 0.004, about 1
        // in 250.
        if (level.getRandom().nextDouble() >= BASE_SPAWN_CHANCE * (1.0 + threat)) {
            return;
        }

        // The tier roll draws from the same level random after the spawn check passed.
        RarityTier tier = rollTier(level.getRandom(), threat);
        chicken.setData(ModAttachments.LOOT_CHICKEN.get(), LootChickenData.of(tier));
        // The name is built from the serialized tier name with its first letter upper-cased,
        // coloured by the tier.
        chicken.setCustomName(Component.literal(capitalized(tier) + " Loot Chicken")
                .withStyle(tier.color()));
        chicken.setCustomNameVisible(true);

        HardcorePlus.LOGGER.debug("[Hardcore Plus] Loot chicken spawned ({})", tier);
    }

    /** legendary max 10%, epic max 30%, the rest rare. */
    private static RarityTier rollTier(RandomSource random, double threat) {
        // Both caps are reached at threat 4.0 (0.02 * 5 = 0.10, 0.10 * 5 = 0.50 capped to 0.30).
        // At threat 0 the split is 2% legendary, 10% epic, 88% rare.
        double legendaryChance = Math.min(0.10, 0.02 * (1.0 + threat));
        double epicChance = Math.min(0.30, 0.10 * (1.0 + threat));
        double roll = random.nextDouble();
        if (roll < legendaryChance) {
            return RarityTier.LEGENDARY;
        }
        // Epic occupies the band directly above legendary, so the two chances add rather than
        // overlap.
        if (roll < legendaryChance + epicChance) {
            return RarityTier.EPIC;
        }
        return RarityTier.RARE;
    }

    @SubscribeEvent
    public static void onEntityTick(EntityTickEvent.Post event) {
        // The client-side check comes first so only the server sends particles.
        if (!(event.getEntity() instanceof Chicken chicken)
                || chicken.level().isClientSide()
                || !(chicken.level() instanceof ServerLevel level)) {
            return;
        }

        // The cheap tick modulo runs before the attachment lookup, so most ticks return without
        // touching data.
        if (chicken.tickCount % PARTICLE_INTERVAL_TICKS != 0
                || !chicken.hasData(ModAttachments.LOOT_CHICKEN.get())) {
            return;
        }

        level.sendParticles(ParticleTypes.ENCHANT,
                chicken.getX(), chicken.getY() + 0.5, chicken.getZ(),
                2, 0.3, 0.3, 0.3, 0.5);

        // Roughly one emission in four adds a green sparkle.
        if (level.getRandom().nextInt(4) == 0) {
            level.sendParticles(ParticleTypes.HAPPY_VILLAGER,
                    chicken.getX(), chicken.getY() + 0.3, chicken.getZ(),
                    1, 0.3, 0.2, 0.3, 0.0);
        }
    }

    @SubscribeEvent
    public static void onDeath(LivingDeathEvent event) {
        if (!(event.getEntity() instanceof Chicken chicken)
                || !(chicken.level() instanceof ServerLevel level)) {
            return;
        }

        // The attachment is removed while being read, so a second death event for the same chicken
        // finds null and pays out nothing.
        LootChickenData data = chicken.removeData(ModAttachments.LOOT_CHICKEN.get());
        if (data == null) {
            return;
        }

        RarityTier tier = data.tier();
        double x = chicken.getX();
        double y = chicken.getY();
        double z = chicken.getZ();

        // Server-authoritative payout — amounts scale with the roll.
        int tierId = tier.id();
        // Amounts follow the tier id: gold is 4 + 2 * id nuggets, emeralds at least one.
        int gold = 4 + tierId * 2;
        drop(level, new ItemStack(Items.GOLD_NUGGET, gold), x, y, z);
        drop(level, new ItemStack(Items.EMERALD, Math.max(1, tierId)), x, y, z);
        // Diamonds only drop from epic upward, numbering one less than the tier id.
        if (tierId >= RarityTier.EPIC.id()) {
            drop(level, new ItemStack(Items.DIAMOND, tierId - 1), x, y, z);
        }
        if (tier == RarityTier.LEGENDARY) {
            drop(level, new ItemStack(Items.EXPERIENCE_BOTTLE, 6), x, y, z);
        }

        // One bonus gear roll per tier level, through the same path as chest
        // loot; only gear that actually rolled a rarity is dropped.
        for (int i = 0; i < tierId; i++) {
            // The base stack is copied so the shared list entry is never given rarity data or
            // dropped itself.
            ItemStack gear = GEAR_BASES.get(level.getRandom().nextInt(GEAR_BASES.size())).copy();
            // Rules are looked up again for each roll; a null result means no rarity rolled and
            // that gear is skipped.
            if (ItemRarityService.tryRollForChestLoot(gear, level.getRandom(),
                    RuleManager.rules(level)) != null) {
                drop(level, gear, x, y, z);
            }
        }

        HardcorePlus.LOGGER.info("[Hardcore Plus] Loot chicken ({}) paid out at {} {} {}",
                tier, (int) x, (int) y, (int) z);
    }

    private static String capitalized(RarityTier tier) {
        String name = tier.getSerializedName();
        // Assumes a non-empty serialized name; an empty one would throw here.
        return Character.toUpperCase(name.charAt(0)) + name.substring(1);
    }

    private static void drop(ServerLevel level, ItemStack stack, double x, double y, double z) {
        level.addFreshEntity(new ItemEntity(level, x, y, z, stack));
    }
}
