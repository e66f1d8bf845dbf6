// Stand-in for Minecraft's MobEffects: the effects the mod applies.
package net.minecraft.world.effect;

import net.minecraft.core.Holder;

public final class MobEffects {
	public static final Holder<MobEffect> SLOWNESS = new Holder<>(new MobEffect("slowness"));
	public static final Holder<MobEffect> WEAKNESS = new Holder<>(new MobEffect("weakness"));

	private MobEffects() {}
}
