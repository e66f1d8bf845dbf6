// Stand-in for Minecraft's LivingEntity: health lowered by damage (dead at 0), effects, attributes
// with the main-hand item's modifiers, knockback, line of sight, item use over ticks, and walking
// physics (gravity, drag, landing).
package net.minecraft.world.entity;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

import org.jspecify.annotations.Nullable;

public abstract class LivingEntity extends Entity {
	private final Map<Holder<MobEffect>, MobEffectInstance> effects = new LinkedHashMap<>();
	private final Map<Holder<Attribute>, Double> baseValues = new HashMap<>();
	private float health = 20.0f;
	private @Nullable DamageSource lastDamageSource;
	private ItemStack useItem = ItemStack.EMPTY;
	private int useItemRemaining;

	protected LivingEntity(EntityType<? extends LivingEntity> type, Level level) {
		super(type, level);
	}

	public float getHealth() {
		return health;
	}

	public @Nullable DamageSource getLastDamageSource() {
		return lastDamageSource;
	}

	@Override
	public boolean isAlive() {
		return super.isAlive() && health > 0;
	}

	@Override
	public boolean hurtServer(ServerLevel level, DamageSource source, float amount) {
		if (!isAlive() || amount <= 0) {
			return false;
		}
		// Minecraft first reduces damage by armor and invulnerability ticks; this stub subtracts
		// the whole amount.
		lastDamageSource = source;
		health = Math.max(0.0f, health - amount);
		if (health == 0.0f) {
			// Minecraft keeps a dead mob for its death animation before removing it; this stub
			// removes it at once.
			discard();
		}
		return true;
	}

	public boolean addEffect(MobEffectInstance effect, @Nullable Entity source) {
		// Minecraft merges a new effect into an existing one; this stub replaces it outright.
		effects.put(effect.getEffect(), effect);
		return true;
	}

	public boolean hasEffect(Holder<MobEffect> effect) {
		return effects.containsKey(effect);
	}

	public Collection<MobEffectInstance> getActiveEffects() {
		return effects.values();
	}

	public void setAttributeBaseValue(Holder<Attribute> attribute, double value) {
		baseValues.put(attribute, value);
	}

	/** The base value plus what the main-hand item adds to it. */
	public double getAttributeValue(Holder<Attribute> attribute) {
		double value = baseValues.getOrDefault(attribute, attribute.value().defaultValue());
		for (ItemAttributeModifiers.Entry entry : getMainHandItem().getAttributeModifiers().modifiers()) {
			if (entry.attribute() == attribute) {
				value += entry.modifier().amount();
			}
		}
		return value;
	}

	/** Pushes horizontally along {@code direction}, less by the knockback resistance, with a small hop. */
	public void knockback(double strength, Vec3 direction) {
		strength *= Math.max(0.0, 1.0 - getAttributeValue(Attributes.KNOCKBACK_RESISTANCE));
		if (strength <= 0.0) {
			return;
		}
		// Minecraft halves the current horizontal velocity and caps the hop at 0.4; this stub adds
		// the full push to the velocity.
		Vec3 push = new Vec3(direction.x, 0, direction.z).normalize().scale(strength);
		setDeltaMovement(getDeltaMovement().add(push.x, onGround() ? 0.4 : 0.0, push.z));
	}

	public boolean hasLineOfSight(Entity other) {
		return level().clip(getEyePosition(), other.getEyePosition()).getType() == HitResult.Type.MISS;
	}

	public ItemStack getItemInHand(InteractionHand hand) {
		// This stub always returns EMPTY here, where Minecraft returns the item in that hand.
		return ItemStack.EMPTY;
	}

	public ItemStack getMainHandItem() {
		return getItemInHand(InteractionHand.MAIN_HAND);
	}

	public void startUsingItem(InteractionHand hand) {
		useItem = getItemInHand(hand);
		useItemRemaining = useItem.getItem().getUseDuration(useItem, this);
	}

	public boolean isUsingItem() {
		return !useItem.isEmpty();
	}

	/** Lets go of the held use, telling the item how many ticks were left. */
	public void releaseUsingItem() {
		if (isUsingItem()) {
			ItemStack stack = useItem;
			useItem = ItemStack.EMPTY;
			stack.getItem().releaseUsing(stack, level(), this, useItemRemaining);
		}
	}

	@Override
	public boolean isPickable() {
		return isAlive();
	}

	@Override
	public boolean isPushable() {
		return isAlive();
	}

	@Override
	public void tick() {
		super.tick();
		if (isUsingItem()) {
			useItem.getItem().onUseTick(level(), this, useItem, useItemRemaining);
			if (--useItemRemaining <= 0 || useItem.isEmpty()) {
				useItem = ItemStack.EMPTY;
			}
		}
		effects.values().removeIf(effect -> !effect.tick());
		move(getDeltaMovement());
		Vec3 v = getDeltaMovement();
		double friction = onGround() ? 0.546 : 0.91;
		setDeltaMovement(new Vec3(v.x * friction, isNoGravity() ? v.y : (v.y - 0.08) * 0.98, v.z * friction));
	}

	@Override
	public String toString() {
		return super.toString() + "[" + health + " hp]";
	}
}
