// Stand-in for Minecraft's ParticleTypes: the particle kinds the mod sends.
package net.minecraft.core.particles;

/**
 * These are plain named options, registered nowhere, unlike Minecraft's particle types, which live
 * in a built-in registry.
 */
public final class ParticleTypes {
	public static final ParticleOptions ELECTRIC_SPARK = new ParticleOptions("electric_spark");
	public static final ParticleOptions EXPLOSION = new ParticleOptions("explosion");
	public static final ParticleOptions EXPLOSION_EMITTER = new ParticleOptions("explosion_emitter");
	public static final ParticleOptions SONIC_BOOM = new ParticleOptions("sonic_boom");
	public static final ParticleOptions LAVA = new ParticleOptions("lava");
	public static final ParticleOptions FLASH = new ParticleOptions("flash");
	public static final ParticleOptions SOUL_FIRE_FLAME = new ParticleOptions("soul_fire_flame");
	public static final ParticleOptions END_ROD = new ParticleOptions("end_rod");
	public static final ParticleOptions LARGE_SMOKE = new ParticleOptions("large_smoke");
	public static final ParticleOptions FLAME = new ParticleOptions("flame");
	public static final ParticleOptions CAMPFIRE_SIGNAL_SMOKE = new ParticleOptions("campfire_signal_smoke");
	public static final ParticleOptions CLOUD = new ParticleOptions("cloud");
	public static final ParticleOptions CRIT = new ParticleOptions("crit");
	public static final ParticleOptions ITEM_COBWEB = new ParticleOptions("item_cobweb");
	public static final ParticleOptions WHITE_ASH = new ParticleOptions("white_ash");

	private ParticleTypes() {}
}
