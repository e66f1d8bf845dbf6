// Stand-in for Minecraft's EquipmentSlotGroup: where an item must be worn for its modifiers to apply.
package net.minecraft.world.entity;

public enum EquipmentSlotGroup { MAINHAND }
