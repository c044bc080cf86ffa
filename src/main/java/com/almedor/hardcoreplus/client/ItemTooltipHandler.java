/*
 * Appends extra lines to item tooltips on the client by reading the stack's data in a fixed order:
 * rarity and natural stat lines, then shield block tier, food quality, pet horn name and applied
 * smithing upgrades. Each section is independent and is skipped when its data is absent, so one
 * stack can show several sections. Stat lines are resolved through the stat registry and then the
 * attribute registry by statLineText, which returns null for any line it cannot resolve.
 */
package com.almedor.hardcoreplus.client;

import com.almedor.hardcoreplus.data.ModDataComponents;
import com.almedor.hardcoreplus.food.FoodQualityData;
import com.almedor.hardcoreplus.item.ItemRarityData;
import com.almedor.hardcoreplus.item.ItemStatLineDefinition;
import com.almedor.hardcoreplus.item.ItemStatRegistry;
import com.almedor.hardcoreplus.pet.PetHornData;
import com.almedor.hardcoreplus.rarity.RarityTier;
import com.almedor.hardcoreplus.shield.ShieldTierDefinition;
import com.almedor.hardcoreplus.shield.ShieldTierService;
import com.almedor.hardcoreplus.upgrade.UpgradeData;

import java.util.List;
import java.util.Optional;

import net.minecraft.ChatFormatting;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.player.ItemTooltipEvent;

@EventBusSubscriber(modid = "hixxys_hardcore_plus", value = Dist.CLIENT)
public final class ItemTooltipHandler {
    private ItemTooltipHandler() {}

    @SubscribeEvent
    public static void onItemTooltip(ItemTooltipEvent event) {
        ItemStack stack = event.getItemStack();
        ItemRarityData data = stack.get(ModDataComponents.ITEM_RARITY.get());
        List<Component> tooltip = event.getToolTip();

        // Only the rarity and stat lines depend on the rarity: stacks without rarity data, or with a
        // common rarity, skip them, while the shield, food, horn and upgrade sections below still
        // show on the stacks that carry them.
        if (data != null && !data.rarity().isCommon()) {
            // Rarity line
            tooltip.add(Component.empty());
            // The tier's serialized name builds a per-tier translation key, so a tier serialising
            // as "rare" looks up rarity.hixxys_hardcore_plus.rare, and the line takes that tier's
            // own colour.
            tooltip.add(Component.translatable("tooltip.hixxys_hardcore_plus.rarity_line",
                    Component.translatable("rarity.hixxys_hardcore_plus." + data.rarity().getSerializedName()))
                    .withStyle(data.rarity().color()));

            // Stat lines
            if (!data.statLines().isEmpty()) {
                // The header depends only on the list being non-empty, so it can still appear
                // alone if every line fails to resolve below.
                tooltip.add(Component.translatable("tooltip.hixxys_hardcore_plus.natural").withStyle(ChatFormatting.GRAY));
                for (ItemRarityData.StatLine line : data.statLines()) {
                    MutableComponent stat = statLineText(line);
                    // A null result means the stat id or its attribute is unknown; that line is
                    // skipped without any placeholder.
                    if (stat != null) tooltip.add(stat.withStyle(ChatFormatting.BLUE));
                }
            }
        }

        // Shield block tier summary.
        ShieldTierDefinition.Registered shieldTier = ShieldTierService.tierOf(stack).orElse(null);
        if (shieldTier != null) {
            tooltip.add(Component.translatable(shieldTier.translationKey()).withStyle(ChatFormatting.GOLD));
            float passive = shieldTier.definition().passiveBlockChance();
            float blockDamage = shieldTier.definition().blockDamage();
            // Zero-valued stats add no line; a passive chance of 0.25 is scaled and printed as
            // "25%".
            if (passive > 0f) {
                tooltip.add(Component.translatable("tooltip.hixxys_hardcore_plus.passive_block",
                        String.format("%.0f%%", passive * 100f)).withStyle(ChatFormatting.GRAY));
            }
            if (blockDamage > 0f) {
                // The number uses the default locale, so 3.0 prints as "3.0" or "3,0" depending on
                // the system.
                tooltip.add(Component.translatable("tooltip.hixxys_hardcore_plus.block_damage",
                        String.format("%.1f", blockDamage)).withStyle(ChatFormatting.GRAY));
            }
        }

        // Food quality tier if this stack has one.
        Optional<FoodQualityData> foodQuality = FoodQualityData.get(stack);
        if (foodQuality.isPresent()) {
            Optional<RarityTier> rarity = foodQuality.get().asRarity();
            // A quality tier that maps to no rarity is shown in gray.
            ChatFormatting color = rarity.map(RarityTier::color).orElse(ChatFormatting.GRAY);
            // The key is built from the tier id, so an id "a:b" looks up food_quality.a.b.
            tooltip.add(Component.translatable("tooltip.hixxys_hardcore_plus.food_quality",
                    Component.translatable("food_quality."
                            + foodQuality.get().tierId().getNamespace()
                            + "." + foodQuality.get().tierId().getPath())).withStyle(color));
        }

        // Pet horn summary if this stack carries one.
        PetHornData horn = PetHornData.get(stack);
        // A horn with an empty pet name adds nothing.
        if (horn != null && !horn.petName().isEmpty()) {
            tooltip.add(horn.displayLine().withStyle(ChatFormatting.GOLD));
        }

        // Smithing upgrades applied to this stack.
        UpgradeData upgrades = UpgradeData.get(stack);
        // An empty upgrade list adds neither the header nor any entries.
        if (!upgrades.upgrades().isEmpty()) {
            tooltip.add(Component.translatable("tooltip.hixxys_hardcore_plus.smithing").withStyle(ChatFormatting.GRAY));
            for (ResourceLocation id : upgrades.upgrades()) {
                // Each upgrade id "a:b" is shown through the key upgrade.a.b, in list order.
                tooltip.add(Component.translatable("upgrade." + id.getNamespace() + "." + id.getPath())
                        .withStyle(ChatFormatting.GREEN));
            }
        }
    }

    /**
     * Returns null when the stat id is not registered or its attribute id is missing from the
     * attribute registry; otherwise it builds the signed amount, a space, and the attribute's
     * translated name.
     */
    private static MutableComponent statLineText(ItemRarityData.StatLine line) {
        ItemStatLineDefinition def = ItemStatRegistry.get(line.statId()).orElse(null);
        if (def == null) return null;
        Attribute attribute = BuiltInRegistries.ATTRIBUTE.get(def.attribute());
        if (attribute == null) return null;
        // Only non-negative amounts get an explicit "+"; negatives already carry "-" from
        // formatting, so -1.5 shows as "-1.50".
        String sign = line.amount() >= 0 ? "+" : "";
        String formatted = sign + format(line.amount());
        return Component.literal(formatted + " ").append(Component.translatable(attribute.getDescriptionId()));
    }

    private static String format(double value) {
        // Whole values print without decimals (5.0 gives "5"); others get two places (1.5 gives
        // "1.50").
        if (value == Math.floor(value)) {
            return String.valueOf((long) value);
        }
        return String.format("%.2f", value);
    }
}
