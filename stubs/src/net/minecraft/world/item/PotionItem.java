// Stand-in for net.minecraft.world.item.PotionItem (not the real game/loader): a potion bottle (drinkable, splash or lingering) named after its potion.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.alchemy.Potion;
import net.minecraft.world.item.alchemy.PotionContents;

public class PotionItem extends Item {
	public PotionItem(Properties properties) {
		super(properties.component(DataComponents.POTION_CONTENTS, PotionContents.EMPTY));
	}

	@Override public String getDescriptionId(ItemStack stack) {
		PotionContents contents = stack.getOrDefault(DataComponents.POTION_CONTENTS, PotionContents.EMPTY);
		return Potion.getName(contents.potion(), getDescriptionId() + ".effect.");
	}
}
