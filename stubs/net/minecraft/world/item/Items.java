// Stand-in for Minecraft's Items: the vanilla items the mod names.
package net.minecraft.world.item;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Cobweb is a plain Item here, not the game's BlockItem for the cobweb block.
 */
public final class Items {
	public static final Item AIR = register("air");
	public static final Item COBWEB = register("cobweb");

	private Items() {}

	private static Item register(String name) {
		return Registry.register(BuiltInRegistries.ITEM, Identifier.withDefaultNamespace(name), new Item(new Item.Properties()));
	}
}
