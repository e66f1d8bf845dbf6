// Stand-in for Minecraft's Blocks: the block kinds the mod and the start place, with the game's hardness and resistance.
package net.minecraft.world.level.block;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;

/**
 * Registers eleven kinds, so any other block of the game is missing here.
 */
public final class Blocks {
	public static final Block AIR = register("air", new Block(0.0f, 0.0f, 0));
	public static final Block STONE = register("stone", new Block(1.5f, 6.0f, Block.SOLID));
	public static final Block DIRT = register("dirt", new Block(0.5f, 0.5f, Block.SOLID));
	public static final Block OBSIDIAN = register("obsidian", new Block(50.0f, 1200.0f, Block.SOLID));
	public static final Block BEDROCK = register("bedrock", new Block(-1.0f, 3600000.0f, Block.SOLID));
	public static final Block MAGMA_BLOCK = register("magma_block", new Block(0.5f, 0.5f, Block.SOLID));
	public static final Block BLACKSTONE = register("blackstone", new Block(1.5f, 6.0f, Block.SOLID));
	public static final Block BASALT = register("basalt", new Block(1.25f, 4.2f, Block.SOLID));
	public static final Block CHEST = register("chest", new Block(2.5f, 2.5f, Block.SOLID | Block.BLOCK_ENTITY));
	public static final Block WATER = register("water", new Block(100.0f, 100.0f, Block.FLUID));
	public static final Block FIRE = register("fire", new Block(0.0f, 0.0f, Block.NEEDS_SOLID_BELOW));

	private Blocks() {}

	private static Block register(String name, Block block) {
		return Registry.register(BuiltInRegistries.BLOCK, Identifier.withDefaultNamespace(name), block);
	}
}
