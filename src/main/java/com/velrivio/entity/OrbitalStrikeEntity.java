/*
 * Staged orbital strike that runs entirely from the synced fire time: it waits CHARGE_TICKS, then
 * lands once, hitting entities, flinging debris and playing sounds. After that it pulses burn
 * damage every 10 ticks through the beam phase. When blocks may break, each server tick removes
 * part of a precomputed crater list. Once that list is used up, the tick lines columns with
 * scorched blocks and fires, and the entity is discarded only after the beam ends and both passes
 * are done. Clients use the same fire time for charge-up and beam particles only. Cursor fields
 * carry the block passes across ticks.
 */
package com.velrivio.entity;

import com.velrivio.Motion;
import com.velrivio.registry.ModEntities;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Random;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ColorParticleOption;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.syncher.EntityDataAccessor;
import net.minecraft.network.syncher.EntityDataSerializers;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Mth;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.FallingBlockEntity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseFireBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

/**
 * An orbital strike: charges up for {@link #CHARGE_TICKS} ticks, then blasts,
 * flings and burns nearby entities and keeps burning them for
 * {@link #BEAM_TICKS} ticks. Optionally carves a crater lined with
 * magma/blackstone/basalt and scattered fires. Client visuals are driven by
 * the synced fire time.
 */
public class OrbitalStrikeEntity extends Entity {
    /**
     * Also the divisor that maps charge progress to sound pitch and client particle intensity.
     */
    public static final int CHARGE_TICKS = 50;
    /** Length of the beam phase after the strike lands. */
    public static final int BEAM_TICKS = 60;
    public static final int CRATER_RADIUS = 12;
    /**
     * Horizontal reach of damage and knockback; vertical reach is CRATER_RADIUS.
     */
    public static final double BLAST_RADIUS = 16.0;
    private static final float MAX_DAMAGE = 40.0f;
    private static final float MIN_DAMAGE = 10.0f;
    private static final float BURN_DAMAGE = 5.0f;
    /**
     * Per-tick budgets spread crater and lining work over many ticks: removal stops at 300 broken
     * or 2000 examined positions, and lining covers 60 columns per tick.
     */
    private static final int BLOCKS_REMOVED_PER_TICK = 300;
    private static final int POSITIONS_CHECKED_PER_TICK = 2000;
    private static final int LINING_COLUMNS_PER_TICK = 60;
    private static final int MAX_DEBRIS = 32;
    private static final int MAX_FIRES = 60;
    // Obsidian (resistance 1200) stays; bedrock/unbreakers (3.6e6+) survive too
    private static final float MAX_RESISTANCE = 1200.0f;

    /**
     * Built once and shared by all strikes; each tick walks it in order from craterCursor.
     */
    private static final List<CraterBlock> CRATER = buildCrater();
    /** Columns within one block beyond the crater radius, nearest first. */
    private static final List<int[]> LINING_COLUMNS = buildLiningColumns();

    /**
     * shell marks positions near the jittered edge, which are removed with neighbour updates.
     */
    private record CraterBlock(BlockPos offset, boolean shell) {
    }

    // World time at which the strike lands (Long.MIN_VALUE = unset)
    private static final EntityDataAccessor<Long> FIRE_TIME =
            SynchedEntityData.defineId(OrbitalStrikeEntity.class, EntityDataSerializers.LONG);

    @Nullable
    private Entity owner;
    /**
     * When false, impact skips debris and tick skips both crater passes, so the entity dies as
     * soon as the beam ends.
     */
    private boolean breaksBlocks = true;

    /**
     * impact runs once per entity; the cursors and fire count persist across ticks so the block
     * passes resume where they stopped.
     */
    private boolean impacted;
    private int craterCursor;
    private int liningCursor;
    private int firesPlaced;

    public OrbitalStrikeEntity(EntityType<? extends OrbitalStrikeEntity> type, Level level) {
        super(type, level);
        this.noPhysics = true;
        this.setNoGravity(true);
    }

