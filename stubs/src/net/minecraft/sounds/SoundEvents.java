// Stand-in for net.minecraft.sounds.SoundEvents (not the real game/loader): vanilla sound events the mod and host name.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
	private SoundEvents() {}

	public static final SoundEvent SHIELD_BLOCK = register("item.shield.block");
	public static final SoundEvent SHIELD_BREAK = register("item.shield.break");
	public static final SoundEvent ITEM_BREAK = register("entity.item.break");
	public static final SoundEvent PLAYER_LEVELUP = register("entity.player.levelup");
	public static final SoundEvent EXPERIENCE_ORB_PICKUP = register("entity.experience_orb.pickup");
	public static final SoundEvent ITEM_PICKUP = register("entity.item.pickup");
	public static final SoundEvent TOTEM_USE = register("item.totem.use");
	public static final SoundEvent GOAT_HORN_SOUND_0 = register("item.goat_horn.sound.0");
	public static final SoundEvent NOTE_BLOCK_BELL = register("block.note_block.bell");
	public static final SoundEvent ANVIL_USE = register("block.anvil.use");
	public static final SoundEvent SMITHING_TABLE_USE = register("block.smithing_table.use");
	public static final SoundEvent UI_TOAST_CHALLENGE_COMPLETE = register("ui.toast.challenge_complete");
	public static final SoundEvent WOLF_AMBIENT = register("entity.wolf.ambient");
	public static final SoundEvent WOLF_HOWL = register("entity.wolf.howl");
	public static final SoundEvent CHICKEN_DEATH = register("entity.chicken.death");
	public static final SoundEvent AMETHYST_BLOCK_CHIME = register("block.amethyst_block.chime");
	public static final SoundEvent ENDER_DRAGON_GROWL = register("entity.ender_dragon.growl");
	public static final SoundEvent WITHER_SPAWN = register("entity.wither.spawn");
	public static final SoundEvent BEACON_ACTIVATE = register("block.beacon.activate");
	public static final SoundEvent ARMOR_EQUIP_GENERIC = register("item.armor.equip_generic");
	public static final SoundEvent PLAYER_HURT = register("entity.player.hurt");
	public static final SoundEvent GENERIC_EAT = register("entity.generic.eat");
	public static final SoundEvent BREWING_STAND_BREW = register("block.brewing_stand.brew");
	public static final SoundEvent VILLAGER_TRADE = register("entity.villager.trade");
	public static final Holder<SoundEvent> GOAT_HORN = BuiltInRegistries.SOUND_EVENT.wrapAsHolder(GOAT_HORN_SOUND_0);

	private static SoundEvent register(String id) {
		ResourceLocation location = ResourceLocation.withDefaultNamespace(id);
		return Registry.register(BuiltInRegistries.SOUND_EVENT, location, SoundEvent.createVariableRangeEvent(location));
	}
}
