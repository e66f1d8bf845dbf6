/*
 * Drives the hammer through its uses: the sneaking lightning call and its cooldown, a call that
 * picks nothing, charged and too-short throws, returns into a full or taken inventory, the owner
 * disappearing, a falling critical hit, and a save and load mid-return. Most setups use the same
 * stone floor around the origin.
 */
package com.velrivio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velrivio.entity.MjolnirEntity;
import com.velrivio.registry.ModEntities;
import com.velrivio.registry.ModItems;

import org.junit.jupiter.api.Test;

import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

class MjolnirTest extends WorldTest {
	/**
	 * Lays a 41 by 41 stone floor, puts the hammer in the selected slot, aims about 10 blocks
	 * ahead and holds for the given ticks before releasing.
	 */
	private void throwHammer(int heldTicks) {
		run("fill -20 -1 -20 20 -1 20 stone", "give hero_arsenal:mjolnir", "aim 0.5 1.2 10.5", "use", "hold " + heldTicks, "release");
	}

	@Test
	void sneakingCallStrikesTheLookedAtBlock() {
		run("fill -20 -1 -20 20 -1 20 stone");
		LivingEntity zombie = spawn("minecraft:zombie 8.5 0 0.5");
		// The aim point sits inside a floor block two blocks from the zombie, so the bolt lands
		// near it.
		run("give hero_arsenal:mjolnir", "aim 8.5 -0.5 2.5", "sneak on");
		ItemStack hammer = player.getMainHandItem();
		assertEquals(InteractionResult.SUCCESS, player.useItem(InteractionHand.MAIN_HAND));
		assertEquals(1, all(EntityTypes.LIGHTNING_BOLT).size());
		assertTrue(zombie.getHealth() < 20.0f);
		assertEquals(1, player.getStat(Stats.ITEM_USED.get(ModItems.MJOLNIR)));
		// The cooldown lasts 30 ticks: still on after 29, gone after 30.
		start.tick(29);
		assertTrue(player.getCooldowns().isOnCooldown(hammer));
		start.tick(1);
		assertFalse(player.getCooldowns().isOnCooldown(hammer));
	}

	@Test
	void callThatPicksNothingFails() {
		// With no floor and the aim straight up, the pick finds nothing.
		run("give hero_arsenal:mjolnir", "aim 0.5 30 0.5", "sneak on");
		assertEquals(InteractionResult.FAIL, player.useItem(InteractionHand.MAIN_HAND));
		assertTrue(all(EntityTypes.LIGHTNING_BOLT).isEmpty());
		assertFalse(player.getCooldowns().isOnCooldown(player.getMainHandItem()));
	}

	@Test
	void chargedThrowHitsAndComesBackIntoItsSlot() {
		LivingEntity zombie = spawn("minecraft:zombie 0.5 0 10.5");
		throwHammer(20);
		assertTrue(player.getInventory().getItem(0).isEmpty());
		assertEquals(1, all(ModEntities.MJOLNIR).size());
		// 25 ticks are enough to hit, call lightning and come back.
		start.tick(25);
		// 14 from the hammer and 5 from the lightning it calls
		assertTrue(zombie.getHealth() <= 20.0f - 14.0f - 5.0f);
		assertTrue(all(ModEntities.MJOLNIR).isEmpty());
		assertSame(ModItems.MJOLNIR, player.getInventory().getItem(0).getItem());
	}

	@Test
	void releaseUnderSixTicksThrowsNothing() {
		// A 5-tick hold is below the throw threshold, so the hammer never leaves slot 0.
		throwHammer(5);
		assertTrue(all(ModEntities.MJOLNIR).isEmpty());
		assertSame(ModItems.MJOLNIR, player.getInventory().getItem(0).getItem());
	}

	@Test
	void catchWithSlotTakenGoesToInventoryAndDropsWhenFull() {
		throwHammer(8);
		// Slot 0 is taken while the hammer flies, so the catch lands in slot 1.
		run("give hero_arsenal:pulse_gauntlet 0");
		start.tick(60);
		assertSame(ModItems.MJOLNIR, player.getInventory().getItem(1).getItem());

		run("select 1", "use", "hold 8", "release");
		// All 36 slots are then filled, leaving no room, so the second catch drops as an item.
		for (int slot = 0; slot < 36; slot++) {
			run("give hero_arsenal:pulse_gauntlet " + slot);
		}
		start.tick(60);
		assertTrue(all(ModEntities.MJOLNIR).isEmpty());
		ItemEntity dropped = all(EntityTypes.ITEM).get(0);
		assertSame(ModItems.MJOLNIR, dropped.getItem().getItem());
	}

	@Test
	void weaponDropsWhenItsOwnerIsGone() {
		throwHammer(8);
		// With the owner gone, the flying hammer turns into a dropped item within 30 ticks.
		player.discard();
		start.tick(30);
		assertTrue(all(ModEntities.MJOLNIR).isEmpty());
		assertSame(ModItems.MJOLNIR, all(EntityTypes.ITEM).get(0).getItem().getItem());
	}

	@Test
	void fallingCritCallsLightning() {
		run("fill -20 -1 -20 20 -1 20 stone");
		LivingEntity pig = spawn("minecraft:pig 1.5 0 0.5");
		// Standing the player 3 blocks up and ticking 3 times leaves them falling, which makes the
		// attack a critical hit.
		run("give hero_arsenal:mjolnir", "player 0.5 3 0.5", "tick 3");
		player.attack(pig);
		assertEquals(1, all(EntityTypes.LIGHTNING_BOLT).size());
		assertFalse(pig.isAlive());
	}

	@Test
	void returningHammerKeepsReturningThroughSaveAndLoad() {
		// After 26 ticks, the hammer aimed 20 blocks out is already on its way back.
		run("fill -20 -1 -20 20 -1 20 stone", "give hero_arsenal:mjolnir", "aim 0.5 1.5 20.5", "use", "hold 8", "release", "tick 26");
		MjolnirEntity thrown = all(ModEntities.MJOLNIR).get(0);
		assertTrue(thrown.isReturning());
		MjolnirEntity loaded = (MjolnirEntity) start.reload(thrown);
		assertTrue(loaded.isReturning());
		start.tick(40);
		assertTrue(loaded.isRemoved());
		assertSame(ModItems.MJOLNIR, player.getInventory().getItem(0).getItem());
	}
}
