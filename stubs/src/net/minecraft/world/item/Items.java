// Stand-in for net.minecraft.world.item.Items (not the real game/loader): the vanilla items the mod, its data and the host name, with stack sizes and durability.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.food.FoodProperties;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

/**
 * Only these items are registered here, a small part of the game's full item list.
 */
public final class Items {
	private Items() {}

	/**
	 * Every registered item is collected here so the static block below can build the
	 * durability-enchantable item tag in code from each item whose max damage is above zero; the
	 * game fills that tag from data pack tag files instead.
	 */
	private static final java.util.List<Item> REGISTERED = new java.util.ArrayList<>();

	public static final Item AIR = register("air", Blocks.AIR);
	public static final Item SPAWNER = register("spawner", Blocks.SPAWNER);
	public static final Item DRAGON_EGG = register("dragon_egg", Blocks.DRAGON_EGG);
	public static final Item HEAVY_CORE = register("heavy_core", Blocks.HEAVY_CORE);
	/**
	 * Sword, shovel, pickaxe, axe and hoe damage and speed go straight into the item constructors
	 * here, where the game passes them through Item.Properties.attributes with the tool class's
	 * createAttributes.
	 */
	public static final Item IRON_SWORD = register("iron_sword", new SwordItem(Tiers.IRON, 3, -2.4F, new Item.Properties()));
	public static final Item IRON_SHOVEL = register("iron_shovel", new ShovelItem(Tiers.IRON, 1.5F, -3.0F, new Item.Properties()));
	public static final Item IRON_PICKAXE = register("iron_pickaxe", new PickaxeItem(Tiers.IRON, 1.0F, -2.8F, new Item.Properties()));
	public static final Item IRON_AXE = register("iron_axe", new AxeItem(Tiers.IRON, 6.0F, -3.1F, new Item.Properties()));
	public static final Item IRON_HOE = register("iron_hoe", new HoeItem(Tiers.IRON, -2.0F, -1.0F, new Item.Properties()));
	public static final Item GOLDEN_SWORD = register("golden_sword", new SwordItem(Tiers.GOLD, 3, -2.4F, new Item.Properties()));
	public static final Item DIAMOND_SWORD = register("diamond_sword", new SwordItem(Tiers.DIAMOND, 3, -2.4F, new Item.Properties()));
	public static final Item DIAMOND_PICKAXE = register("diamond_pickaxe", new PickaxeItem(Tiers.DIAMOND, 1.0F, -2.8F, new Item.Properties()));
	public static final Item NETHERITE_SWORD = register("netherite_sword", new SwordItem(Tiers.NETHERITE, 3, -2.4F, new Item.Properties()));
	public static final Item NETHERITE_PICKAXE = register("netherite_pickaxe", new PickaxeItem(Tiers.NETHERITE, 1.0F, -2.8F, new Item.Properties()));
	public static final Item NETHERITE_AXE = register("netherite_axe", new AxeItem(Tiers.NETHERITE, 5.0F, -3.0F, new Item.Properties()));
	public static final Item IRON_HELMET = register("iron_helmet", armor(ArmorItem.Type.HELMET, 2, 0F, 0F, 15));
	public static final Item IRON_CHESTPLATE = register("iron_chestplate", armor(ArmorItem.Type.CHESTPLATE, 6, 0F, 0F, 15));
	public static final Item DIAMOND_CHESTPLATE = register("diamond_chestplate", armor(ArmorItem.Type.CHESTPLATE, 8, 2F, 0F, 33));
	public static final Item DIAMOND_BOOTS = register("diamond_boots", armor(ArmorItem.Type.BOOTS, 3, 2F, 0F, 33));
	public static final Item NETHERITE_HELMET = register("netherite_helmet", armor(ArmorItem.Type.HELMET, 3, 3F, 0.1F, 37));
	public static final Item NETHERITE_CHESTPLATE = register("netherite_chestplate", armor(ArmorItem.Type.CHESTPLATE, 8, 3F, 0.1F, 37));
	public static final Item SHIELD = register("shield", new ShieldItem(new Item.Properties().durability(336)));
	public static final Item BOW = register("bow", new BowItem(new Item.Properties().durability(384)));
	public static final Item CROSSBOW = register("crossbow", new CrossbowItem(new Item.Properties().durability(465)));
	public static final Item TRIDENT = register("trident", new TridentItem(new Item.Properties().durability(250).attributes(SwordItem.createAttributes(Tiers.WOOD, 8.0F, -2.9F))));
	public static final Item MACE = register("mace", new MaceItem(new Item.Properties().durability(500).attributes(SwordItem.createAttributes(Tiers.WOOD, 5.0F, -3.4F))));
	public static final Item ELYTRA = register("elytra", new ElytraItem(new Item.Properties().durability(432)));
	public static final Item TOTEM_OF_UNDYING = register("totem_of_undying", new Item(new Item.Properties().stacksTo(1)));
	public static final Item POTION = register("potion", new PotionItem(new Item.Properties().stacksTo(1)));
	public static final Item SPLASH_POTION = register("splash_potion", new PotionItem(new Item.Properties().stacksTo(1)));
	public static final Item LINGERING_POTION = register("lingering_potion", new PotionItem(new Item.Properties().stacksTo(1)));
	public static final Item NETHERITE_UPGRADE_SMITHING_TEMPLATE = register("netherite_upgrade_smithing_template");
	public static final Item GOAT_HORN = register("goat_horn", new Item(new Item.Properties().stacksTo(1)));
	public static final Item BOOK = register("book");
	public static final Item IRON_INGOT = register("iron_ingot");
	public static final Item GOLD_NUGGET = register("gold_nugget");
	public static final Item COPPER_INGOT = register("copper_ingot");
	public static final Item NETHERITE_INGOT = register("netherite_ingot");
	public static final Item DIAMOND = register("diamond");
	public static final Item EMERALD = register("emerald");
	public static final Item REDSTONE = register("redstone");
	public static final Item NETHER_STAR = register("nether_star");
	public static final Item GHAST_TEAR = register("ghast_tear");
	public static final Item BLAZE_ROD = register("blaze_rod");
	public static final Item BREEZE_ROD = register("breeze_rod");
	public static final Item HEART_OF_THE_SEA = register("heart_of_the_sea");
	public static final Item GLISTERING_MELON_SLICE = register("glistering_melon_slice");
	public static final Item EXPERIENCE_BOTTLE = register("experience_bottle");
	public static final Item COOKED_BEEF = register("cooked_beef", food(8, 0.8F, false));
	public static final Item COOKED_PORKCHOP = register("cooked_porkchop", food(8, 0.8F, false));
	/**
	 * Both golden apples give no effects when eaten here, while the game's give regeneration and
	 * absorption among others; their nutrition, saturation and always-edible flag match the game.
	 */
	public static final Item GOLDEN_APPLE = register("golden_apple", food(4, 1.2F, true));
	public static final Item ENCHANTED_GOLDEN_APPLE = register("enchanted_golden_apple", food(4, 1.2F, true));

