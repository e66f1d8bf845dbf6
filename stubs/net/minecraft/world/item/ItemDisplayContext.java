// Stand-in for Minecraft's ItemDisplayContext: which transform an item model is drawn with.
package net.minecraft.world.item;

public enum ItemDisplayContext { GROUND, FIXED }
