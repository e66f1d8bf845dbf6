// Stand-in for Minecraft's ValueInput: reads back what a ValueOutput was given.
package net.minecraft.world.level.storage;

import java.util.Map;

public class ValueInput {
	private final Map<String, Object> values;

	public ValueInput(ValueOutput saved) {
		this.values = Map.copyOf(saved.values);
	}

	public boolean getBooleanOr(String key, boolean fallback) {
		return values.get(key) instanceof Boolean b ? b : fallback;
	}

	/**
	 * Only a value stored as exactly this type is read; the game converts any stored number.
	 */
	public int getIntOr(String key, int fallback) {
		return values.get(key) instanceof Integer i ? i : fallback;
	}

	public double getDoubleOr(String key, double fallback) {
		return values.get(key) instanceof Double d ? d : fallback;
	}
}
