// Stand-in for Minecraft's Entity: position, velocity, a box from its type's size, synced data,
// fire, removal, block collision for moving bodies, and save/load of its values.
package net.minecraft.world.entity;

import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public abstract class Entity {
	private static int nextId;

	public int tickCount;
	public boolean noPhysics;
	/** Set when the velocity changed on the server and clients should be told. */
	public boolean needsSync;
	public double fallDistance;
	protected final Random random = new Random();
	protected final SynchedEntityData entityData;
	private final EntityType<?> type;
	private final Level level;
	private final int id = ++nextId;
	private Vec3 position = Vec3.ZERO;
	private Vec3 deltaMovement = Vec3.ZERO;
	private float xRot;
	private float yRot;
	private boolean onGround;
	private boolean noGravity;
	private boolean shiftKeyDown;
	private boolean removed;
	private int remainingFireTicks;

	protected Entity(EntityType<?> type, Level level) {
		this.type = type;
		this.level = level;
		SynchedEntityData.Builder builder = new SynchedEntityData.Builder();
		defineSynchedData(builder);
		this.entityData = builder.build();
	}

	protected void defineSynchedData(SynchedEntityData.Builder builder) {
	}

	public SynchedEntityData getEntityData() {
		return entityData;
	}

	public void tick() {
		if (remainingFireTicks > 0) {
			remainingFireTicks--;
		}
		// Whatever falls far below the world is gone.
		if (position.y < Level.MIN_Y - 64) {
			discard();
		}
	}

	public int getId() {
		return id;
	}

	public EntityType<?> getType() {
		return type;
	}

	public Level level() {
		return level;
	}

	public Random getRandom() {
		return random;
	}

	public Vec3 position() {
		return position;
	}

	public double getX() {
		return position.x;
	}

	public double getY() {
		return position.y;
	}

	public double getY(double heightFraction) {
		return position.y + getBbHeight() * heightFraction;
	}

	public double getZ() {
		return position.z;
	}

	public float getBbHeight() {
		return type.getHeight();
	}

	public Vec3 getEyePosition() {
		return position.add(0, getBbHeight() * 0.85, 0);
	}

	public BlockPos blockPosition() {
		return BlockPos.containing(position.x, position.y, position.z);
	}

	public AABB getBoundingBox() {
		return boxAt(position);
	}

	private AABB boxAt(Vec3 pos) {
		double half = type.getWidth() / 2.0;
		return new AABB(pos.x - half, pos.y, pos.z - half, pos.x + half, pos.y + getBbHeight(), pos.z + half);
	}

	public void setPos(Vec3 pos) {
		this.position = pos;
	}

	public void setPos(double x, double y, double z) {
		setPos(new Vec3(x, y, z));
	}

	public void snapTo(double x, double y, double z) {
		setPos(x, y, z);
	}

	public Vec3 getDeltaMovement() {
		return deltaMovement;
	}

	public void setDeltaMovement(Vec3 deltaMovement) {
		this.deltaMovement = deltaMovement;
	}

	public float getXRot() {
		return xRot;
	}

	public float getYRot() {
		return yRot;
	}

	public void setXRot(float xRot) {
		this.xRot = xRot;
	}

	public void setYRot(float yRot) {
		this.yRot = yRot;
	}

	/** The unit vector of a pitch and yaw in degrees: yaw 0 looks along +Z, pitch 90 straight down. */
	protected static Vec3 calculateViewVector(float xRot, float yRot) {
		float pitch = xRot * Mth.DEG_TO_RAD;
		float yaw = -yRot * Mth.DEG_TO_RAD;
		return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
	}

	/** Casts from the eyes along the view up to {@code range} blocks against solid blocks. */
	public HitResult pick(double range, float partialTicks, boolean includeFluids) {
		// Both partialTicks and includeFluids are ignored here, while Minecraft interpolates the
		// eye position and lets includeFluids stop the ray at fluids.
		Vec3 eye = getEyePosition();
		return level.clip(eye, eye.add(calculateViewVector(xRot, yRot).scale(range)));
	}

	public boolean onGround() {
		return onGround;
	}

	public void resetFallDistance() {
		fallDistance = 0.0;
	}

	public boolean isShiftKeyDown() {
		return shiftKeyDown;
	}

	public void setShiftKeyDown(boolean shiftKeyDown) {
		this.shiftKeyDown = shiftKeyDown;
	}

	public boolean isNoGravity() {
		return noGravity;
	}

	public void setNoGravity(boolean noGravity) {
		this.noGravity = noGravity;
	}

	protected double getDefaultGravity() {
		return 0.0;
	}

	/**
	 * Moves by {@code motion} in small steps, one axis at a time; an axis that would push the box
	 * into a solid block stops there and loses its velocity, and stopping while falling lands.
	 */
	public void move(Vec3 motion) {
		if (noPhysics) {
			setPos(position.add(motion));
			return;
		}
		// Minecraft resolves the whole motion against block collision shapes in one pass; this
		// stub creeps in pieces of at most 0.05 blocks, testing each axis in turn.
		double[] step = {motion.x, motion.y, motion.z};
		boolean[] blocked = new boolean[3];
		int steps = Math.max(1, (int) Math.ceil(motion.length() / 0.05));
		for (int i = 0; i < steps; i++) {
			for (int a = 0; a < 3; a++) {
				double d = step[a] / steps;
				Vec3 next = position.add(a == 0 ? d : 0, a == 1 ? d : 0, a == 2 ? d : 0);
				if (blocked[a] || d == 0) {
					continue;
				}
				if (level.collides(boxAt(next))) {
					blocked[a] = true;
				} else {
					position = next;
				}
			}
		}
		onGround = blocked[1] && motion.y < 0;
		fallDistance = onGround ? 0.0 : Math.max(0.0, fallDistance - motion.y);
		Vec3 v = deltaMovement;
		deltaMovement = new Vec3(blocked[0] ? 0 : v.x, blocked[1] ? 0 : v.y, blocked[2] ? 0 : v.z);
	}

	public boolean isAlive() {
		return !removed;
	}

	public boolean isRemoved() {
		return removed;
	}

	public void discard() {
		removed = true;
	}

	public boolean isSpectator() {
		return false;
	}

	/** The stand-in has no vehicles, so no two entities ride together. */
	public boolean isPassengerOfSameVehicle(Entity other) {
		return false;
	}

	public boolean isPickable() {
		return false;
	}

	public boolean isPushable() {
		return false;
	}

	public double distanceToSqr(Entity other) {
		return position.subtract(other.position).lengthSqr();
	}

	public DamageSources damageSources() {
		return DamageSources.INSTANCE;
	}

	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		return false;
	}

	/** Hurts on the server; a client only predicts, which the stand-in does not. */
	public boolean hurtOrSimulate(DamageSource source, float amount) {
		return level instanceof ServerLevel serverLevel && hurtServer(serverLevel, source, amount);
	}

	public void thunderHit(ServerLevel level, LightningBolt bolt) {
		igniteForSeconds(8.0f);
		hurtServer(level, damageSources().lightningBolt(), 5.0f);
	}

	public void igniteForSeconds(float seconds) {
		remainingFireTicks = Math.max(remainingFireTicks, (int) (seconds * 20));
	}

	public int getRemainingFireTicks() {
		return remainingFireTicks;
	}

	public void playSound(SoundEvent sound, float volume, float pitch) {
		level.playSound(null, getX(), getY(), getZ(), sound, SoundSource.NEUTRAL, volume, pitch);
	}

	public ItemEntity spawnAtLocation(ServerLevel level, ItemStack stack, float yOffset) {
		// Minecraft returns null for an empty stack and gives the item its default pickup delay;
		// this stub always spawns one, with no delay.
		ItemEntity item = new ItemEntity(level, getX(), getY() + yOffset, getZ(), stack);
		level.addFreshEntity(item);
		return item;
	}

	public void playerTouch(Player player) {
	}

	/**
	 * This stub always returns 1.0; Minecraft's view scale is a static value that can be set.
	 */
	public static double getViewScale() {
		return 1.0;
	}

	public boolean shouldRenderAtSqrDistance(double distance) {
		// Minecraft scales by the bounding box's average edge length, using 1 when that is NaN;
		// this stub uses the width, raised to at least 1.
		double range = Math.max(1.0, type.getWidth()) * 64.0 * getViewScale();
		return distance < range * range;
	}

	public boolean shouldRender(double x, double y, double z) {
		return shouldRenderAtSqrDistance(position.subtract(x, y, z).lengthSqr());
	}

	public void saveWithoutId(ValueOutput output) {
		// Minecraft saves Pos and Motion lists, plus rotation, fire, UUID and more; this stub
		// writes only these six doubles.
		output.putDouble("X", position.x);
		output.putDouble("Y", position.y);
		output.putDouble("Z", position.z);
		output.putDouble("VX", deltaMovement.x);
		output.putDouble("VY", deltaMovement.y);
		output.putDouble("VZ", deltaMovement.z);
		addAdditionalSaveData(output);
	}

	public void load(ValueInput input) {
		setPos(input.getDoubleOr("X", 0), input.getDoubleOr("Y", 0), input.getDoubleOr("Z", 0));
		setDeltaMovement(new Vec3(input.getDoubleOr("VX", 0), input.getDoubleOr("VY", 0), input.getDoubleOr("VZ", 0)));
		readAdditionalSaveData(input);
	}

	protected void addAdditionalSaveData(ValueOutput output) {
	}

	protected void readAdditionalSaveData(ValueInput input) {
	}

	@Override
	public String toString() {
		return type + "#" + id;
	}
}
