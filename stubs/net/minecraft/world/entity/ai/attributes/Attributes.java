// Stand-in for Minecraft's Attributes, with the game's defaults for a player.
package net.minecraft.world.entity.ai.attributes;

import net.minecraft.core.Holder;

public final class Attributes {
	public static final Holder<Attribute> ATTACK_DAMAGE = new Holder<>(new Attribute("attack_damage", 1.0));
	public static final Holder<Attribute> ATTACK_SPEED = new Holder<>(new Attribute("attack_speed", 4.0));
	public static final Holder<Attribute> KNOCKBACK_RESISTANCE = new Holder<>(new Attribute("knockback_resistance", 0.0));

	private Attributes() {}
}
