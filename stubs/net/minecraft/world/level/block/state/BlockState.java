// Stand-in for Minecraft's BlockState: a block placed in the world (the stand-in's blocks have one state each).
package net.minecraft.world.level.block.state;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

public final class BlockState {
	private final Block block;

	public BlockState(Block block) {
		this.block = block;
	}

	public Block getBlock() {
		return block;
	}

	public boolean isAir() {
		return block == Blocks.AIR;
	}

	public boolean hasBlockEntity() {
		return block.has(Block.BLOCK_ENTITY);
	}

	public FluidState getFluidState() {
		return new FluidState(block.has(Block.FLUID));
	}

	public float getDestroySpeed(Level level, BlockPos pos) {
		return block.getDestroySpeed();
	}

	public boolean canSurvive(Level level, BlockPos pos) {
		return block.canSurvive(level, pos);
	}

	@Override
	public String toString() {
		// Gives only the path, such as stone, while the game's state prints Block{minecraft:stone}
		// and any properties in brackets.
		return BuiltInRegistries.BLOCK.getKey(block).path();
	}

	public record FluidState(boolean fluid) {
		public boolean isEmpty() {
			return !fluid;
		}
	}
}
