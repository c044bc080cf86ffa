/*
 * Adds one extra emerald trade to farmer, butcher, armorer, weaponsmith, toolsmith and fletcher
 * villagers when a player right-clicks them on the server after their level has risen. The
 * onEntityInteract method filters the event and compares the villager's level with the level
 * recorded in a data attachment. It then asks buildOffer for an item and price, using the
 * profession's path id as the key into two static pools. After the offer is appended, the current
 * level is written back to the attachment so the same level never grants a second offer.
 */
package com.almedor.hardcoreplus.villager;

import com.almedor.hardcoreplus.config.RuleManager;
import com.almedor.hardcoreplus.config.WorldRules;
import com.almedor.hardcoreplus.data.ModAttachments;
import com.almedor.hardcoreplus.data.ModDataComponents;
import com.almedor.hardcoreplus.food.FoodQualityData;
import com.almedor.hardcoreplus.item.ItemRarityData;
import com.almedor.hardcoreplus.item.ItemRarityService;
import com.almedor.hardcoreplus.rarity.RarityTier;
import com.almedor.hardcoreplus.rarity.ThreatCalculator;

import java.util.List;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.npc.VillagerProfession;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.trading.ItemCost;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.ItemLike;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.player.PlayerInteractEvent;

/**
 * Adds one extra offer to a pooled-profession villager each time its level has advanced since the
 * last addition: quality food for food professions, a random (possibly rarity-rolled) piece of
 * gear for gear professions.
 */
public final class VillagerTradeHandler {
    private VillagerTradeHandler() {}

    /**
     * Quality tier stamped onto every food offer through the food-quality data component.
     */
    private static final ResourceLocation FOOD_QUALITY_TIER =
            ResourceLocation.fromNamespaceAndPath("hixxys_hardcore_plus", "rare");

    /**
     * Gear templates per profession path id; each profession's list is indexed uniformly by
     * buildOffer, so IRON_AXE appears in two pools independently.
     */
    private static final Map<String, List<ItemStack>> GEAR_POOLS = Map.of(
            "armorer", List.of(gear(Items.IRON_CHESTPLATE), gear(Items.IRON_HELMET), gear(Items.DIAMOND_CHESTPLATE)),
            "weaponsmith", List.of(gear(Items.IRON_SWORD), gear(Items.IRON_AXE), gear(Items.DIAMOND_SWORD)),
            "toolsmith", List.of(gear(Items.IRON_PICKAXE), gear(Items.IRON_SHOVEL), gear(Items.IRON_AXE)),
            "fletcher", List.of(gear(Items.BOW), gear(Items.CROSSBOW)));

    /**
     * Food templates per profession path id; buildOffer checks this map before the gear pools.
     */
    private static final Map<String, ItemStack> FOOD_POOL = Map.of(
            "farmer", new ItemStack(Items.COOKED_BEEF),
            "butcher", new ItemStack(Items.COOKED_PORKCHOP));

    /**
     * Returns the registry path, such as "farmer", or an empty string for an unregistered
     * profession, which matches no pool key.
     */
    private static String professionId(VillagerProfession profession) {
        ResourceLocation id = BuiltInRegistries.VILLAGER_PROFESSION.getKey(profession);
        return id == null ? "" : id.getPath();
    }

    private static ItemStack gear(ItemLike item) {
        return new ItemStack(item);
    }

    public static void register() {
        NeoForge.EVENT_BUS.register(VillagerTradeHandler.class);
    }

    /**
     * Right-clicking a villager whose level has advanced since the last enhancement adds one
     * offer. The recorded level is only updated when an offer was actually built, so a build that
     * returns null does not use up the level.
     */
    @SubscribeEvent
    public static void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (event.getLevel().isClientSide()) {
            return;
        }
        // Only a server player using the main hand on a villager proceeds, so an off-hand use in
        // the same click does not trigger a second check.
        if (!(event.getEntity() instanceof ServerPlayer player)
                || !(event.getTarget() instanceof Villager villager)
                || event.getHand() != InteractionHand.MAIN_HAND) {
            return;
        }
        if (!(event.getLevel() instanceof ServerLevel level)) {
            return;
        }

