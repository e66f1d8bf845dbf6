// Stand-in for Minecraft's Level: a map of block positions to states and a list of entities, with a
// game clock, ray casts against solid blocks, and sounds and particles counted as they are sent.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public class Level {
	public static final int MIN_Y = -64, MAX_Y = 319;

	/** Counts of sounds played and particles sent since the start, by name. */
	public final Map<String, Integer> sounds = new TreeMap<>();
	public final Map<String, Integer> particles = new TreeMap<>();
	private final boolean clientSide;
	private final Map<BlockPos, BlockState> blocks = new HashMap<>();
	private final List<Entity> entities = new ArrayList<>();
	private long gameTime;
	private int skyFlashTime;

	public Level(boolean clientSide) {
		this.clientSide = clientSide;
	}

	public boolean isClientSide() {
		return clientSide;
	}

	public long getGameTime() {
		return gameTime;
	}

	public void setGameTime(long gameTime) {
		this.gameTime = gameTime;
	}

	public BlockState getBlockState(BlockPos pos) {
		return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState());
	}

	/** Flags only steer neighbour updates in the game; the stand-in has none to send. */
	public boolean setBlock(BlockPos pos, BlockState state, int flags) {
		if (!isLoaded(pos)) {
			return false;
		}
		BlockState old = state.isAir() ? blocks.remove(pos) : blocks.put(pos.immutable(), state);
		return old != state;
	}

	public boolean isLoaded(BlockPos pos) {
		return pos.getY() >= MIN_Y && pos.getY() <= MAX_Y;
	}

	public Map<BlockPos, BlockState> blocks() {
		return blocks;
	}

	public boolean addFreshEntity(Entity entity) {
		entities.add(entity);
		return true;
	}

	public List<Entity> entities() {
		return entities;
	}

	public List<Entity> getEntities(@Nullable Entity except, AABB area, Predicate<? super Entity> filter) {
		List<Entity> found = new ArrayList<>();
		for (Entity entity : entities) {
			if (entity != except && !entity.isRemoved() && entity.getBoundingBox().intersects(area) && filter.test(entity)) {
				found.add(entity);
			}
		}
		return found;
	}

	public @Nullable Entity getEntity(int id) {
		return entities.stream().filter(e -> e.getId() == id && !e.isRemoved()).findFirst().orElse(null);
	}

	/** Ticks every entity once, drops the removed ones, then advances the clock. */
	public void tick() {
		for (Entity entity : List.copyOf(entities)) {
			if (!entity.isRemoved()) {
				entity.tickCount++;
				entity.tick();
			}
		}
		entities.removeIf(Entity::isRemoved);
		gameTime++;
		skyFlashTime = Math.max(0, skyFlashTime - 1);
	}

	public void playSound(@Nullable Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
		sounds.merge(sound.name(), 1, Integer::sum);
	}

	public void playSound(@Nullable Player except, Entity entity, SoundEvent sound, SoundSource source, float volume, float pitch) {
		playSound(except, entity.getX(), entity.getY(), entity.getZ(), sound, source, volume, pitch);
	}

	public void addParticle(ParticleOptions options, double x, double y, double z, double dx, double dy, double dz) {
		particles.merge(options.toString(), 1, Integer::sum);
	}

	public void addAlwaysVisibleParticle(ParticleOptions options, boolean force, double x, double y, double z, double dx, double dy, double dz) {
		addParticle(options, x, y, z, dx, dy, dz);
	}

	public void setSkyFlashTime(int ticks) {
		skyFlashTime = ticks;
	}

	public int getSkyFlashTime() {
		return skyFlashTime;
	}

	/** True when the box overlaps a solid block. */
	public boolean collides(AABB box) {
		for (int x = (int) Math.floor(box.minX); x < box.maxX; x++) {
			for (int y = (int) Math.floor(box.minY); y < box.maxY; y++) {
				for (int z = (int) Math.floor(box.minZ); z < box.maxZ; z++) {
					if (getBlockState(new BlockPos(x, y, z)).getBlock().has(Block.SOLID)) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Walks the segment block by block and reports the first solid block it enters, with the face
	 * it came through; a miss ends at {@code to}. The block holding {@code from} is not tested.
	 */
	public BlockHitResult clip(Vec3 from, Vec3 to) {
		double[] start = {from.x, from.y, from.z};
		double[] d = {to.x - from.x, to.y - from.y, to.z - from.z};
		int[] cell = new int[3];
		double[] next = new double[3];
		double[] delta = new double[3];
		for (int a = 0; a < 3; a++) {
			cell[a] = (int) Math.floor(start[a]);
			delta[a] = d[a] == 0 ? Double.POSITIVE_INFINITY : Math.abs(1.0 / d[a]);
			next[a] = d[a] == 0 ? Double.POSITIVE_INFINITY
					: ((d[a] > 0 ? cell[a] + 1 : cell[a]) - start[a]) / d[a];
		}
		while (true) {
			int a = next[0] <= next[1] && next[0] <= next[2] ? 0 : next[1] <= next[2] ? 1 : 2;
			double t = next[a];
			if (t > 1.0) {
				return new BlockHitResult(to, Direction.UP, BlockPos.containing(to.x, to.y, to.z), true);
			}
			cell[a] += d[a] > 0 ? 1 : -1;
			next[a] += delta[a];
			BlockPos pos = new BlockPos(cell[0], cell[1], cell[2]);
			if (getBlockState(pos).getBlock().has(Block.SOLID)) {
				return new BlockHitResult(from.lerp(to, t), Direction.entered(Direction.Axis.values()[a], d[a] > 0), pos, false);
			}
		}
	}
}
