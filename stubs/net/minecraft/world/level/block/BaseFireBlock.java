// Stand-in for Minecraft's BaseFireBlock: picks the fire state for a position.
package net.minecraft.world.level.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;

public final class BaseFireBlock {
	private BaseFireBlock() {}

	public static BlockState getState(Level level, BlockPos pos) {
		return Blocks.FIRE.defaultBlockState();
	}
}
