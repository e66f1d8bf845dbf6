// Stand-in for Fabric API's CreativeModeTabEvents: one output event per creative tab.
package net.fabricmc.fabric.api.creativetab.v1;

import java.util.HashMap;
import java.util.Map;

import net.fabricmc.fabric.api.event.Event;
import net.minecraft.world.item.CreativeModeTab;

public final class CreativeModeTabEvents {
	private static final Map<CreativeModeTab, Event<ModifyOutput>> EVENTS = new HashMap<>();

	private CreativeModeTabEvents() {}

	public static Event<ModifyOutput> modifyOutputEvent(CreativeModeTab tab) {
		return EVENTS.computeIfAbsent(tab, t -> new Event<>());
	}

	public interface ModifyOutput {
		void modifyOutput(CreativeModeTab.Output output);
	}
}
