/*
 * Registers the mod's five items under the mod's namespace, one to a stack; Mjolnir carries its
 * main-hand attack modifiers.
 */
package com.velrivio.registry;

import com.velrivio.VelriVio;
import com.velrivio.item.MjolnirItem;
import com.velrivio.item.OrbitalLaserItem;
import com.velrivio.item.StarShieldItem;
import com.velrivio.item.WebShooterItem;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;

public final class ModItems {
	public static final Item MJOLNIR = register("mjolnir",
		new MjolnirItem(new Item.Properties().stacksTo(1).attributes(MjolnirItem.createAttributes())));
	public static final Item STAR_SHIELD = register("star_shield", new StarShieldItem(new Item.Properties().stacksTo(1)));
	public static final Item PULSE_GAUNTLET = register("pulse_gauntlet", new Item(new Item.Properties().stacksTo(1)));
	public static final Item WEB_SHOOTER = register("web_shooter", new WebShooterItem(new Item.Properties().stacksTo(1)));
	public static final Item ORBITAL_LASER = register("orbital_laser", new OrbitalLaserItem(new Item.Properties().stacksTo(1)));

	private ModItems() {}

	private static Item register(String name, Item item) {
		return Registry.register(BuiltInRegistries.ITEM, VelriVio.id(name), item);
	}

	/** Loading the class registers the fields above. */
	public static void init() {
	}
}
