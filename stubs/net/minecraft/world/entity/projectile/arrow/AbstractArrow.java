// Stand-in for Minecraft's AbstractArrow: a projectile that carries an item to pick up, flies with
// the drag and gravity its subclass gives, and can be left stuck in the ground.
package net.minecraft.world.entity.projectile.arrow;

import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.Projectile;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.jspecify.annotations.Nullable;

/**
 * The game also saves the despawn counter and the pickup and weapon stacks; nothing here restores
 * them, so a reloaded arrow starts its minute again and keeps whatever pickup item it was built
 * with.
 */
public abstract class AbstractArrow extends Projectile {
	public Pickup pickup = Pickup.DISALLOWED;
	private boolean inGround;
	private int life;
	private ItemStack pickupItemStack;
	private @Nullable ItemStack firedFromWeapon;

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, Level level) {
		super(type, level);
		this.pickupItemStack = getDefaultPickupItem();
	}

	protected AbstractArrow(EntityType<? extends AbstractArrow> type, LivingEntity owner, Level level,
			ItemStack pickupItemStack, @Nullable ItemStack firedFromWeapon) {
		this(type, level);
		setOwner(owner);
		setPos(owner.getEyePosition().subtract(0, 0.1, 0));
		this.pickupItemStack = pickupItemStack.copy();
		this.firedFromWeapon = firedFromWeapon == null ? null : firedFromWeapon.copy();
	}

	protected abstract ItemStack getDefaultPickupItem();

	public ItemStack getPickupItem() {
		return pickupItemStack.copy();
	}

	protected ItemStack getPickupItemStackOrigin() {
		return pickupItemStack;
	}

	public ItemStack getWeaponItem() {
		return firedFromWeapon == null ? ItemStack.EMPTY : firedFromWeapon;
	}

	public boolean isInGround() {
		return inGround;
	}

	protected void setInGround(boolean inGround) {
		this.inGround = inGround;
	}

	public void setNoPhysics(boolean noPhysics) {
		this.noPhysics = noPhysics;
	}

	@Override
	protected double getDefaultGravity() {
		return 0.05;
	}

	protected float getAirDrag() {
		return 0.99f;
	}

	/** The stand-in has no water to fly through, so nothing reads this. */
	protected float getWaterInertia() {
		return 0.6f;
	}

	protected SoundEvent getDefaultHitGroundSoundEvent() {
		return SoundEvents.ARROW_HIT;
	}

	/** Despawns after a minute stuck in the ground. */
	protected void tickDespawn() {
		if (++life >= 1200) {
			discard();
		}
	}

	protected void doKnockback(LivingEntity target, DamageSource source) {
		target.knockback(0.6, getDeltaMovement());
	}

	protected void doPostHurtEffects(LivingEntity target) {
	}

	@Override
	public void tick() {
		super.tick();
		if (inGround && !noPhysics) {
			tickDespawn();
			return;
		}
		moveAndHit(!noPhysics);
		if (!isRemoved()) {
			double gravity = isNoGravity() || noPhysics ? 0.0 : getDefaultGravity();
			setDeltaMovement(getDeltaMovement().scale(getAirDrag()).subtract(0, gravity, 0));
		}
	}

	@Override
	protected void addAdditionalSaveData(ValueOutput output) {
		super.addAdditionalSaveData(output);
		output.putBoolean("inGround", inGround);
		output.putInt("pickup", pickup.ordinal());
	}

	@Override
	protected void readAdditionalSaveData(ValueInput input) {
		super.readAdditionalSaveData(input);
		inGround = input.getBooleanOr("inGround", false);
		pickup = Pickup.values()[input.getIntOr("pickup", 0)];
	}

	/**
	 * The game's enum also has a third mode, CREATIVE_ONLY.
	 */
	public enum Pickup { DISALLOWED, ALLOWED }
}
