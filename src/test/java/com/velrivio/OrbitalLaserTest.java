/*
 * Checks the orbital strike over its lifetime: no harm while charging, then damage and fire
 * falling off with distance, a lined crater, and removal. It also checks that knockback resistance
 * cancels only the horizontal push, and that obsidian and bedrock stay in the crater.
 */
package com.velrivio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velrivio.entity.OrbitalStrikeEntity;
import com.velrivio.registry.ModEntities;
import com.velrivio.registry.ModItems;

import java.util.Collection;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.stats.Stats;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

class OrbitalLaserTest extends WorldTest {
	/** Calls a strike on the ground at (0.5, 0, 0.5) from 21 blocks away, out of the blast. */
	private void callStrike() {
		// The player stands 21 blocks south of the target, outside the blast, and aims at the
		// ground there.
		run("give hero_arsenal:orbital_laser", "player 0.5 0 -20.5", "aim 0.5 0 0.5", "use");
	}

	@Test
	void strikeBlastsByDistanceCarvesLinesAndEnds() {
		// The stone reaches 12 blocks deep, so the crater has material to carve and line.
		run("fill -22 -12 -22 16 -1 16 stone");
		LivingEntity near = spawn("minecraft:zombie 4.5 0 0.5");
		LivingEntity far = spawn("minecraft:pig 12.5 0 0.5");
		callStrike();
		OrbitalStrikeEntity strike = all(ModEntities.ORBITAL_STRIKE).get(0);
		assertEquals(1, player.getStat(Stats.ITEM_USED.get(ModItems.ORBITAL_LASER)));
		assertTrue(player.getCooldowns().isOnCooldown(player.getMainHandItem()));
		// At exactly CHARGE_TICKS, the charge sounds have played but nothing is hurt; one more
		// tick brings the blast.
		start.tick(OrbitalStrikeEntity.CHARGE_TICKS);
		assertEquals(20.0f, near.getHealth());
		assertTrue(level.sounds.containsKey("beacon_activate") && level.sounds.containsKey("warden_sonic_charge"));
		start.tick(1);
		assertFalse(near.isAlive());
		// The pig 12 blocks out survives, but loses more than 10 health and burns.
		assertTrue(far.isAlive() && far.getHealth() < 20.0f - 10.0f && far.getRemainingFireTicks() > 0);
		// 20 ticks past the beam are allowed before removal is checked.
		start.tick(OrbitalStrikeEntity.BEAM_TICKS + 20);
		assertTrue(strike.isRemoved());
		assertTrue(level.getBlockState(new BlockPos(0, -1, 0)).isAir());
		Collection<BlockState> blocks = level.blocks().values();
		for (BlockState lining : new BlockState[] {Blocks.MAGMA_BLOCK.defaultBlockState(), Blocks.BLACKSTONE.defaultBlockState(),
				Blocks.BASALT.defaultBlockState(), Blocks.FIRE.defaultBlockState()}) {
			assertTrue(blocks.contains(lining), lining.toString());
		}
	}

	@Test
	void knockbackResistanceCancelsHorizontalPush() {
		run("fill -22 -1 -22 16 -1 16 stone");
		// Both zombies stand 14 blocks from the impact, on opposite sides.
		LivingEntity pushed = spawn("minecraft:zombie 14.5 0 0.5");
		LivingEntity resistant = spawn("minecraft:zombie -13.5 0 0.5");
		resistant.setAttributeBaseValue(Attributes.KNOCKBACK_RESISTANCE, 1.0);
		callStrike();
		start.tick(OrbitalStrikeEntity.CHARGE_TICKS + 1);
		assertTrue(pushed.getDeltaMovement().x > 1.0);
		// Full resistance leaves no x motion, yet the blast still lifts the zombie.
		assertEquals(0.0, resistant.getDeltaMovement().x);
		assertTrue(resistant.getDeltaMovement().y > 0.0);
	}

	@Test
	void obsidianAndBedrockSurviveTheCrater() {
		// Obsidian and bedrock sit two blocks down inside the crater; the stone between them at
		// (1, -2, 1) must end up as air.
		run("fill -22 -12 -22 16 -1 16 stone", "place 2 -2 2 obsidian", "place -2 -2 -2 bedrock");
		callStrike();
		start.tick(OrbitalStrikeEntity.CHARGE_TICKS + OrbitalStrikeEntity.BEAM_TICKS + 20);
		assertTrue(all(ModEntities.ORBITAL_STRIKE).isEmpty());
		assertSame(Blocks.OBSIDIAN, level.getBlockState(new BlockPos(2, -2, 2)).getBlock());
		assertSame(Blocks.BEDROCK, level.getBlockState(new BlockPos(-2, -2, -2)).getBlock());
		assertTrue(level.getBlockState(new BlockPos(1, -2, 1)).isAir());
	}
}
