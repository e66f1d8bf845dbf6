/*
 * A hammer item with three uses: sneaking right-click calls lightning onto the spot the player
 * looks at, a normal right-click charges a throw that spawns a MjolnirEntity on release, and melee
 * hits can strike lightning on the target. Charge is counted as ticks held, found by subtracting
 * the ticks remaining from the fixed use duration. onUseTick turns that count into sparks and a
 * full-charge cue, and releaseUsing turns it into the minimum hold and the throw speed. World
 * effects run only on the server.
 */
package com.velrivio.item;

import com.velrivio.Thunder;
import com.velrivio.entity.MjolnirEntity;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.ItemUseAnimation;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class MjolnirItem extends Item {
    /**
     * Releasing before this many held ticks returns false and throws nothing.
     */
    private static final int MIN_CHARGE_TICKS = 6;
    /**
     * At exactly this many held ticks the full-charge cue plays, and from here on the throw speed
     * is 3.2 instead of 2.2.
     */
    private static final int FULL_CHARGE_TICKS = 20;
    private static final int CALL_LIGHTNING_RANGE = 64;
    /**
     * Cooldown in ticks put on the stack after a called strike.
     */
    private static final int CALL_LIGHTNING_COOLDOWN = 30;

    public MjolnirItem(Properties properties) {
        super(properties);
    }

    /**
     * The damage and speed modifiers apply only while the item is in the main hand.
     */
    public static ItemAttributeModifiers createAttributes() {
        return ItemAttributeModifiers.builder()
                .add(Attributes.ATTACK_DAMAGE, new AttributeModifier(BASE_ATTACK_DAMAGE_ID, 11.0,
                        AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                .add(Attributes.ATTACK_SPEED, new AttributeModifier(BASE_ATTACK_SPEED_ID, -3.0,
                        AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.MAINHAND)
                .build();
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        // Sneaking calls lightning onto the targeted spot instead of charging a throw
        if (player.isShiftKeyDown()) {
            // Looks up to 64 blocks ahead, ignoring fluids. A MISS means nothing was hit, so FAIL
            // is returned and no cooldown is set.
            HitResult hit = player.pick(CALL_LIGHTNING_RANGE, 1.0F, false);
            if (hit.getType() == HitResult.Type.MISS) {
                return InteractionResult.FAIL;
            }
            // On the client this branch is skipped and SUCCESS is still returned, so the strike,
            // the cooldown and the stat happen only on the server.
            if (level instanceof ServerLevel serverLevel) {
                Thunder.strike(serverLevel, hit.getLocation(), player);
                player.getCooldowns().addCooldown(stack, CALL_LIGHTNING_COOLDOWN);
                player.awardStat(Stats.ITEM_USED.get(this));
            }
            return InteractionResult.SUCCESS;
        }
        // Starts the hold, so onUseTick and releaseUsing later get the ticks remaining.
        player.startUsingItem(hand);
        return InteractionResult.CONSUME;
    }

    @Override
    public ItemUseAnimation getUseAnimation(ItemStack stack) {
        return ItemUseAnimation.TRIDENT;
    }

    @Override
    public int getUseDuration(ItemStack stack, LivingEntity user) {
        // The hold runs this long unless released, so held ticks are this value minus
        // ticksRemaining.
        return 72000;
    }

    @Override
    public void onUseTick(Level level, LivingEntity user, ItemStack stack, int ticksRemaining) {
        if (!(level instanceof ServerLevel serverLevel)) {
            return;
        }
        int held = getUseDuration(stack, user) - ticksRemaining;
        // Sparks appear every other tick and grow with charge: at 6 held ticks the count is 2 + 2
        // = 4, and from 24 ticks on it stays capped at 10.
        if (held % 2 == 0) {
            int count = Math.min(2 + held / 3, 10);
            serverLevel.sendParticles(ParticleTypes.ELECTRIC_SPARK,
                    user.getX(), user.getY() + user.getBbHeight() + 0.3, user.getZ(),
                    count, 0.5, 0.4, 0.5, 0.05);
        }
        // The equality check makes the cue fire on one tick only, when the charge becomes full.
        if (held == FULL_CHARGE_TICKS) {
            level.playSound(null, user.getX(), user.getY(), user.getZ(),
                    SoundEvents.TRIDENT_THUNDER.value(), SoundSource.PLAYERS, 0.35F, 1.8F);
            serverLevel.sendParticles(ParticleTypes.ELECTRIC_SPARK,
                    user.getX(), user.getY() + user.getBbHeight() + 0.3, user.getZ(),
                    25, 0.6, 0.6, 0.6, 0.3);
        }
    }

    @Override
    public boolean releaseUsing(ItemStack stack, Level level, LivingEntity user, int ticksRemaining) {
        if (!(user instanceof Player player)) {
            return false;
        }
        int held = getUseDuration(stack, user) - ticksRemaining;
        // At 5 held ticks nothing is thrown; at 6 the throw goes ahead.
        if (held < MIN_CHARGE_TICKS) {
            return false;
        }
        if (level instanceof ServerLevel serverLevel) {
            boolean fullyCharged = held >= FULL_CHARGE_TICKS;
            // The entity carries a one-item copy, and the held stack is shrunk once the entity is
            // spawned.
            MjolnirEntity hammer = new MjolnirEntity(serverLevel, player, stack.copyWithCount(1));
            hammer.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F,
                    fullyCharged ? 3.2F : 2.2F, 0.2F);
            hammer.pickup = AbstractArrow.Pickup.ALLOWED;
            // The reference check records the hotbar slot only when the thrown stack is the one in
            // the main hand.
            if (player.getMainHandItem() == stack) {
                hammer.setReturnSlot(player.getInventory().getSelectedSlot());
            }
            serverLevel.addFreshEntity(hammer);
            serverLevel.playSound(null, hammer,
                    SoundEvents.TRIDENT_THROW.value(), SoundSource.PLAYERS, 1.0F, 0.7F);
            player.awardStat(Stats.ITEM_USED.get(this));
            stack.shrink(1);
        }
        return true;
    }

    @Override
    public void postHurtEnemy(ItemStack stack, LivingEntity target, LivingEntity attacker) {
        if (!(attacker.level() instanceof ServerLevel level)) {
            return;
        }
        // A falling, airborne attacker always calls a strike; otherwise there is a 20% chance.
        boolean critical = attacker.fallDistance > 0.0 && !attacker.onGround();
        if (critical || attacker.getRandom().nextFloat() < 0.2F) {
            Thunder.strike(level, target.position(), attacker);
        }
    }
}
