// Stand-in for Minecraft's Stat: one counted statistic, such as an item used.
package net.minecraft.stats;

public record Stat<T>(String type, T value) {
}
