// Stand-in for Minecraft's Player: inventory, item cooldowns, stats, using items as the game's
// host does, a melee attack with the main-hand item, and touching the entities it walks into.
package net.minecraft.world.entity.player;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityTypes;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemCooldowns;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
	private final Inventory inventory = new Inventory();
	private final ItemCooldowns cooldowns = new ItemCooldowns();
	private final Map<Stat<?>, Integer> stats = new LinkedHashMap<>();

	public Player(Level level) {
		super(EntityTypes.PLAYER, level);
	}

	public Inventory getInventory() {
		return inventory;
	}

	public ItemCooldowns getCooldowns() {
		return cooldowns;
	}

	public void awardStat(Stat<?> stat) {
		stats.merge(stat, 1, Integer::sum);
	}

	public int getStat(Stat<?> stat) {
		return stats.getOrDefault(stat, 0);
	}

	@Override
	public ItemStack getItemInHand(InteractionHand hand) {
		return hand == InteractionHand.MAIN_HAND ? inventory.getSelectedItem() : inventory.getItem(Inventory.SLOT_OFFHAND);
	}

	/** What the host does on a use click: an item on cooldown is not used. */
	public InteractionResult useItem(InteractionHand hand) {
		ItemStack stack = getItemInHand(hand);
		if (stack.isEmpty() || cooldowns.isOnCooldown(stack)) {
			return InteractionResult.PASS;
		}
		return stack.getItem().use(level(), this, hand);
	}

	/**
	 * Hits with the attack damage the main-hand item gives, half again as much while falling
	 * (a critical hit), then lets the item react to the hit.
	 */
	public void attack(Entity target) {
		ItemStack weapon = getMainHandItem();
		float damage = (float) getAttributeValue(Attributes.ATTACK_DAMAGE);
		if (fallDistance > 0.0 && !onGround()) {
			damage *= 1.5f;
		}
		if (level() instanceof ServerLevel serverLevel
				&& target.hurtServer(serverLevel, damageSources().playerAttack(this), damage)
				&& target instanceof LivingEntity living) {
			living.knockback(0.5, target.position().subtract(position()));
			weapon.getItem().postHurtEnemy(weapon, living, this);
		}
	}

	/** The game shows a pickup animation here; the stand-in has nothing to show. */
	public void take(Entity entity, int count) {
	}

	@Override
	public void tick() {
		super.tick();
		cooldowns.tick();
		for (Entity touched : level().getEntities(this, getBoundingBox().inflate(1.0, 0.5, 1.0), e -> true)) {
			touched.playerTouch(this);
		}
	}
}
