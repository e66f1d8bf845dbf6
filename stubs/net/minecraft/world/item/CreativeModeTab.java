// Stand-in for Minecraft's CreativeModeTab: a tab whose contents are built from its own items and
// then from the listeners Fabric's API lets mods register on it.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;

public class CreativeModeTab {
	private final List<Item> baseItems;

	public CreativeModeTab(List<Item> baseItems) {
		this.baseItems = baseItems;
	}

	public List<Item> buildContents() {
		List<Item> contents = new ArrayList<>(baseItems);
		for (CreativeModeTabEvents.ModifyOutput listener : CreativeModeTabEvents.modifyOutputEvent(this).listeners()) {
			listener.modifyOutput(contents::add);
		}
		return contents;
	}

	public interface Output {
		void accept(Item item);
	}
}
