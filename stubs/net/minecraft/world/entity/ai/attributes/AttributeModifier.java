// Stand-in for Minecraft's AttributeModifier: an amount an item adds to an attribute.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.resources.Identifier;

public record AttributeModifier(Identifier id, double amount, Operation operation) {
	public enum Operation { ADD_VALUE }
}
