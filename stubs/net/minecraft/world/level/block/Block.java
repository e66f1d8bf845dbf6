// Stand-in for Minecraft's Block: a block kind with its hardness, blast resistance and traits.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public class Block {
	public static final int SOLID = 1, FLUID = 2, BLOCK_ENTITY = 4, NEEDS_SOLID_BELOW = 8;

	private final float destroySpeed;
	private final float explosionResistance;
	private final int traits;
	private final BlockState defaultState = new BlockState(this);

	public Block(float destroySpeed, float explosionResistance, int traits) {
		this.destroySpeed = destroySpeed;
		this.explosionResistance = explosionResistance;
		this.traits = traits;
	}

	public boolean has(int trait) {
		return (traits & trait) != 0;
	}

	public float getDestroySpeed() {
		return destroySpeed;
	}

	public float getExplosionResistance() {
		return explosionResistance;
	}

	public BlockState defaultBlockState() {
		return defaultState;
	}

	public boolean canSurvive(Level level, BlockPos pos) {
		// Fire here survives only on a solid block below, while the game's fire also stays next to
		// flammable blocks.
		return !has(NEEDS_SOLID_BELOW)
				|| level.getBlockState(new BlockPos(pos.getX(), pos.getY() - 1, pos.getZ())).getBlock().has(SOLID);
	}
}
