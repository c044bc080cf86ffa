package com.almedor.hardcoreplus.potion;

import com.almedor.hardcoreplus.HardcorePlus;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.alchemy.Potions;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.common.brewing.IBrewingRecipe;
import net.neoforged.neoforge.event.brewing.RegisterBrewingRecipesEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

/**
 * Compound potions. Each Awkward Potion/Splash/Lingering brews into a
 * compound potion when one of the six ingredients is added in the
 * ingredient slot of the brewing stand.
 *
 * The six compounds are registered as {@link Potion} instances and the
 * results are built through {@code PotionContents}.
 *
 * <pre>Ingredient → Compound (effects)
 *   Ghast Tear          → Restoration : Regen I 45s + Instant Health I
 *   Breeze Rod          → Expedition  : Swiftness II + Leaping II, 1:30
 *   Heart of the Sea    → Depths      : Water Breathing 5:00 + Night Vision 5:10
 *   Blaze Rod           → Inferno     : Fire Resistance 5:00 + Strength I, 1:30
 *   Glistering Melon    → Vigor       : Strength I 45s + Regen I 45s
 *   Golden Apple        → Bulwark     : Resistance I 45s + Absorption II, 1:30</pre>
 */
public final class PotionCombinations {
    private PotionCombinations() {
    }

    private static final DeferredRegister<Potion> POTIONS =
            DeferredRegister.create(Registries.POTION, "hixxys_hardcore_plus");

    // Duration values (ticks): SHORT = 45s, MEDIUM = 90s, LONG = 5min; NIGHT_VISION_EXTRA = 10s
    private static final int NIGHT_VISION_EXTRA = 200;
    /**
     * Minecraft runs 20 ticks per second, so 900 ticks is 45 s, 1800 is 90 s, 6000 is 5 min and
     * 200 is 10 s.
     */
    private static final int SHORT = 900;
    private static final int MEDIUM = 1800;
    private static final int LONG = 6000;

    public static final DeferredHolder<Potion, Potion> RESTORATION = POTIONS.register(
            "restoration", () -> new Potion(
                    effect(MobEffects.REGENERATION, SHORT, 0),
                    effect(MobEffects.HEAL, 1, 0)));

    public static final DeferredHolder<Potion, Potion> EXPEDITION = POTIONS.register(
            "expedition", () -> new Potion(
                    effect(MobEffects.MOVEMENT_SPEED, MEDIUM, 1),
                    effect(MobEffects.JUMP, MEDIUM, 1)));

    public static final DeferredHolder<Potion, Potion> DEPTHS = POTIONS.register(
            "depths", () -> new Potion(
                    effect(MobEffects.WATER_BREATHING, LONG, 0),
                    effect(MobEffects.NIGHT_VISION, LONG + NIGHT_VISION_EXTRA, 0)));

    public static final DeferredHolder<Potion, Potion> INFERNO = POTIONS.register(
            "inferno", () -> new Potion(
                    effect(MobEffects.FIRE_RESISTANCE, LONG, 0),
                    effect(MobEffects.DAMAGE_BOOST, MEDIUM, 0)));

    public static final DeferredHolder<Potion, Potion> VIGOR = POTIONS.register(
            "vigor", () -> new Potion(
                    effect(MobEffects.DAMAGE_BOOST, SHORT, 0),
                    effect(MobEffects.REGENERATION, SHORT, 0)));

    public static final DeferredHolder<Potion, Potion> BULWARK = POTIONS.register(
            "bulwark", () -> new Potion(
                    effect(MobEffects.DAMAGE_RESISTANCE, SHORT, 0),
                    effect(MobEffects.ABSORPTION, MEDIUM, 1)));

    private static MobEffectInstance effect(Holder<MobEffect> effect, int duration, int amplifier) {
        return new MobEffectInstance(effect, duration, amplifier);
    }

    /** A compound recipe: the ingredient the player puts into the ingredient slot + the result. */
    private record Combo(String name, Item ingredient, DeferredHolder<Potion, Potion> potion) {
    }

    /**
     * Single source for the ingredients, used by both isIngredient and getOutput; an ingredient
     * listed twice would always resolve to its first entry.
     */
    private static final List<Combo> COMBOS = List.of(
            new Combo("restoration", Items.GHAST_TEAR, RESTORATION),
            new Combo("expedition", Items.BREEZE_ROD, EXPEDITION),
            new Combo("depths", Items.HEART_OF_THE_SEA, DEPTHS),
            new Combo("inferno", Items.BLAZE_ROD, INFERNO),
            new Combo("vigor", Items.GLISTERING_MELON_SLICE, VIGOR),
            new Combo("bulwark", Items.GOLDEN_APPLE, BULWARK));

    /**
     * Must run on the mod bus before registries freeze, or the DeferredHolders above stay unbound
     * and any get() on them fails.
     */
    public static void register(IEventBus modBus) {
        POTIONS.register(modBus);
        // The brewing event fires on the game bus, so this class subscribes there rather than on
        // the mod bus passed in.
        NeoForge.EVENT_BUS.register(PotionCombinations.class);
    }

    @SubscribeEvent
    public static void onRegisterBrewing(RegisterBrewingRecipesEvent event) {
        // One recipe object covers all six combos across three containers; the log counts combos,
        // not containers.
        event.getBuilder().addRecipe(new CompoundBrewingRecipe());
        HardcorePlus.LOGGER.info("[Hardcore Plus] Registered {} compound potion combinations (x3 containers)", COMBOS.size());
    }

    /**
     * One handler keyed on (Awkward + ingredient) → compound, scoped to all
     * three vanilla potion container types. NeoForge's IBrewingRecipe lets us
     * do this without typing out 18 individual recipes.
     */
    private static final class CompoundBrewingRecipe implements IBrewingRecipe {
        /**
         * Only Awkward potions qualify; a stack with no potion contents is rejected before the
         * container item check.
         */
        @Override
        public boolean isInput(ItemStack stack) {
            PotionContents contents = stack.get(DataComponents.POTION_CONTENTS);
            if (contents == null || !contents.is(Potions.AWKWARD)) {
                return false;
            }
            return stack.is(Items.POTION) || stack.is(Items.SPLASH_POTION) || stack.is(Items.LINGERING_POTION);
        }

        @Override
        public boolean isIngredient(ItemStack stack) {
            // Compares items by identity, so any stack of a listed item counts, whatever its
            // components.
            return COMBOS.stream().anyMatch(combo -> combo.ingredient() == stack.getItem());
        }

        @Override
        public ItemStack getOutput(ItemStack input, ItemStack ingredient) {
            // Looks the ingredient up again because the stand calls getOutput apart from
            // isIngredient and may pass any pair.
            Combo combo = COMBOS.stream()
                    .filter(c -> c.ingredient() == ingredient.getItem())
                    .findFirst()
                    .orElse(null);
            if (combo == null || !isInput(input)) {
                return ItemStack.EMPTY;
            }
            // Keeps the input's container item, so splash stays splash and lingering stays
            // lingering.
            return PotionContents.createItemStack(input.getItem(), combo.potion());
        }
    }
}
