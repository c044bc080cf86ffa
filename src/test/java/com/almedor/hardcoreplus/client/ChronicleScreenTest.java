/*
 * Starts an integrated client world, advances two in-game days, and kills one zombie after the
 * debug mobrarity command. It then uses a Chronicle from the main hand. It checks that the
 * Chronicle screen opens, shows the preset, day and kill stats, and closes on Done.
 */
package com.almedor.hardcoreplus.client;

import static org.junit.jupiter.api.Assertions.*;

import com.almedor.hardcoreplus.TestWorld;
import com.almedor.hardcoreplus.client.screen.StatsBookScreen;
import com.almedor.hardcoreplus.data.ModDataComponents;
import com.almedor.hardcoreplus.player.StatsBookMarker;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import org.junit.jupiter.api.Test;

/** J14: using a Chronicle opens the Chronicle screen with the preset, day and the holder's stats. */
class ChronicleScreenTest {
    @Test
    void chronicleShowsPresetDayAndStats() {
        Minecraft mc = Minecraft.start();
        ServerPlayer owner = mc.startIntegratedWorld(true, false, "Owner");
        // 2 * 24000 = 48000 ticks is two in-game days, which the expected "Day 2" and "Days
        // survived: 2" lines rely on.
        TestWorld.tick(owner.getServer(), 2 * 24000);
        // Run before the spawn; the expected "Rare or better killed: 1" depends on it.
        TestWorld.run(owner, "/hardcoreplus debug mobrarity rare");
        Zombie zombie = EntityType.ZOMBIE.spawn(owner.serverLevel(), owner.blockPosition(), MobSpawnType.SPAWN_EGG);
        // 1000 damage from a player attack kills the zombie and credits the owner, giving "Mobs
        // killed: 1".
        zombie.hurt(owner.damageSources().playerAttack(owner), 1000);

        ItemStack book = new ItemStack(Items.BOOK);
        // Marked by hand like ChronicleRecipe.assemble, so the test does not depend on crafting.
        book.set(ModDataComponents.STATS_BOOK.get(), StatsBookMarker.INSTANCE);
        owner.setItemInHand(InteractionHand.MAIN_HAND, book);
        owner.gameMode.useItem(owner, owner.level(), book, InteractionHand.MAIN_HAND);
        assertInstanceOf(StatsBookScreen.class, mc.screen);
        // containsAll ignores the order of the lines and any other drawn text.
        assertTrue(mc.render(0, 0).drawnText().containsAll(List.of("Preset: Hardcore Pain - Day 2", "Days survived: 2",
                "Mobs killed: 1", "Rare or better killed: 1", "Times downed: 0", "Revives performed: 0")));
        mc.screen.findWidget("Done").click();
        assertNull(mc.screen);
    }
}
