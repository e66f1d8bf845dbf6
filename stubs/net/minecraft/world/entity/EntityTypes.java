// Stand-in for Minecraft's entity types: the vanilla kinds the mod and the start make, with the game's sizes.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.animal.Pig;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;

/**
 * Minecraft declares these as constants of EntityType; this stub holds them in a separate class.
 */
public final class EntityTypes {
	public static final EntityType<LightningBolt> LIGHTNING_BOLT = register("lightning_bolt",
			EntityType.Builder.<LightningBolt>of(LightningBolt::new).sized(0.0f, 0.0f));
	public static final EntityType<ItemEntity> ITEM = register("item",
			EntityType.Builder.<ItemEntity>of(ItemEntity::new).sized(0.25f, 0.25f));
	public static final EntityType<FallingBlockEntity> FALLING_BLOCK = register("falling_block",
			EntityType.Builder.<FallingBlockEntity>of(FallingBlockEntity::new).sized(0.98f, 0.98f));
	/**
	 * Minecraft's player type creates nothing from its factory; this stub's factory builds a
	 * Player.
	 */
	public static final EntityType<Player> PLAYER = register("player",
			EntityType.Builder.<Player>of((type, level) -> new Player(level)).sized(0.6f, 1.8f));
	public static final EntityType<Zombie> ZOMBIE = register("zombie",
			EntityType.Builder.<Zombie>of(Zombie::new).sized(0.6f, 1.95f));
	public static final EntityType<Pig> PIG = register("pig", EntityType.Builder.<Pig>of(Pig::new).sized(0.9f, 0.9f));

	private EntityTypes() {}

	private static <T extends Entity> EntityType<T> register(String name, EntityType.Builder<T> builder) {
		return Registry.register(BuiltInRegistries.ENTITY_TYPE, Identifier.withDefaultNamespace(name), builder.build());
	}
}
