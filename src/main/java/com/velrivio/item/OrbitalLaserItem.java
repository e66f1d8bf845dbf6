/*
 * Orbital laser designator: use picks the looked-at point as Mjolnir's sneaking call does and, on
 * the server, calls an OrbitalStrikeEntity down there, then goes on cooldown. A miss fails.
 */
package com.velrivio.item;

import com.velrivio.entity.OrbitalStrikeEntity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stats;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;

public class OrbitalLaserItem extends Item {
    private static final int TARGET_RANGE = 64;
    /**
     * Cooldown in ticks after a strike is called: the charge and beam together.
     */
    private static final int STRIKE_COOLDOWN = OrbitalStrikeEntity.CHARGE_TICKS + OrbitalStrikeEntity.BEAM_TICKS;

    public OrbitalLaserItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        ItemStack stack = player.getItemInHand(hand);
        HitResult hit = player.pick(TARGET_RANGE, 1.0F, false);
        if (hit.getType() == HitResult.Type.MISS) {
            return InteractionResult.FAIL;
        }
        if (level instanceof ServerLevel serverLevel) {
            serverLevel.addFreshEntity(new OrbitalStrikeEntity(serverLevel, hit.getLocation(), player, true));
            player.getCooldowns().addCooldown(stack, STRIKE_COOLDOWN);
            player.awardStat(Stats.ITEM_USED.get(this));
        }
        return InteractionResult.SUCCESS;
    }
}
