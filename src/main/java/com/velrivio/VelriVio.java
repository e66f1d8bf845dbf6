/*
 * Fabric common initializer that registers entities, then items, and adds five weapon items to the
 * vanilla combat creative tab through a tab-output listener. The static id helper builds
 * identifiers in the mod's namespace for other classes to use.
 */
package com.velrivio;

import com.velrivio.registry.ModEntities;
import com.velrivio.registry.ModItems;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.CreativeModeTabs;

/**
 * Server-side / both-sides entry point. Registers the mod's entities and items and wires them
 * into the creative tabs. All rendering lives in {@link com.velrivio.client.VelriVioClient}.
 */
public class VelriVio implements ModInitializer {
	public static final String MOD_ID = "hero_arsenal";

	/**
	 * Prefixes any path with the mod namespace, e.g. id("example") yields hero_arsenal:example.
	 */
	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}

	@Override
	public void onInitialize() {
		ModEntities.init();
		ModItems.init();

		// The listener only reads the ModItems fields when the combat tab's contents are built,
		// which happens after init has registered them; the five items are appended in the order
		// given.
		CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.COMBAT).register(output -> {
			output.accept(ModItems.MJOLNIR);
			output.accept(ModItems.STAR_SHIELD);
			output.accept(ModItems.PULSE_GAUNTLET);
			output.accept(ModItems.WEB_SHOOTER);
			output.accept(ModItems.ORBITAL_LASER);
		});
	}
}
