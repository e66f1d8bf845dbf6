/*
 * Web shooter: each use fires a WebShotEntity along the player's view. The shooter itself is not
 * used up.
 */
package com.velrivio.item;

import com.velrivio.entity.WebShotEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.Level;

/**
 * Each use makes a new shot and returns SUCCESS on both sides, with no cooldown and no stack
 * change.
 */
public class WebShooterItem extends Item {
    private static final float SHOT_SPEED = 2.5F;

    public WebShooterItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        // Only the server creates the shot; the client side still returns SUCCESS.
        if (level instanceof ServerLevel serverLevel) {
            WebShotEntity shot = new WebShotEntity(serverLevel, player);
            // The shot leaves along the player's pitch and yaw at speed 2.5, with no roll offset
            // and no inaccuracy.
            shot.shootFromRotation(player, player.getXRot(), player.getYRot(), 0.0F, SHOT_SPEED, 0.0F);
            serverLevel.addFreshEntity(shot);
            player.awardStat(Stats.ITEM_USED.get(this));
        }
        return InteractionResult.SUCCESS;
    }
}
