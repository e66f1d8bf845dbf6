/*
 * Thrown hammer projectile built on ReturningWeaponEntity: it supplies the hit handling, trail
 * particles and pickup item, and calls startReturning to begin the trip back. An entity hit takes
 * thrown damage, adjusted by the weapon's enchantments on the server, and gets a Thunder strike at
 * its position. A block hit gets a Thunder strike and an explosion particle at the hit point. Both
 * cases reverse the velocity at 30 percent before returning.
 */
package com.velrivio.entity;

import com.velrivio.Thunder;
import com.velrivio.registry.ModEntities;
import com.velrivio.registry.ModItems;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * The thrown form of Mjolnir. Calls down a {@link Thunder} strike on whatever
 * it hits, then bounces back and returns to the thrower.
 */
public class MjolnirEntity extends ReturningWeaponEntity {
    private static final float THROW_DAMAGE = 14f;

    public MjolnirEntity(EntityType<? extends MjolnirEntity> type, Level level) {
        super(type, level);
    }

    public MjolnirEntity(Level level, LivingEntity owner, ItemStack weapon) {
        super(ModEntities.MJOLNIR, level, owner, weapon);
    }

    @Override
    protected int maxOutboundTicks() {
        return 24;
    }

    @Override
    protected void onStrikeEntity(Entity hit) {
        Entity owner = getOwner();
        // Credits the hammer itself when it has no owner, so the damage source always has a
        // causing entity.
        DamageSource source = damageSources().thrown(this, owner == null ? this : owner);
        float damage = THROW_DAMAGE;
        if (level() instanceof ServerLevel serverLevel) {
            damage = EnchantmentHelper.modifyDamage(serverLevel, getWeaponItem(), hit, source, damage);
        }
        // Knockback and post-hurt effects apply only when the hurt call reports success and the
        // target is living; the thunder strike below happens either way.
        if (hit.hurtOrSimulate(source, damage) && hit instanceof LivingEntity living) {
            this.doKnockback(living, source);
            this.doPostHurtEffects(living);
        }
        if (level() instanceof ServerLevel serverLevel) {
            Thunder.strike(serverLevel, hit.position(), owner);
        }
        playSound(SoundEvents.TRIDENT_HIT, 1.0f, 0.8f);
        // Reverses the velocity at 30 percent, e.g. (1, 0, 0) becomes (-0.3, 0, 0), so the hammer
        // recoils off the target before returning.
        setDeltaMovement(getDeltaMovement().scale(-0.3));
        startReturning();
    }

    @Override
    protected void onStrikeBlock(BlockHitResult hit) {
        Vec3 hitPos = hit.getLocation();
        if (level() instanceof ServerLevel serverLevel) {
            Thunder.strike(serverLevel, hitPos, getOwner());
            serverLevel.sendParticles(ParticleTypes.EXPLOSION, hitPos.x, hitPos.y, hitPos.z, 1, 0, 0, 0, 0);
        }
        playSound(SoundEvents.MACE_SMASH_GROUND_HEAVY, 1.0f, 0.9f);
        Vec3 vel = getDeltaMovement();
        // Backs the hammer 0.3 blocks out along its travel direction so it does not stay embedded
        // in the block it struck.
        setPos(hitPos.subtract(vel.normalize().scale(0.3)));
        setDeltaMovement(vel.scale(-0.3));
        startReturning();
    }

    @Override
    protected void spawnTrailParticles() {
        Vec3 pos = position();
        Vec3 vel = getDeltaMovement();
        // Spreads three sparks along the last tick's motion at fractions 0, 1/3 and 2/3 behind the
        // hammer, each jittered by up to 0.25 blocks per axis.
        for (int i = 0; i < 3; i++) {
            double t = i / 3.0;
            level().addParticle(ParticleTypes.ELECTRIC_SPARK,
                    pos.x - vel.x * t + (random.nextDouble() - 0.5) * 0.5,
                    pos.y + 0.2 - vel.y * t + (random.nextDouble() - 0.5) * 0.5,
                    pos.z - vel.z * t + (random.nextDouble() - 0.5) * 0.5,
                    0, 0, 0);
        }
        // Adds a cloud puff on about one tick in three.
        if (random.nextInt(3) == 0) {
            level().addParticle(ParticleTypes.CLOUD, pos.x, pos.y + 0.2, pos.z, 0, 0, 0);
        }
    }

    @Override
    protected ItemStack getDefaultPickupItem() {
        return new ItemStack(ModItems.MJOLNIR);
    }
}
