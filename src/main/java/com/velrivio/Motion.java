/*
 * Replaces an entity's velocity on the server and makes sure clients see the change, choosing
 * between an immediate packet for players and the sync flag for every other entity.
 */
package com.velrivio;

import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.Vec3;

/**
 * Sets an entity's motion server-side and pushes it to clients: players get a motion packet
 * right away, other entities are flagged for the next sync.
 */
public final class Motion {
	private Motion() {}

	public static void setVelocity(Entity entity, Vec3 velocity) {
		entity.setDeltaMovement(velocity);
		// Clears accumulated fall distance so landing damage is counted only from this launch
		// onward.
		entity.resetFallDistance();
		if (entity instanceof ServerPlayer player) {
			// Player movement is simulated on the client, so the new velocity must be sent
			// straight to that player's connection.
			player.connection.send(new ClientboundSetEntityMotionPacket(player));
		} else {
			entity.needsSync = true;
		}
	}
}
