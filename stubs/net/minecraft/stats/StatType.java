// Stand-in for Minecraft's StatType: a family of statistics keyed by a value.
package net.minecraft.stats;

public record StatType<T>(String name) {
	public Stat<T> get(T value) {
		return new Stat<>(name, value);
	}
}
