// Stand-in for Minecraft's Direction: the six block faces with their axis and unit step.
package net.minecraft.core;

public enum Direction {
	DOWN(0, -1, 0, Axis.Y), UP(0, 1, 0, Axis.Y), NORTH(0, 0, -1, Axis.Z), SOUTH(0, 0, 1, Axis.Z),
	WEST(-1, 0, 0, Axis.X), EAST(1, 0, 0, Axis.X);

	private final int stepX, stepY, stepZ;
	private final Axis axis;

	Direction(int stepX, int stepY, int stepZ, Axis axis) {
		this.stepX = stepX;
		this.stepY = stepY;
		this.stepZ = stepZ;
		this.axis = axis;
	}

	/** The face a ray moving along {@code axis} with the given sign enters a block through. */
	public static Direction entered(Axis axis, boolean positive) {
		return switch (axis) {
			case X -> positive ? WEST : EAST;
			case Y -> positive ? DOWN : UP;
			case Z -> positive ? NORTH : SOUTH;
		};
	}

	public Axis getAxis() {
		return axis;
	}

	public int getStepX() {
		return stepX;
	}

	public int getStepY() {
		return stepY;
	}

	public int getStepZ() {
		return stepZ;
	}

	public enum Axis { X, Y, Z }
}
