// Stand-in for Minecraft's ItemUseAnimation: how the player holds an item while using it.
package net.minecraft.world.item;

public enum ItemUseAnimation { NONE, TRIDENT }
