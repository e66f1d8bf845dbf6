// Stand-in for Minecraft's DamageSource: what kind of damage, what dealt it and who caused it.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

import org.jspecify.annotations.Nullable;

public record DamageSource(String type, @Nullable Entity directEntity, @Nullable Entity causingEntity) {
	public @Nullable Entity getEntity() {
		return causingEntity;
	}
}
