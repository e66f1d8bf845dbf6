// Stand-in for Minecraft's Projectile: an owned flying entity that is shot along a rotation, steps
// along its velocity each tick and tests that path against solid blocks and entity boxes.
package net.minecraft.world.entity.projectile;

import java.util.Optional;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public abstract class Projectile extends Entity {
	private @Nullable Entity owner;

	protected Projectile(EntityType<? extends Projectile> type, Level level) {
		super(type, level);
	}

	public void setOwner(@Nullable Entity owner) {
		this.owner = owner;
	}

	public @Nullable Entity getOwner() {
		return owner;
	}

	public boolean ownedBy(Entity entity) {
		return entity != null && entity == owner;
	}

	public void shootFromRotation(Entity shooter, float xRot, float yRot, float roll, float velocity, float inaccuracy) {
		Vec3 direction = calculateViewVector(xRot + roll, yRot);
		Vec3 spread = new Vec3(random.nextGaussian(), random.nextGaussian(), random.nextGaussian()).scale(0.0075 * inaccuracy);
		setDeltaMovement(direction.add(spread).scale(velocity));
	}

	/** Living, visible entities other than the owner. */
	protected boolean canHitEntity(Entity entity) {
		return entity.isPickable() && !entity.isSpectator() && entity != owner;
	}

	/** The nearest hittable entity whose box, grown by 0.3, the segment enters. */
	protected @Nullable EntityHitResult findHitEntity(Vec3 start, Vec3 end) {
		EntityHitResult nearest = null;
		double best = Double.MAX_VALUE;
		for (Entity entity : level().getEntities(this, getBoundingBox().expandTowards(end.subtract(start)).inflate(1.0), this::canHitEntity)) {
			Optional<Vec3> at = entity.getBoundingBox().inflate(0.3).clip(start, end);
			if (at.isPresent() && at.get().distanceTo(start) < best) {
				best = at.get().distanceTo(start);
				nearest = new EntityHitResult(entity, at.get());
			}
		}
		return nearest;
	}

	/**
	 * One tick of flight: a hit on the path is handed to {@link #onHit} and the hit handler decides
	 * where the projectile goes; with nothing hit it moves the whole step.
	 */
	protected void moveAndHit(boolean hitBlocks) {
		Vec3 start = position();
		Vec3 end = start.add(getDeltaMovement());
		HitResult hit = hitBlocks ? level().clip(start, end) : null;
		if (hit != null && hit.getType() == HitResult.Type.MISS) {
			hit = null;
		}
		EntityHitResult entityHit = findHitEntity(start, hit == null ? end : hit.getLocation());
		if (entityHit != null) {
			hit = entityHit;
		}
		if (hit != null) {
			onHit(hit);
		} else {
			setPos(end);
		}
	}

	protected void onHit(HitResult hitResult) {
		if (hitResult instanceof EntityHitResult entityHit) {
			onHitEntity(entityHit);
		} else if (hitResult instanceof BlockHitResult blockHit) {
			onHitBlock(blockHit);
		}
	}

	protected void onHitEntity(EntityHitResult hitResult) {
	}

	protected void onHitBlock(BlockHitResult hitResult) {
	}

	@Override
	protected void addAdditionalSaveData(ValueOutput output) {
		if (owner != null) {
			output.putInt("Owner", owner.getId());
		}
	}

	@Override
	protected void readAdditionalSaveData(ValueInput input) {
		owner = level().getEntity(input.getIntOr("Owner", 0));
	}
}
