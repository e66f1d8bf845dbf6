// Stand-in for Minecraft's Mth: the math helpers the mod calls.
package net.minecraft.util;

public final class Mth {
	public static final float PI = (float) Math.PI;
	public static final float TWO_PI = PI * 2.0f;
	public static final float DEG_TO_RAD = PI / 180.0f;
	public static final float RAD_TO_DEG = 180.0f / PI;

	private Mth() {}

	/**
	 * Math.sin and Math.cos are exact here; Minecraft's Mth reads sine from a lookup table, so
	 * values differ slightly.
	 */
	public static float sin(float value) {
		return (float) Math.sin(value);
	}

	public static float cos(float value) {
		return (float) Math.cos(value);
	}

	public static float sqrt(float value) {
		return (float) Math.sqrt(value);
	}

	public static int floor(double value) {
		return (int) Math.floor(value);
	}

	public static float clamp(float value, float min, float max) {
		return Math.max(min, Math.min(max, value));
	}

	public static float lerp(float delta, float start, float end) {
		return start + delta * (end - start);
	}

	public static double atan2(double y, double x) {
		return Math.atan2(y, x);
	}
}
