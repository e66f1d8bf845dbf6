/*
 * Web projectile that either ensnares a living target or acts as a grapple. An entity hit deals 1
 * damage, applies slowness and weakness for 100 ticks and releases a burst of web particles. A
 * block hit yanks the throwing player toward the hit point unless they are sneaking. onHit runs
 * only on the server, plays the web sound and discards the shot, and the server also removes a
 * shot that has flown past 40 ticks. On clients, each tick draws a strand of particles from the
 * owner's hand to the shot.
 */
package com.velrivio.entity;

import com.velrivio.Motion;
import com.velrivio.registry.ModEntities;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.throwableitemprojectile.ThrowableItemProjectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class WebShotEntity extends ThrowableItemProjectile {
    private static final int MAX_LIFE_TICKS = 40;

    public WebShotEntity(EntityType<? extends WebShotEntity> type, Level level) {
        super(type, level);
    }

    public WebShotEntity(Level level, LivingEntity owner) {
        super(ModEntities.WEB_SHOT, owner, level, new ItemStack(Items.COBWEB));
    }

    @Override
    protected Item getDefaultItem() {
        return Items.COBWEB;
    }

    @Override
    protected double getDefaultGravity() {
        // Very low gravity, so the shot flies almost straight.
        return 0.01;
    }

    @Override
    public void tick() {
        super.tick();
        if (level().isClientSide()) {
            Vec3 pos = position();
            level().addParticle(ParticleTypes.ITEM_COBWEB, pos.x, pos.y, pos.z, 0, 0, 0);
            Entity owner = getOwner();
            if (owner != null) {
                Vec3 hand = owner.getEyePosition().subtract(0, 0.3, 0);
                // Five ash particles at random points on the line between hand and shot form the
                // strand.
                for (int i = 1; i < 6; i++) {
                    Vec3 p = hand.lerp(pos, random.nextDouble());
                    level().addParticle(ParticleTypes.WHITE_ASH, p.x, p.y, p.z, 0, 0, 0);
                }
            }
        } else if (tickCount > MAX_LIFE_TICKS) {
            // Shots that hit nothing are removed on the server once tickCount passes 40.
            discard();
        }
    }

    @Override
    protected void onHitEntity(EntityHitResult hitResult) {
        super.onHitEntity(hitResult);
        if (hitResult.getEntity() instanceof LivingEntity target) {
            // The casts to ServerLevel rely on onHit returning early on clients, which keeps these
            // handlers server-side.
            target.hurtServer((ServerLevel) level(),
                damageSources().thrown(this, getOwner()), 1.0f);
            // Amplifiers 5 and 1 are levels VI and II, and 100 ticks is five seconds.
            target.addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 100, 5), getOwner());
            target.addEffect(new MobEffectInstance(MobEffects.WEAKNESS, 100, 1), getOwner());
            ((ServerLevel) level()).sendParticles(
                ParticleTypes.ITEM_COBWEB, target.getX(), target.getY(0.5), target.getZ(), 30, 0.4, 0.5, 0.4, 0.05);
        }
    }

    @Override
    protected void onHitBlock(BlockHitResult hitResult) {
        super.onHitBlock(hitResult);
        if (getOwner() instanceof Player player && !player.isShiftKeyDown()) {
            Vec3 toAnchor = hitResult.getLocation().subtract(player.position());
            // The pull grows with distance from the player's position, starting at 0.6 and adding
            // 0.08 per block, capped at 2.2 from 20 blocks on. Example: an anchor 10 blocks away
            // gives 0.6 + 0.8 = 1.4.
            double pull = Math.min(2.2, 0.6 + toAnchor.length() * 0.08);
            // The upward 0.45 is added after scaling, so it lifts the player by the same amount
            // regardless of distance.
            Vec3 velocity = toAnchor.normalize().scale(pull).add(0, 0.45, 0);
            Motion.setVelocity(player, velocity);
        }
        Vec3 hit = hitResult.getLocation();
        ((ServerLevel) level()).sendParticles(
            ParticleTypes.ITEM_COBWEB, hit.x, hit.y, hit.z, 15, 0.2, 0.2, 0.2, 0.05);
    }

    @Override
    protected void onHit(HitResult hitResult) {
        if (level().isClientSide()) {
            return;
        }
        // super.onHit dispatches to the onHitEntity or onHitBlock handler above.
        super.onHit(hitResult);
        level().playSound(null, getX(), getY(), getZ(), SoundEvents.COBWEB_PLACE,
            SoundSource.PLAYERS, 1.0f, 1.2f);
        // The shot is consumed on its first hit, so each shot affects at most one thing.
        discard();
    }
}