        VillagerProfession profession = villager.getVillagerData().getProfession();
        if (profession == null || profession == VillagerProfession.NONE) {
            return;
        }
        // Professions with no pool have nothing to roll — check before touching attachments.
        if (!GEAR_POOLS.containsKey(professionId(profession)) && !FOOD_POOL.containsKey(professionId(profession))) {
            return;
        }
        // Only one offer is added per qualifying interaction, even if the level jumped several
        // steps. For example, recorded 1 and current 4 gives one offer and records 4.
        int lastEnhanced = villager.getData(ModAttachments.VILLAGER_ENHANCED_LEVEL.get());
        int villagerLevel = villager.getVillagerData().getLevel();
        if (villagerLevel <= lastEnhanced) {
            return;
        }
        // Rules are read only after the cheap pool and level checks pass.
        WorldRules rules = RuleManager.rules(level);
        if (rules.requireHardcoreWorld() && !level.getLevelData().isHardcore()) {
            return;
        }

        PoolOffer offer = buildOffer(professionId(profession), level, player);
        if (offer == null) {
            // Nothing built: leave the recorded level alone so a later interaction can retry.
            return;
        }
        // Costs the computed number of emeralds, allows 5 uses, gives 10 experience and has a 0.05
        // price multiplier.
        MerchantOffer enhanced = new MerchantOffer(
                new ItemCost(Items.EMERALD, offer.emeralds()),
                offer.sell(),
                5,
                10,
                0.05F);
        villager.getOffers().add(enhanced);
        // Recording the current level rather than lastEnhanced + 1 is what stops skipped levels
        // from each earning an offer later.
        villager.setData(ModAttachments.VILLAGER_ENHANCED_LEVEL.get(), villagerLevel);
    }

    private record PoolOffer(ItemStack sell, int emeralds) {}

    /**
     * Returns food for a food profession, a priced piece of gear for a gear profession, or null
     * when the id has no non-empty gear pool.
     */
    private static PoolOffer buildOffer(String profession, ServerLevel level, ServerPlayer player) {
        RandomSource random = level.random;
        // Whole in-game days from the overworld clock, so a dimension's own time does not matter.
        // For example, 1,200,000 ticks gives 50 days.
        long days = level.getServer().overworld().getDayTime() / 24000L;
        double threat = ThreatCalculator.compute(level, player.blockPosition());

        ItemStack foodBase = FOOD_POOL.get(profession);
        if (foodBase != null) {
            ItemStack food = foodBase.copy();
            food.set(ModDataComponents.FOOD_QUALITY.get(), FoodQualityData.of(FOOD_QUALITY_TIER));
            // Food always carries the fixed quality tier and costs half the RARE price, 6 / 2 = 3
            // emeralds.
            return new PoolOffer(food, VillagerRolls.priceFor(RarityTier.RARE.id()) / 2);
        }

        List<ItemStack> pool = GEAR_POOLS.get(profession);
        if (pool == null || pool.isEmpty()) {
            return null;
        }
        // Copying keeps edits to the sold stack out of the shared static template.
        ItemStack gear = pool.get(random.nextInt(pool.size())).copy();
        // Example: 50 days and threat 0.4 give 0.10 + 0.20 + 0.06 = 0.36, a 36% chance. Past 125
        // days with no threat the chance sits at the 0.60 cap.
        boolean enhanced = random.nextDouble() < VillagerRolls.enhancedChance(days, threat);
        if (enhanced) {
            ItemRarityData rolled = ItemRarityService.tryRollForChestLoot(gear, random, RuleManager.rules(level));
            // When the rarity roll yields nothing, the gear is priced as common, the same as an
            // unenhanced offer.
            int rarityId = rolled != null ? rolled.rarity().id() : RarityTier.COMMON.id();
            return new PoolOffer(gear, VillagerRolls.priceFor(rarityId));
        }
        return new PoolOffer(gear, VillagerRolls.priceFor(RarityTier.COMMON.id()));
    }
}
