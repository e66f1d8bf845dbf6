/*
 * Checks the star shield in the test world through the text commands and entity lookups of
 * WorldTest, moving time forward with start.tick. The first test throws the shield at one of three
 * zombies and checks that each zombie loses 9 health and that the shield comes back as an item in
 * the player's first slot. The second test throws the shield at a wall and checks that the shield
 * keeps flying and that only the velocity component along the wall's face normal is flipped.
 */
package com.velrivio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velrivio.entity.StarShieldEntity;
import com.velrivio.registry.ModEntities;
import com.velrivio.registry.ModItems;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.phys.Vec3;

class StarShieldTest extends WorldTest {
	@Test
	void shieldStrikesSeveralMobsAndReturns() {
		run("fill -20 -1 -20 20 -1 20 stone");
		// All three zombies start at 20 health. Only the first stands at the aimed point, so the
		// second and third can only be hit by the shield going on from one target to another.
		List<LivingEntity> zombies = List.of(spawn("minecraft:zombie 0.5 0 8.5"), spawn("minecraft:zombie 5.5 0 12.5"),
				spawn("minecraft:zombie -4.5 0 14.5"));
		run("give hero_arsenal:star_shield", "aim 0.5 1.2 8.5", "use");
		// An empty hand shows that the throw took the item out of the hand; the item only
		// reappears after the shield returns.
		assertTrue(player.getMainHandItem().isEmpty());
		// The checks below run after this 50-tick window, so both the strikes and the return
		// flight have to finish within it.
		start.tick(50);
		for (LivingEntity zombie : zombies) {
			assertEquals(20.0f - 9.0f, zombie.getHealth());
		}
		assertTrue(all(ModEntities.STAR_SHIELD).isEmpty());
		assertSame(ModItems.STAR_SHIELD, player.getInventory().getItem(0).getItem());
	}

	@Test
	void shieldReflectsOnTheStruckFacesAxis() {
		run("fill -20 -1 -20 20 -1 20 stone", "fill -20 0 8 20 6 8 stone", "give hero_arsenal:star_shield", "aim 4.5 1.4 8", "use");
		StarShieldEntity shield = all(ModEntities.STAR_SHIELD).get(0);
		Vec3 thrown = shield.getDeltaMovement();
		// This loop ticks until the z speed stops being positive. The cap of 10 ticks keeps the
		// loop finite if the shield never meets the wall at z 8.
		for (int i = 0; i < 10 && shield.getDeltaMovement().z > 0; i++) {
			start.tick(1);
		}
		Vec3 reflected = shield.getDeltaMovement();
		assertFalse(shield.isReturning());
		assertTrue(reflected.z < 0 && reflected.x > 0);
		// The ratios must be equal and opposite, which means only z flipped. For example, a thrown
		// velocity of (0.2, 0.8) gives a ratio of 0.25, and a reflected velocity of (0.2, -0.8)
		// gives -(0.2 / -0.8) = 0.25.
		assertEquals(thrown.x / thrown.z, -reflected.x / reflected.z, 1e-6);
	}
}
