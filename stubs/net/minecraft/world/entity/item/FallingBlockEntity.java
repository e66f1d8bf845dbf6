// Stand-in for Minecraft's FallingBlockEntity: a block lifted out of the world that flies, falls
// under gravity and is set down again where it lands.
package net.minecraft.world.entity.item;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

public class FallingBlockEntity extends Entity {
	public boolean dropItem = true;
	private BlockState blockState = Blocks.STONE.defaultBlockState();

	public FallingBlockEntity(EntityType<? extends FallingBlockEntity> type, Level level) {
		super(type, level);
	}

	public static FallingBlockEntity fall(Level level, BlockPos pos, BlockState state) {
		FallingBlockEntity entity = new FallingBlockEntity(EntityTypes.FALLING_BLOCK, level);
		entity.blockState = state;
		entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
		level.setBlock(pos, Blocks.AIR.defaultBlockState(), 3);
		level.addFreshEntity(entity);
		return entity;
	}

	public BlockState getBlockState() {
		return blockState;
	}

	@Override
	public void tick() {
		super.tick();
		move(getDeltaMovement());
		Vec3 v = getDeltaMovement();
		setDeltaMovement(new Vec3(v.x * 0.98, (v.y - 0.04) * 0.98, v.z * 0.98));
		if (onGround()) {
			BlockPos pos = blockPosition();
			if (level().getBlockState(pos).isAir()) {
				level().setBlock(pos, blockState, 3);
			}
			// When the landing spot is taken, Minecraft drops the block as an item if dropItem is
			// set; this stub discards it.
			discard();
		}
	}
}