    public OrbitalStrikeEntity(Level level, Vec3 target, @Nullable Entity owner, boolean breaksBlocks) {
        this(ModEntities.ORBITAL_STRIKE, level);
        snapTo(target.x, target.y, target.z);
        this.owner = owner;
        this.breaksBlocks = breaksBlocks;
        // Stores an absolute game time, so server and clients agree on the landing tick regardless
        // of when the client started tracking the entity.
        this.entityData.set(FIRE_TIME, level.getGameTime() + CHARGE_TICKS);
    }

    @Override
    protected void defineSynchedData(SynchedEntityData.Builder builder) {
        builder.define(FIRE_TIME, Long.MIN_VALUE);
    }

    /** Partial ticks since the strike lands; negative while charging up. */
    public float ticksSinceFire(float partialTick) {
        // If the fire time never arrived, it is estimated by assuming the entity spawned tickCount
        // ticks ago, which gives -CHARGE_TICKS on the first tick.
        long fireAt = this.entityData.get(FIRE_TIME);
        if (fireAt == Long.MIN_VALUE) {
            fireAt = level().getGameTime() + CHARGE_TICKS - this.tickCount;
        }
        return level().getGameTime() - fireAt + partialTick;
    }

    @Override
    public void tick() {
        super.tick();
        // With partial tick 0 this is a whole number of ticks: -50 on the spawn tick, 0 on the
        // landing tick.
        float t = ticksSinceFire(0.0f);

        if (level().isClientSide()) {
            clientEffects(t);
            return;
        }

        ServerLevel serverLevel = (ServerLevel) level();
        if (t < 0.0f) {
            // Converts to ticks since spawn, e.g. t = -50 gives 0 and t = -1 gives 49.
            chargeSounds(serverLevel, (int) t + CHARGE_TICKS);
            return;
        }

        if (!impacted) {
            impacted = true;
            impact(serverLevel);
        }

        int beam = (int) t;
        // Burn pulses fire at beam ticks 10, 20, 30, 40 and 50; tick 0 is covered by the initial
        // hit inside impact.
        if (beam > 0 && beam % 10 == 0 && beam < BEAM_TICKS) {
            hitEntities(serverLevel, false);
        }
        // delayed rumble after the impact
        if (beam == 6) {
            sound(serverLevel, SoundEvents.GENERIC_EXPLODE.value(), 10.0f, 0.4f);
        }
        // beacon hum + fire crackle, repeated every 10 ticks
        if (beam % 10 == 4) {
            sound(serverLevel, SoundEvents.BEACON_AMBIENT, 6.0f, 1.4f);
            sound(serverLevel, SoundEvents.FIRE_AMBIENT, 4.0f, 0.6f);
        }
        boolean craterDone = true;
        if (breaksBlocks) {
            // Short-circuit means scorching starts only after every crater entry is processed, so
            // lining is laid on the finished pit.
            craterDone = carveCrater(serverLevel) && scorch(serverLevel);
        }
        // stays alive past the beam until the crater work is finished
        if (beam >= BEAM_TICKS && craterDone) {
            sound(serverLevel, SoundEvents.BEACON_DEACTIVATE, 4.0f, 0.6f);
            discard();
        }
    }

    private void chargeSounds(ServerLevel level, int ticksIn) {
        if (ticksIn == 0) {
            sound(level, SoundEvents.BEACON_ACTIVATE, 5.0f, 0.5f);
        } else if (ticksIn == 8) {
            sound(level, SoundEvents.WARDEN_SONIC_CHARGE, 5.0f, 0.7f);
        } else if (ticksIn == 38) {
            sound(level, SoundEvents.RESPAWN_ANCHOR_CHARGE, 5.0f, 0.5f);
        }
        // Beeps every 10 ticks below 20, every 5 below 38, and every 2 afterwards; pitch climbs
        // linearly from 0.8 at tick 0 to about 1.98 at tick 49.
        int period = ticksIn < 20 ? 10 : (ticksIn < 38 ? 5 : 2);
        if (ticksIn % period == 0) {
            sound(level, SoundEvents.NOTE_BLOCK_BIT.value(), 3.0f, 0.8f + 1.2f * ticksIn / CHARGE_TICKS);
        }
    }

