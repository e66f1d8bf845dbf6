/*
 * Throwable shield item: use throws a StarShieldEntity carrying one copy of the stack, which
 * ricochets between enemies and comes back into the hotbar slot it was thrown from.
 */
package com.velrivio.item;

import com.velrivio.entity.StarShieldEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.arrow.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class StarShieldItem extends Item {
    private static final float THROW_SPEED = 2.4F;

    public StarShieldItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        if (level instanceof ServerLevel serverLevel) {
            StarShieldEntity shield = new StarShieldEntity(serverLevel, player, stack.copyWithCount(1));
            shield.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, THROW_SPEED, 0.0F);
            shield.pickup = AbstractArrow.Pickup.ALLOWED;
            // Only a shield thrown from the main hand remembers its hotbar slot.
            if (player.getMainHandItem() == stack) {
                shield.setReturnSlot(player.getInventory().getSelectedSlot());
            }
            serverLevel.addFreshEntity(shield);
            serverLevel.playSound(null, shield,
                    SoundEvents.TRIDENT_THROW.value(), SoundSource.PLAYERS, 1.0F, 1.3F);
            player.awardStat(Stats.ITEM_USED.get(this));
            stack.shrink(1);
        }
        return InteractionResult.SUCCESS;
    }
}
