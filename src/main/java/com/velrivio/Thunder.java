/*
 * Spawns a lightning bolt entity at a point, marks it visual only, attributes it to the caller
 * when that is a server player, and then calls thunderHit with that same bolt on each entity the
 * filter admits inside a box around the point. The caller itself is left out by getEntities, so a
 * thrower is never struck by its own strike, and a null caller means no entity is excluded.
 */
package com.velrivio;

import com.velrivio.entity.MjolnirEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * Shared thunder strike. Spawns a visual-only lightning bolt at the target position, then applies
 * {@link Entity#thunderHit} to every living entity within {@link #RADIUS}, skipping other bolts,
 * item entities, experience orbs, Mjolnir entities and anything riding with the caller.
 * Runs server-side.
 */
public final class Thunder {
	/** Strike radius in blocks. */
	public static final double RADIUS = 3.0;

	private Thunder() {}

	/**
	 * Summons the lightning at {@code pos}, attributed to {@code caller} when it is a player.
	 * The bolt is visual only; the hit entities are struck through {@link Entity#thunderHit}.
	 */
	public static void strike(ServerLevel level, Vec3 pos, @Nullable Entity caller) {
		LightningBolt bolt = EntityTypes.LIGHTNING_BOLT.create(level, EntitySpawnReason.TRIGGERED);
		// Entity creation can yield null; the strike is then abandoned entirely, so nothing nearby
		// is hit either.
		if (bolt == null) {
			return;
		}
		bolt.snapTo(pos.x, pos.y, pos.z);
		bolt.setVisualOnly(true);
		if (caller instanceof ServerPlayer player) {
			bolt.setCause(player); // attribute the bolt to the player
		}
		level.addFreshEntity(bolt);

		// A cube 6 blocks on a side centred on pos, so reach is 3 blocks along each axis and up to
		// about 5.2 blocks toward the corners.
		AABB area = new AABB(pos, pos).inflate(RADIUS);
		for (Entity target : level.getEntities(caller, area, e ->
			e.isAlive()
				&& !(e instanceof LightningBolt)
				&& !(e instanceof ItemEntity)
				&& !(e instanceof ExperienceOrb)
				&& !(e instanceof MjolnirEntity)
				&& (caller == null || !e.isPassengerOfSameVehicle(caller)) // skip entities riding with the caller
		)) {
			// Each hit receives the same bolt instance, so any effect that reads the bolt's cause
			// sees the player set above.
			target.thunderHit(level, bolt);
		}
	}
}
