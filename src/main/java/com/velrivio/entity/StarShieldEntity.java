/*
 * Thrown shield that ricochets between hostile mobs. Each entity hit deals fixed damage with
 * knockback, records the target's id so it is not struck again, and uses up a bounce. Block hits
 * also use a bounce and reflect off the struck face. After either kind of hit, the shield heads
 * for the nearest unhit Enemy that can see it when one is in range. Once four bounces are used, or
 * no target remains after an entity hit, it starts returning to the owner.
 */
package com.velrivio.entity;

import com.velrivio.registry.ModEntities;
import com.velrivio.registry.ModItems;

import it.unimi.dsi.fastutil.ints.IntOpenHashSet;
import it.unimi.dsi.fastutil.ints.IntSet;

import java.util.Comparator;
import java.util.Optional;

import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class StarShieldEntity extends ReturningWeaponEntity {
    private static final float HIT_DAMAGE = 9.0f;
    private static final int MAX_BOUNCES = 4;
    private static final double BOUNCE_SEARCH_RANGE = 12.0;
    private static final double SPEED = 2.4;

    private int bounces;
    /**
     * Ids of entities already struck on this throw; this set is kept in memory only and is empty
     * after a reload.
     */
    private final IntSet alreadyHit = new IntOpenHashSet();

    public StarShieldEntity(EntityType<? extends StarShieldEntity> type, Level level) {
        super(type, level);
    }

    public StarShieldEntity(Level level, LivingEntity owner, ItemStack stack) {
        super(ModEntities.STAR_SHIELD, level, owner, stack);
    }

    @Override
    protected int maxOutboundTicks() {
        // One second of outbound flight before turning back, and each redirect restarts it.
        return 20;
    }

    @Override
    protected boolean canHitEntity(Entity entity) {
        return super.canHitEntity(entity) && !alreadyHit.contains(entity.getId());
    }

    @Override
    protected void onStrikeEntity(Entity entity) {
        alreadyHit.add(entity.getId());

        Entity owner = getOwner();
        // The shield itself stands in as the causing entity when the owner is unknown.
        DamageSource source = damageSources().thrown(this, owner == null ? this : owner);
        // Knockback is applied only when the hurt call succeeds and the target is a living entity.
        if (entity.hurtOrSimulate(source, HIT_DAMAGE) && entity instanceof LivingEntity living) {
            doKnockback(living, source);
        }
        playSound(SoundEvents.SHIELD_BLOCK.value(), 1.2f, 1.3f);
        if (level() instanceof ServerLevel serverLevel) {
            serverLevel.sendParticles(
                ParticleTypes.CRIT,
                entity.getX(),
                entity.getY(0.6),
                entity.getZ(),
                12,
                0.3,
                0.3,
                0.3,
                0.3
            );
        }

        bounces++;
        // The bounce just taken counts toward the limit, so on the fourth entity hit no further
        // target is searched.
        var next = bounces < MAX_BOUNCES ? findNextTarget() : Optional.<Entity>empty();
        if (next.isPresent()) {
            redirect(next.get().getBoundingBox().getCenter().subtract(position()), SPEED);
        } else {
            // Reverses the velocity and damps it to 30%, so the shield recoils from the target
            // before homing.
            setDeltaMovement(getDeltaMovement().scale(-0.3));
            startReturning();
        }
    }

    private Optional<Entity> findNextTarget() {
        Entity owner = getOwner();
        // Searches a box grown by 12 blocks on every side, so its corners reach farther than 12;
        // the match with the smallest squared distance wins.
        return level().getEntities(
            this,
            getBoundingBox().inflate(BOUNCE_SEARCH_RANGE),
            e -> e instanceof LivingEntity
                && e instanceof Enemy
                && e.isAlive()
                && e != owner
                && !alreadyHit.contains(e.getId())
                && hasLineOfSightTo(e)
        ).stream().min(Comparator.comparingDouble(this::distanceToSqr));
    }

    private boolean hasLineOfSightTo(Entity e) {
        // Sight is checked from the candidate to the shield, not from the owner.
        return e instanceof LivingEntity living && living.hasLineOfSight(this);
    }

    @Override
    protected void onStrikeBlock(BlockHitResult hitResult) {
        playSound(SoundEvents.ANVIL_LAND, 0.4f, 1.8f);

        bounces++;
        // Block hits draw on the same bounce budget as entity hits.
        if (bounces >= MAX_BOUNCES) {
            startReturning();
            return;
        }

        Vec3 motion = getDeltaMovement();
        Direction face = hitResult.getDirection();
        // Only the velocity component along the struck face's axis is flipped. Example: motion (1,
        // 0, -2) hitting a face on the Z axis becomes (1, 0, 2).
        Vec3 reflected = switch (face.getAxis()) {
            case X -> new Vec3(-motion.x, motion.y, motion.z);
            case Y -> new Vec3(motion.x, -motion.y, motion.z);
            case Z -> new Vec3(motion.x, motion.y, -motion.z);
        };

        // Moves the shield 0.3 blocks out along the face normal so it does not stay inside the
        // block.
        setPos(hitResult.getLocation().add(face.getStepX() * 0.3, face.getStepY() * 0.3, face.getStepZ() * 0.3));

        // A visible enemy takes priority over the plain reflection; either way, the speed is reset
        // to 2.4 and the outbound timer restarts.
        var next = findNextTarget();
        if (next.isPresent()) {
            redirect(next.get().getBoundingBox().getCenter().subtract(position()), SPEED);
        } else {
            redirect(reflected, SPEED);
        }
    }

    @Override
    protected void spawnTrailParticles() {
        // Spawns a particle on about half of the client ticks.
        if (random.nextInt(2) == 0) {
            Vec3 pos = position();
            level().addParticle(ParticleTypes.CRIT, pos.x, pos.y + 0.1, pos.z, 0, 0, 0);
        }
    }

    @Override
    protected ItemStack getDefaultPickupItem() {
        return new ItemStack(ModItems.STAR_SHIELD);
    }
}
