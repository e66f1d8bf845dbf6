// Stand-in for Minecraft's DamageSources: makes the damage sources the mod and the host deal.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

import org.jspecify.annotations.Nullable;

public class DamageSources {
	/**
	 * Minecraft builds a DamageSources per level from its registry; this stub shares one static
	 * instance.
	 */
	public static final DamageSources INSTANCE = new DamageSources();

	public DamageSource thrown(Entity projectile, @Nullable Entity thrower) {
		return new DamageSource("thrown", projectile, thrower);
	}

	public DamageSource explosion(@Nullable Entity source, @Nullable Entity cause) {
		return new DamageSource("explosion", source, cause);
	}

	public DamageSource lightningBolt() {
		return new DamageSource("lightningBolt", null, null);
	}

	public DamageSource playerAttack(Entity player) {
		return new DamageSource("player", player, player);
	}
}
