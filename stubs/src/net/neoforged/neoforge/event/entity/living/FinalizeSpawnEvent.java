// Stand-in for NeoForge's FinalizeSpawnEvent (not the real game/loader): fired when a mob is spawned, before it joins the level.
package net.neoforged.neoforge.event.entity.living;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.ServerLevelAccessor;
import net.neoforged.neoforge.event.entity.EntityEvent;

public class FinalizeSpawnEvent extends EntityEvent {
	private final ServerLevelAccessor level;

	public FinalizeSpawnEvent(Mob mob, ServerLevelAccessor level) {
		super(mob);
		this.level = level;
	}

	@Override
	public Mob getEntity() { return (Mob) super.getEntity(); }
	public ServerLevelAccessor getLevel() { return level; }
}
