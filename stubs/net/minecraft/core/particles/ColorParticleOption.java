// Stand-in for Minecraft's ColorParticleOption: a particle kind tinted with a colour.
package net.minecraft.core.particles;

public class ColorParticleOption extends ParticleOptions {
	public final float red, green, blue;

	private ColorParticleOption(ParticleOptions type, float red, float green, float blue) {
		super(type.toString());
		this.red = red;
		this.green = green;
		this.blue = blue;
	}

	public static ColorParticleOption create(ParticleOptions type, float red, float green, float blue) {
		return new ColorParticleOption(type, red, green, blue);
	}
}
