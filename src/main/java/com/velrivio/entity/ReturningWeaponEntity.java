/*
 * Base class for thrown weapons that fly out and then home back to the thrower. Each tick counts
 * outbound time. On the server, passing the subclass's tick limit or landing in a block sets a
 * synced returning flag. From then on, tick steers the entity toward the owner, and catchBy puts
 * the item back in the player's inventory, either when it arrives within 1.8 blocks or when the
 * owner touches it. Subclasses supply the outbound limit, hit reactions and trail particles, and
 * hits reach them only through the final onHitEntity and onHitBlock. The returning flag is saved
 * and restored, so a reloaded weapon keeps homing.
 */
package com.velrivio.entity;

import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.EntityHitResult;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public abstract class ReturningWeaponEntity extends AbstractArrow {
    /**
     * Synced so that clients know the returning state too; the client-side tick uses it to steer
     * and to skip entity hits.
     */
    private static final EntityDataAccessor<Boolean> RETURNING = SynchedEntityData.defineId(
        ReturningWeaponEntity.class,
        EntityDataSerializers.BOOLEAN
    );

    /**
     * Ticks since the throw or the last redirect, compared against maxOutboundTicks to trigger the
     * return; it is not saved, so it restarts from zero after a reload.
     */
    protected int outboundTicks;
    private int returnTicks;
    /**
     * Inventory slot the weapon should go back to; -1 means none, so catchBy falls back to
     * Inventory.add.
     */
    private int returnSlot = -1;

    protected ReturningWeaponEntity(EntityType<? extends ReturningWeaponEntity> type, Level level) {
        super(type, level);
    }

    protected ReturningWeaponEntity(
        EntityType<? extends ReturningWeaponEntity> type,
        Level level,
        LivingEntity owner,
        ItemStack weaponStack
    ) {
        super(type, owner, level, weaponStack, null);
    }

    protected abstract int maxOutboundTicks();

    protected abstract void onStrikeEntity(Entity entity);

    protected abstract void onStrikeBlock(BlockHitResult hitResult);

    protected abstract void spawnTrailParticles();

    public void setReturnSlot(int slot) {
        this.returnSlot = slot;
    }

    public boolean isReturning() {
        return entityData.get(RETURNING);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        super.defineSynchedData(builder);
        builder.define(RETURNING, false);
    }

    @Override
    public void tick() {
        outboundTicks++;

        // Only the server decides to start returning, and the flag then reaches clients through
        // synced data. Example: with a limit of 20, the counter is incremented first, so the
        // return starts on tick 21.
        if (!level().isClientSide() && !isReturning() && (outboundTicks > maxOutboundTicks() || isInGround())) {
            startReturning();
        }

        if (isReturning()) {
            Entity owner = getOwner();
            // If the owner is missing, dead, spectating or in a different level, the server drops
            // the item where the weapon is instead of homing; clients fall through and keep
            // ticking until the discard syncs.
            if (owner == null || !owner.isAlive() || owner.isSpectator() || owner.level() != level()) {
                // Owner is gone: drop the weapon on the server side
                if (level() instanceof ServerLevel serverLevel) {
                    spawnAtLocation(serverLevel, getPickupItem(), 0.1f);
                    discard();
                    return;
                }
            } else {
                returnTicks++;
                setNoPhysics(true);
                // Aims half a block below eye height.
                Vec3 target = owner.getEyePosition().subtract(0, 0.5, 0);
                Vec3 toOwner = target.subtract(position());
                double distance = toOwner.length();

                // Catching is server-only, and the 1.8-block check runs before the move so a
                // weapon already close is caught rather than pushed past the owner.
                if (!level().isClientSide() && distance < 1.8) {
                    catchBy(owner);
                    return;
                }

                // Speed ramps up by 0.12 per return tick from 1.0 to a cap of 3.0, for example
                // 2.92 at tick 16 and capped from tick 17 on. Scaling by at most the remaining
                // distance keeps a single step from passing the target.
                double speed = Math.min(3.0, 1.0 + returnTicks * 0.12);
                Vec3 desired = toOwner.normalize().scale(Math.min(speed, distance));
                // Blending 40% toward the desired vector each tick curves the path instead of
                // snapping the direction.
                setDeltaMovement(getDeltaMovement().lerp(desired, 0.4));
            }
        }

        if (level().isClientSide()) {
            spawnTrailParticles();
        }

        // super.tick applies movement and collision using the velocity set above, and noPhysics
        // lets the return pass through blocks.
        super.tick();
    }

    /**
     * Safe to call repeatedly; clearing inGround lets a stuck weapon leave the block it landed in.
     */
    protected void startReturning() {
        if (isReturning()) {
            return;
        }
        entityData.set(RETURNING, true);
        setNoPhysics(true);
        setInGround(false);
        playSound(SoundEvents.TRIDENT_RETURN, 2.0f, 0.8f);
    }

    /**
     * Restarting outboundTicks gives each new leg a full outbound window before the return starts.
     */
    protected void redirect(Vec3 direction, double speed) {
        setDeltaMovement(direction.normalize().scale(speed));
        outboundTicks = 0;
    }

    /**
     * Prefers the remembered slot when it is empty, and otherwise any free space; if the inventory
     * is full, the item drops at the weapon's position. Non-player owners get nothing back, and
     * the entity is discarded in every case.
     */
    private void catchBy(Entity owner) {
        if (owner instanceof Player player) {
            ItemStack stack = getPickupItem();
            boolean caught;
            Inventory inventory = player.getInventory();
            if (returnSlot >= 0 && inventory.getItem(returnSlot).isEmpty()) {
                inventory.setItem(returnSlot, stack);
                caught = true;
            } else {
                caught = inventory.add(stack);
            }
            if (caught) {
                player.take(this, 1);
                level().playSound(
                    null,
                    player.getX(),
                    player.getY(),
                    player.getZ(),
                    SoundEvents.MACE_SMASH_AIR,
                    SoundSource.PLAYERS,
                    0.8f,
                    1.4f
                );
            } else if (level() instanceof ServerLevel serverLevel) {
                spawnAtLocation(serverLevel, stack, 0.1f);
            }
        }
        discard();
    }

    @Override
    protected @Nullable EntityHitResult findHitEntity(Vec3 startVec, Vec3 endVec) {
        // A returning weapon passes through entities, so it cannot strike anything on the way
        // back.
        if (isReturning()) {
            return null;
        }
        return super.findHitEntity(startVec, endVec);
    }

    /**
     * Final, so subclasses react to hits only through onStrikeEntity and onStrikeBlock; the
     * inherited arrow hit handling is not run.
     */
    @Override
    protected final void onHitEntity(EntityHitResult hitResult) {
        onStrikeEntity(hitResult.getEntity());
    }

    @Override
    protected final void onHitBlock(BlockHitResult hitResult) {
        onStrikeBlock(hitResult);
    }

    @Override
    public void playerTouch(Player player) {
        if (level().isClientSide()) {
            return;
        }
        // Touch catches apply only to the owner and only while returning.
        if (isReturning() && ownedBy(player)) {
            catchBy(player);
        }
    }

    /**
     * With no gravity and an air factor of 1.0, speed does not decay in air; the water value of
     * 0.95 slows the weapon there.
     */
    @Override
    protected double getDefaultGravity() {
        return 0.0;
    }

    @Override
    protected float getAirDrag() {
        return 1.0f;
    }

    @Override
    protected float getWaterInertia() {
        return 0.95f;
    }

    /**
     * Left empty, so the weapon never despawns because of age.
     */
    @Override
    protected void tickDespawn() {
    }

    @Override
    public ItemStack getWeaponItem() {
        return getPickupItemStackOrigin();
    }

    @Override
    protected SoundEvent getDefaultHitGroundSoundEvent() {
        return SoundEvents.MACE_SMASH_GROUND;
    }

    @Override
    public boolean shouldRender(double x, double y, double z) {
        // Rendered at any distance.
        return true;
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
        super.addAdditionalSaveData(output);
        // Only the returning flag is saved; the tick counters and returnSlot come back at their
        // defaults on load.
        output.putBoolean("Returning", isReturning());
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
        super.readAdditionalSaveData(input);
        entityData.set(RETURNING, input.getBooleanOr("Returning", false));
    }
}
