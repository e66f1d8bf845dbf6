// Stand-in for Minecraft's CreativeModeTabs; the stand-in's vanilla tabs start empty.
package net.minecraft.world.item;

import java.util.List;

public final class CreativeModeTabs {
	public static final CreativeModeTab COMBAT = new CreativeModeTab(List.of());

	private CreativeModeTabs() {}
}
