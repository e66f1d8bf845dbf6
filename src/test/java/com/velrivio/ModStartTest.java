/*
 * Checks that starting the mod registered each type and item under its own identifier, that the
 * five items end the combat tab in declaration order, and that the client start gave each of the
 * four types a renderer provider.
 */
package com.velrivio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.velrivio.registry.ModEntities;
import com.velrivio.registry.ModItems;

import java.util.List;

import org.junit.jupiter.api.Test;

import net.fabricmc.fabric.api.client.rendering.v1.EntityRendererRegistry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;

class ModStartTest extends WorldTest {
	@Test
	void registersTypesItemsAndCombatTabEntries() {
		assertSame(ModEntities.MJOLNIR, BuiltInRegistries.ENTITY_TYPE.getValue(VelriVio.id("mjolnir")));
		assertSame(ModEntities.STAR_SHIELD, BuiltInRegistries.ENTITY_TYPE.getValue(VelriVio.id("star_shield")));
		assertSame(ModEntities.WEB_SHOT, BuiltInRegistries.ENTITY_TYPE.getValue(VelriVio.id("web_shot")));
		assertSame(ModEntities.ORBITAL_STRIKE, BuiltInRegistries.ENTITY_TYPE.getValue(VelriVio.id("orbital_strike")));
		List<Item> items = List.of(ModItems.MJOLNIR, ModItems.STAR_SHIELD, ModItems.PULSE_GAUNTLET, ModItems.WEB_SHOOTER, ModItems.ORBITAL_LASER);
		List<String> names = List.of("mjolnir", "star_shield", "pulse_gauntlet", "web_shooter", "orbital_laser");
		for (int i = 0; i < items.size(); i++) {
			assertSame(items.get(i), BuiltInRegistries.ITEM.getValue(VelriVio.id(names.get(i))));
		}
		List<Item> tab = CreativeModeTabs.COMBAT.buildContents();
		// Only the tab's last five entries are compared, so entries before them may belong to
		// anything.
		assertEquals(items, tab.subList(tab.size() - 5, tab.size()));
	}

	@Test
	void clientStartRegistersARendererPerType() {
		// containsAll lets other types have providers too.
		assertTrue(EntityRendererRegistry.providers().keySet().containsAll(
				List.of(ModEntities.MJOLNIR, ModEntities.STAR_SHIELD, ModEntities.WEB_SHOT, ModEntities.ORBITAL_STRIKE)));
	}
}
