// Stand-in for Minecraft's ThrowableItemProjectile: a thrown item that flies with light drag and
// its subclass's gravity, and shows as its item.
package net.minecraft.world.entity.projectile.throwableitemprojectile;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

/**
 * Velocity is always scaled by 0.99 a tick here, while the game's throwables scale it by 0.8 in
 * water, a case this stub does not have.
 */
public abstract class ThrowableItemProjectile extends Projectile {
	private ItemStack item;

	protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, Level level) {
		super(type, level);
		this.item = new ItemStack(getDefaultItem());
	}

	protected ThrowableItemProjectile(EntityType<? extends ThrowableItemProjectile> type, LivingEntity owner, Level level, ItemStack item) {
		this(type, level);
		setOwner(owner);
		setPos(owner.getEyePosition().subtract(0, 0.1, 0));
		this.item = item.copy();
	}

	protected abstract Item getDefaultItem();

	public ItemStack getItem() {
		return item;
	}

	@Override
	public void tick() {
		super.tick();
		moveAndHit(true);
		if (!isRemoved()) {
			setDeltaMovement(getDeltaMovement().scale(0.99).subtract(0, isNoGravity() ? 0.0 : getDefaultGravity(), 0));
		}
	}
}
