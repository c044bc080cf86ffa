// Stand-in for net.minecraft.world.item.SmithingTemplateItem (not the real game/loader): a smithing template.
package net.minecraft.world.item;

public class SmithingTemplateItem extends Item {
	public SmithingTemplateItem(Properties properties) {
		super(properties);
	}
}
