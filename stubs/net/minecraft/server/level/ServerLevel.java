// Stand-in for Minecraft's ServerLevel: the server's side of a level, which sends particles to clients.
package net.minecraft.server.level;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.world.level.Level;

public class ServerLevel extends Level {
	public ServerLevel() {
		super(false);
	}

	public int sendParticles(ParticleOptions options, double x, double y, double z, int count,
			double xDist, double yDist, double zDist, double speed) {
		particles.merge(options.toString(), count, Integer::sum);
		return count;
	}
}
