/*
 * Checks the client-side copies that Start keeps: the renderer output for the mirrored strike and
 * shield, and the particles thrown weapons and the strike add to the client level. The ring test
 * builds its own client level that records particle positions instead of counting them.
 */
package com.velrivio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velrivio.registry.ModEntities;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.level.Level;

class ClientTest extends WorldTest {
	private int drawnVertices(Entity serverEntity) {
		// A server entity's mirror exists only after at least one tick, so each test ticks before
		// rendering.
		return start.render(start.mirrors.get(serverEntity)).vertices.size();
	}

	@Test
	void strikeRendererDrawsWhileChargingAndDuringTheBeamOnly() {
		run("fill -20 -1 -20 20 -1 20 stone", "give hero_arsenal:orbital_laser", "aim 0.5 0 10.5", "use", "tick 2");
		Entity strike = all(ModEntities.ORBITAL_STRIKE).get(0);
		assertTrue(drawnVertices(strike) > 0);
		// At 60 ticks after the use, the strike still draws.
		start.tick(58);
		assertTrue(drawnVertices(strike) > 0);
		// A frame drawn after the beam's 60 ticks, before the strike's removal reaches the client.
		start.client.setGameTime(start.client.getGameTime() + 60);
		assertEquals(0, drawnVertices(strike));
	}

	@Test
	void returningWeaponRendererSubmitsItsItemModel() {
		run("give hero_arsenal:star_shield", "use", "tick 1");
		Entity shield = all(ModEntities.STAR_SHIELD).get(0);
		assertEquals(List.of(VelriVio.id("item/star_shield")), start.render(start.mirrors.get(shield)).items);
	}

	@Test
	void thrownWeaponsAndStrikeAddParticlesOnTheClient() {
		// The hammer is thrown from slot 0 after an 8-tick hold, then the shield is thrown from
		// slot 1.
		run("fill -20 -1 -20 20 -1 20 stone", "give hero_arsenal:mjolnir 0", "give hero_arsenal:star_shield 1", "aim 0.5 2 -30",
				"use", "hold 8", "release", "select 1", "use", "tick 20");
		assertTrue(start.client.particles.containsKey("electric_spark"));
		assertTrue(start.client.particles.containsKey("crit"));

		run("give hero_arsenal:orbital_laser 2", "select 2", "aim 0.5 0 10.5", "use", "tick 10");
		assertTrue(start.client.particles.containsKey("end_rod"));
	}

	@Test
	void strikeChargeRingContractsTowardTheImpactPoint() {
		List<Double> ring = new ArrayList<>();
		// A client level that keeps, for each end_rod particle, its horizontal distance from the
		// vertical line through the origin.
		Level client = new Level(true) {
			@Override
			public void addParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
				if (options.toString().equals("end_rod")) {
					ring.add(Math.hypot(x, z));
				}
			}
		};
		// The strike exists only on this client level, never on a server.
		client.addFreshEntity(ModEntities.ORBITAL_STRIKE.create(client, EntitySpawnReason.TRIGGERED));
		client.tick();
		double early = ring.stream().mapToDouble(Double::doubleValue).min().orElseThrow();
		for (int i = 0; i < 47; i++) {
			client.tick();
		}
		ring.clear();
		client.tick();
		// Every ring point on tick 49 lies closer in than the nearest ring point on tick 1.
		assertTrue(ring.stream().mapToDouble(Double::doubleValue).max().orElseThrow() < early);
	}
}