	static {
		((net.minecraft.core.MappedRegistry<Item>) BuiltInRegistries.ITEM).addBuiltInTag(ItemTags.DURABILITY_ENCHANTABLE,
				REGISTERED.stream().filter(item -> item.components().getOrDefault(net.minecraft.core.component.DataComponents.MAX_DAMAGE, 0) > 0).toList());
	}

	private static Item food(int nutrition, float saturation, boolean alwaysEdible) {
		FoodProperties.Builder food = new FoodProperties.Builder().nutrition(nutrition).saturationModifier(saturation);
		if (alwaysEdible) food.alwaysEdible();
		return new Item(new Item.Properties().food(food.build()));
	}

	/**
	 * Armor stats come in as plain numbers here, instead of the armor material holder that the
	 * game's ArmorItem takes.
	 */
	private static Item armor(ArmorItem.Type type, int defense, float toughness, float knockbackResistance, int durability) {
		return new ArmorItem(type, defense, toughness, knockbackResistance, new Item.Properties().durability(type.getDurability(durability)));
	}

	private static Item register(String id) {
		return register(id, new Item(new Item.Properties()));
	}

	private static Item register(String id, Block block) {
		return register(id, new BlockItem(block, new Item.Properties()));
	}

	private static Item register(String id, Item item) {
		REGISTERED.add(item);
		return Registry.register(BuiltInRegistries.ITEM, ResourceLocation.withDefaultNamespace(id), item);
	}
}