    private void impact(ServerLevel level) {
        Vec3 pos = position();
        // layered detonation: sonic crack -> two booms -> thunder
        sound(level, SoundEvents.WARDEN_SONIC_BOOM, 8.0f, 0.5f);
        sound(level, SoundEvents.GENERIC_EXPLODE.value(), 12.0f, 0.5f);
        sound(level, SoundEvents.GENERIC_EXPLODE.value(), 12.0f, 0.8f);
        sound(level, SoundEvents.LIGHTNING_BOLT_THUNDER, 16.0f, 1.2f);
        // central explosion plus four around it
        level.sendParticles(ParticleTypes.EXPLOSION_EMITTER, pos.x, pos.y + 0.5, pos.z, 1, 0, 0, 0, 0);
        for (int i = 0; i < 4; i++) {
            // Quarter-circle steps plus up to one radian of random offset, so the four side blasts
            // sit 7 blocks out in uneven directions.
            double ang = i * Math.PI / 2 + random.nextDouble();
            level.sendParticles(ParticleTypes.EXPLOSION_EMITTER, pos.x + Math.cos(ang) * 7.0,
                    pos.y + 1.0, pos.z + Math.sin(ang) * 7.0, 1, 0, 0, 0, 0);
        }
        level.sendParticles(ParticleTypes.EXPLOSION, pos.x, pos.y + 1.5, pos.z, 16, 6.0, 1.5, 6.0, 0.0);
        level.sendParticles(ParticleTypes.SONIC_BOOM, pos.x, pos.y + 1.0, pos.z, 6, 5.0, 0.5, 5.0, 0.0);
        level.sendParticles(ParticleTypes.LAVA, pos.x, pos.y + 0.5, pos.z, 40, 4.0, 0.5, 4.0, 0.0);
        // blue-white flash at the impact point
        level.sendParticles(ColorParticleOption.create(
                        ParticleTypes.FLASH, 0.7f, 0.95f, 1.0f), pos.x, pos.y + 1.0, pos.z, 1, 0, 0, 0, 0);
        hitEntities(level, true);
        if (breaksBlocks) {
            flingDebris(level);
        }
    }

    private void hitEntities(ServerLevel level, boolean initial) {
        Vec3 center = position();
        // The box spans 16 blocks horizontally and 12 vertically around the center; the loop below
        // trims the corners to a cylinder.
        AABB box = new AABB(center, center).inflate(BLAST_RADIUS, CRATER_RADIUS, BLAST_RADIUS);
        // The owner is excluded by the filter below, along with passengers sharing its vehicle
        // when it has an owner.
        DamageSource source = damageSources().explosion(this, owner);
        List<Entity> targets = level.getEntities(this, box, entity -> entity.isAlive()
                && !entity.isSpectator()
                && entity != owner
                && !(entity instanceof ItemEntity)
                && !(entity instanceof ExperienceOrb)
                && !(entity instanceof FallingBlockEntity)
                && !(entity instanceof OrbitalStrikeEntity)
                && (owner == null || !entity.isPassengerOfSameVehicle(owner)));
        for (Entity entity : targets) {
            Vec3 diff = entity.position().subtract(center);
            double horizontal = diff.horizontalDistance();
            if (horizontal > BLAST_RADIUS) {
                continue;
            }
            // Example: a target 8 blocks away has closeness 0.5, takes lerp(0.5, 10, 40) = 25
            // damage and gets a push of 2.6 outward and 1.1 upward with no knockback resistance.
            double closeness = 1.0 - horizontal / BLAST_RADIUS;
            if (initial) {
                entity.hurtServer(level, source, Mth.lerp((float) closeness, MIN_DAMAGE, MAX_DAMAGE));
                // flung outward and up, harder the closer to the center
                double resistance = entity instanceof LivingEntity living
                        ? living.getAttributeValue(Attributes.KNOCKBACK_RESISTANCE) : 0.0;
                // Knockback resistance of 1 or more cancels the horizontal push; the upward part
                // is added regardless.
                double push = (1.2 + 2.8 * closeness) * Math.max(0.0, 1.0 - resistance);
                // Within 0.3 blocks of the center the direction is unreliable, so only the
                // vertical launch applies.
                Vec3 horizontalDir = horizontal < 0.3 ? Vec3.ZERO
                        : new Vec3(diff.x, 0, diff.z).normalize();
                Motion.setVelocity(entity, entity.getDeltaMovement()
                        .add(horizontalDir.scale(push))
                        .add(0, 0.7 + 0.8 * closeness, 0));
                entity.igniteForSeconds(8.0f);
            } else {
                // the burning floor
                if (horizontal < CRATER_RADIUS) {
                    entity.hurtServer(level, source, BURN_DAMAGE);
                    entity.igniteForSeconds(5.0f);
                }
            }
        }
    }

