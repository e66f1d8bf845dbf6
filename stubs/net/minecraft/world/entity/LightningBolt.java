// Stand-in for Minecraft's LightningBolt: a bolt that flashes for a few ticks; visual-only bolts
// leave the damage to whoever calls thunderHit.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.Level;

import org.jspecify.annotations.Nullable;

public class LightningBolt extends Entity {
	private boolean visualOnly;
	private @Nullable ServerPlayer cause;

	public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
		super(type, level);
	}

	public void setVisualOnly(boolean visualOnly) {
		this.visualOnly = visualOnly;
	}

	public boolean isVisualOnly() {
		return visualOnly;
	}

	public void setCause(@Nullable ServerPlayer cause) {
		this.cause = cause;
	}

	public @Nullable ServerPlayer getCause() {
		return cause;
	}

	@Override
	public void tick() {
		super.tick();
		if (tickCount >= 3) {
			discard();
		}
	}
}
