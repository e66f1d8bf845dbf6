/*
 * Checks the web shooter. A shot at a zombie takes 1 of its 20 health, applies slowness and
 * weakness, and leaves the item in hand. A shot at a wall sends no packet while the player sneaks;
 * without sneaking, it pulls the player toward the wall and sends a packet. A shot into open air
 * still exists after 40 ticks and is gone one tick later.
 */
package com.velrivio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velrivio.registry.ModEntities;
import com.velrivio.registry.ModItems;

import org.junit.jupiter.api.Test;

import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

class WebShooterTest extends WorldTest {
	@Test
	void shotSlowsAMobAndPullsTheShooterToAWall() {
		run("fill -20 -1 -20 20 -1 20 stone", "fill -20 0 12 20 8 12 stone");
		LivingEntity zombie = spawn("minecraft:zombie 0.5 0 6.5");
		run("give hero_arsenal:web_shooter", "aim 0.5 1.2 6.5", "use", "tick 3");
		assertEquals(19.0f, zombie.getHealth());
		assertTrue(zombie.hasEffect(MobEffects.SLOWNESS) && zombie.hasEffect(MobEffects.WEAKNESS));
		assertSame(ModItems.WEB_SHOOTER, player.getMainHandItem().getItem());

		// The aimed point is on the stone wall at z 12. Sneaking use is the case expected to send
		// nothing, and connection.sent keeps every packet sent to the player.
		run("aim 6 4 12", "sneak on", "use", "tick 6");
		assertTrue(player.connection.sent.isEmpty());
		run("sneak off", "use", "tick 6");
		Vec3 pull = player.getDeltaMovement();
		assertTrue(pull.x > 0 && pull.y > 0 && pull.z > 0);
		assertFalse(player.connection.sent.isEmpty());
	}

	@Test
	void shotEndsAfterFortyTicks() {
		// The shot is aimed high into empty air so it hits nothing and only its lifetime can end
		// it.
		run("give hero_arsenal:web_shooter", "aim 0.5 30 40", "use", "tick 40");
		assertEquals(1, all(ModEntities.WEB_SHOT).size());
		// This single tick past the 40 is the point at which the shot must have been removed.
		start.tick(1);
		assertTrue(all(ModEntities.WEB_SHOT).isEmpty());
	}
}