    /** Throws surface blocks around the impact point outward as falling blocks. */
    private void flingDebris(ServerLevel level) {
        BlockPos center = blockPosition();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        int spawned = 0;
        // Up to 64 random tries, stopping early at 32 debris; a try whose column is all air or
        // whose top block can't move yields nothing.
        for (int attempt = 0; attempt < 64 && spawned < MAX_DEBRIS; attempt++) {
            double ang = random.nextDouble() * Math.PI * 2;
            // Distance falls in 1 to 11 blocks, inside the crater radius.
            double dist = 1.0 + random.nextDouble() * (CRATER_RADIUS - 2.0);
            int tx = center.getX() + Mth.floor(Math.cos(ang) * dist);
            int tz = center.getZ() + Mth.floor(Math.sin(ang) * dist);
            // surface scan: first non-air block from a little above downwards
            int topY = center.getY() + 3;
            for (int ty = topY; ty >= center.getY() - 4; ty--) {
                pos.set(tx, ty, tz);
                BlockState state = level.getBlockState(pos);
                if (state.isAir()) {
                    continue;
                }
                if (canDestroy(level, pos, state) && !state.hasBlockEntity()
                        && state.getFluidState().isEmpty()) {
                    FallingBlockEntity debris = FallingBlockEntity.fall(level, pos.immutable(), state);
                    debris.dropItem = false;
                    double launch = 0.6 + random.nextDouble() * 0.9;
                    Motion.setVelocity(debris, new Vec3(Math.cos(ang) * launch, 0.9 + random.nextDouble() * 0.9,
                            Math.sin(ang) * launch));
                    spawned++;
                }
                // Only the first non-air block per column is considered, whether or not it was
                // flung.
                break;
            }
        }
    }

