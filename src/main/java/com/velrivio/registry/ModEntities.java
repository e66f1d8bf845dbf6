/*
 * Registers the mod's four entity types under the mod's namespace, each built from its entity's
 * (EntityType, Level) constructor with the size it flies or stands with.
 */
package com.velrivio.registry;

import com.velrivio.VelriVio;
import com.velrivio.entity.MjolnirEntity;
import com.velrivio.entity.OrbitalStrikeEntity;
import com.velrivio.entity.StarShieldEntity;
import com.velrivio.entity.WebShotEntity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;

public final class ModEntities {
	public static final EntityType<MjolnirEntity> MJOLNIR = register("mjolnir",
		EntityType.Builder.<MjolnirEntity>of(MjolnirEntity::new).sized(0.5f, 0.5f));
	public static final EntityType<StarShieldEntity> STAR_SHIELD = register("star_shield",
		EntityType.Builder.<StarShieldEntity>of(StarShieldEntity::new).sized(0.6f, 0.25f));
	public static final EntityType<WebShotEntity> WEB_SHOT = register("web_shot",
		EntityType.Builder.<WebShotEntity>of(WebShotEntity::new).sized(0.25f, 0.25f));
	public static final EntityType<OrbitalStrikeEntity> ORBITAL_STRIKE = register("orbital_strike",
		EntityType.Builder.<OrbitalStrikeEntity>of(OrbitalStrikeEntity::new).sized(1.0f, 1.0f));

	private ModEntities() {}

	private static <T extends Entity> EntityType<T> register(String name, EntityType.Builder<T> builder) {
		return Registry.register(BuiltInRegistries.ENTITY_TYPE, VelriVio.id(name), builder.build());
	}

	/** Loading the class registers the fields above. */
	public static void init() {
	}
}