    private boolean carveCrater(ServerLevel level) {
        BlockPos center = blockPosition();
        int broken = 0;
        int checked = 0;
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        while (craterCursor < CRATER.size() && broken < BLOCKS_REMOVED_PER_TICK
                && checked < POSITIONS_CHECKED_PER_TICK) {
            // The cursor advances even when the position is skipped, so unloaded or unbreakable
            // positions are never revisited.
            CraterBlock entry = CRATER.get(craterCursor++);
            checked++;
            pos.setWithOffset(center, entry.offset());
            if (!level.isLoaded(pos)) {
                continue;
            }
            BlockState state = level.getBlockState(pos);
            if (state.isAir() || !canDestroy(level, pos, state)) {
                continue;
            }
            // only the shell notifies neighbours; interior blocks skip neighbour updates
            int flags = entry.shell() ? 3 : 18;
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), flags);
            broken++;
        }
        // True only once every entry has been examined, which keeps the entity alive past the beam
        // until then.
        return craterCursor >= CRATER.size();
    }

    /** Scorched lining on the crater surface plus scattered fires. */
    private boolean scorch(ServerLevel level) {
        BlockPos center = blockPosition();
        BlockPos.MutableBlockPos pos = new BlockPos.MutableBlockPos();
        // Processes at most 60 columns per call, clamped at the list end.
        int end = Math.min(LINING_COLUMNS.size(), liningCursor + LINING_COLUMNS_PER_TICK);
        for (; liningCursor < end; liningCursor++) {
            int[] column = LINING_COLUMNS.get(liningCursor);
            int tx = center.getX() + column[0];
            int tz = center.getZ() + column[1];
            // find the topmost non-air block in the column
            for (int ty = center.getY() + 2; ty >= center.getY() - CRATER_RADIUS - 2; ty--) {
                pos.set(tx, ty, tz);
                BlockState state = level.getBlockState(pos);
                if (state.isAir()) {
                    continue;
                }
                // Fluids, block entities and unbreakable blocks end the column without lining or
                // fire.
                if (!state.getFluidState().isEmpty() || state.hasBlockEntity()
                        || !canDestroy(level, pos, state)) {
                    break;
                }
                // Roughly 30 percent magma, 25 percent blackstone, 15 percent basalt and 30
                // percent left unchanged.
                float roll = random.nextFloat();
                BlockState lining = roll < 0.30f ? Blocks.MAGMA_BLOCK.defaultBlockState()
                        : roll < 0.55f ? Blocks.BLACKSTONE.defaultBlockState()
                        : roll < 0.70f ? Blocks.BASALT.defaultBlockState() : null;
                if (lining != null) {
                    level.setBlock(pos, lining, 2);
                }
                BlockPos above = pos.above();
                // Fires need air above the lined block, a 22 percent roll and the total under 60
                // across all ticks.
                if (firesPlaced < MAX_FIRES && random.nextFloat() < 0.22f
                        && level.getBlockState(above).isAir()) {
                    BlockState fire = BaseFireBlock.getState(level, above);
                    if (fire.canSurvive(level, above)) {
                        level.setBlock(above, fire, 3);
                        firesPlaced++;
                    }
                }
                break;
            }
        }
        return liningCursor >= LINING_COLUMNS.size();
    }

    private boolean canDestroy(ServerLevel level, BlockPos pos, BlockState state) {
        // A negative destroy speed marks an unbreakable block, so both conditions keep such blocks
        // intact.
        return state.getDestroySpeed(level, pos) >= 0.0f
                && state.getBlock().getExplosionResistance() < MAX_RESISTANCE;
    }

    private void sound(ServerLevel level, SoundEvent sound, float volume, float pitch) {
        // A null player means the sound is sent to everyone nearby, including the owner.
        level.playSound(null, getX(), getY(), getZ(), sound, SoundSource.PLAYERS, volume, pitch);
    }

    /** The crater: a sphere with a jittered edge, squashed below and stretched above. */
    private static List<CraterBlock> buildCrater() {
        record Entry(BlockPos offset, double score, double edge) {
        }
        List<Entry> entries = new ArrayList<>();
        // fixed seed: every strike carves the same jittered pit
        Random rng = new Random(726945L);
        int r = CRATER_RADIUS;
        for (int x = -r - 1; x <= r + 1; x++) {
            for (int z = -r - 1; z <= r + 1; z++) {
                for (int y = -r; y <= r; y++) {
                    // Vertical offsets are scaled before the distance check: below the center by
                    // 1.15, so the pit reaches about 10 blocks down; above by 0.75.
                    double sy = y < 0 ? y * 1.15d : y * 0.75d;
                    double dist = Math.sqrt(x * x + z * z + sy * sy);
                    // Each cell's edge radius lies in 10.8 to 13.2, and one random value is drawn
                    // per cell in loop order, so changing the loops changes the pit shape.
                    double noisyRadius = r + (rng.nextDouble() - 0.5) * 2.4;
                    if (dist <= noisyRadius) {
                        entries.add(new Entry(new BlockPos(x, y, z), dist, noisyRadius));
                    }
                }
            }
        }
        // nearest to the center first; blocks near the edge form the shell
        entries.sort(Comparator.comparingDouble(Entry::score));
        // An entry is shell when it lies within 1.5 of its own jittered edge; e.g. distance 11
        // with edge 12 is shell.
        return entries.stream()
                .map(e -> new CraterBlock(e.offset(), e.score() > e.edge() - 1.5))
                .toList();
    }

    /** All columns within radius r+1, sorted nearest first. */
    private static List<int[]> buildLiningColumns() {
        List<int[]> columns = new ArrayList<>();
        int r = CRATER_RADIUS + 1;
        for (int x = -r; x <= r; x++) {
            for (int z = -r; z <= r; z++) {
                if (x * x + z * z <= r * r) {
                    columns.add(new int[] { x, z });
                }
            }
        }
        // Sorting by squared distance puts columns nearest the center first, so lining spreads
        // outward from the middle.
        columns.sort(Comparator.comparingInt(c -> c[0] * c[0] + c[1] * c[1]));
        return columns;
    }

    private void clientEffects(float t) {
        Level level = level();
        Vec3 c = position();
        if (t < 0.0f) {
            // charge-up: a ring of rising motes that contracts toward the impact point
            float charge = 1.0f + t / CHARGE_TICKS;  // 0 -> 1
            // The ring contracts from 16 blocks at the start to nearly 16 times 0.4 = 6.4 just
            // before landing, and particle count grows from 3 to 7.
            double ringR = BLAST_RADIUS * (1.0 - 0.6 * charge);
            int n = 3 + (int) (charge * 5);
            for (int i = 0; i < n; i++) {
                double ang = random.nextDouble() * Math.PI * 2;
                double rr = ringR * (0.85 + random.nextDouble() * 0.15);
                level.addParticle(i % 3 == 0 ? ParticleTypes.SOUL_FIRE_FLAME : ParticleTypes.END_ROD,
                        c.x + Math.cos(ang) * rr, c.y + 0.2, c.z + Math.sin(ang) * rr,
                        0, 0.1 + 0.25 * charge, 0);
            }
            // sparks in the middle, more often as the charge grows
            if (random.nextFloat() < charge) {
                level.addParticle(ParticleTypes.ELECTRIC_SPARK, c.x + random.nextGaussian() * 0.8,
                        c.y + 0.3 + random.nextDouble() * 6.0, c.z + random.nextGaussian() * 0.8, 0, 0.3, 0);
            }
        } else if (t < BEAM_TICKS) {
            if (t < 2.0f) {
                level.setSkyFlashTime(5);
            }
            // lava, smoke and flames rising from the crater
            for (int i = 0; i < 3; i++) {
                level.addParticle(ParticleTypes.LAVA, c.x + random.nextGaussian() * 2.0, c.y,
                        c.z + random.nextGaussian() * 2.0, 0, 0, 0);
            }
            for (int i = 0; i < 4; i++) {
                double ang = random.nextDouble() * Math.PI * 2;
                double rr = random.nextDouble() * CRATER_RADIUS;
                double px = c.x + Math.cos(ang) * rr;
                double pz = c.z + Math.sin(ang) * rr;
                level.addParticle(i == 0 ? ParticleTypes.LARGE_SMOKE : ParticleTypes.FLAME,
                        px, c.y - 2.0 + random.nextDouble() * 3.0, pz,
                        (px - c.x) * 0.05, 0.2 + random.nextDouble() * 0.3, (pz - c.z) * 0.05);
            }
            // campfire signal smoke every other tick
            if (((int) t & 1) == 0) {
                level.addAlwaysVisibleParticle(ParticleTypes.CAMPFIRE_SIGNAL_SMOKE, true,
                        c.x + random.nextGaussian() * 3.0, c.y, c.z + random.nextGaussian() * 3.0, 0, 0.12, 0);
            }
            // electric sparks in the beam column
            level.addParticle(ParticleTypes.ELECTRIC_SPARK, c.x + random.nextGaussian() * 1.2,
                    c.y + random.nextDouble() * 20.0, c.z + random.nextGaussian() * 1.2,
                    random.nextGaussian() * 0.4, 0, random.nextGaussian() * 0.4);
        }
    }

    @Override
    public boolean shouldRenderAtSqrDistance(double distance) {
        // Renders within 256 blocks scaled by the view scale, comparing squared values to avoid a
        // square root.
        double range = 256.0 * getViewScale();
        return distance < range * range;
    }

    @Override
    public boolean hurtServer(ServerLevel level, DamageSource source, float damage) {
        // Rejecting all damage keeps the strike from being destroyed by its own blast or by
        // attacks.
        return false;
    }

    @Override
    public boolean isPickable() {
        return false;
    }

    @Override
    public boolean isPushable() {
        return false;
    }

    @Override
    protected void readAdditionalSaveData(ValueInput input) {
    }

    @Override
    protected void addAdditionalSaveData(ValueOutput output) {
    }
}
