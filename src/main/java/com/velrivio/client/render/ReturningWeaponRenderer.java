/*
 * Renders a returning throwable as the supplied item model, orienting it from the entity's
 * velocity and return flag. extractRenderState caches the item stack, resolves its model into
 * State and derives heading, pitch and returning; submit then lifts, yaws and either tumbles, aims
 * or spins the model according to the Spin mode before scaling and drawing it.
 */
package com.velrivio.client.render;

import com.velrivio.entity.ReturningWeaponEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.function.Supplier;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.EntityRenderer;
import net.minecraft.client.renderer.entity.EntityRendererProvider;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.item.ItemModelResolver;
import net.minecraft.client.renderer.item.ItemStackRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.renderer.texture.OverlayTexture;
import net.minecraft.core.BlockPos;
import net.minecraft.util.Mth;
import net.minecraft.world.item.ItemDisplayContext;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

/**
 * Shared 3D rendering for the returning throwables. Draws the carried item model (fixed display
 * context) at the projectile position, oriented along its flight so it reads as a spinning /
 * tumbling throwable.
 */
public class ReturningWeaponRenderer<T extends ReturningWeaponEntity> extends EntityRenderer<T, ReturningWeaponRenderer.State> {

	/**
	 * TUMBLE flips end over end and aims along the path while returning; FLAT spins like a disc
	 * tilted with its arc.
	 */
	public enum Spin { TUMBLE, FLAT }

	private final ItemModelResolver itemModelResolver;
	private final Supplier<ItemStack> displayStack;
	private final Spin spin;
	private final float scale;

	/**
	 * Filled from displayStack on the first extract and reused afterward, so the supplier is
	 * called at most once per renderer.
	 */
	private ItemStack cachedStack;

	public ReturningWeaponRenderer(EntityRendererProvider.Context context, Supplier<ItemStack> displayStack, Spin spin, float scale) {
		super(context);
		this.itemModelResolver = context.getItemModelResolver();
		this.displayStack = displayStack;
		this.spin = spin;
		this.scale = scale;
	}

	@Override
	protected int getBlockLightLevel(T entity, BlockPos pos) {
		// Reporting full block light makes the model lit the same regardless of its surroundings.
		return 15; // glows
	}

	@Override
	public void submit(State state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
		poseStack.pushPose();

		// Raises the model a quarter block above the entity's origin.
		poseStack.translate(0.0f, 0.25f, 0.0f);
		poseStack.rotateDegrees(Axis.YP, state.heading);
		switch (spin) {
			case TUMBLE -> {
				if (state.returning) {
					// point along the flight path while flying home
					poseStack.rotateDegrees(Axis.XP, 90.0f - state.pitch);
				} else {
					// While outbound it turns 50 degrees per tick about the X axis.
					poseStack.rotateDegrees(Axis.XP, state.ageInTicks * 50.0f);
				}
			}
			case FLAT -> {
				// Pose rotations apply to the model in reverse call order, so it is first laid
				// flat, then spun about its own axis, then tilted by half the pitch, then yawed to
				// the heading.
				poseStack.rotateDegrees(Axis.XP, -state.pitch * 0.5f); // cant with its arc
				poseStack.rotateDegrees(Axis.YP, state.ageInTicks * 70.0f); // spin on its flat axis
				poseStack.rotateDegrees(Axis.XP, 90.0f);                    // lie flat
			}
		}

		// Scaling after the rotations keeps the rotation pivot at the lifted origin.
		poseStack.scale(scale, scale, scale);
		state.item.submit(poseStack, collector, state.lightCoords, OverlayTexture.NO_OVERLAY, state.outlineColor);

		// Popped before super.submit so the base renderer draws with the untouched pose.
		poseStack.popPose();
		super.submit(state, poseStack, collector, camera);
	}

	@Override
	protected AABB getBoundingBoxForCulling(T entity, float partialTicks) {
		// Widened so a rotated or scaled model poking past the hitbox is not culled early.
		return super.getBoundingBoxForCulling(entity, partialTicks).inflate(1.5);
	}

	@Override
	public State createRenderState() {
		return new State();
	}

	@Override
	public void extractRenderState(T entity, State state, float partialTicks) {
		super.extractRenderState(entity, state, partialTicks);
		if (cachedStack == null) {
			cachedStack = displayStack.get();
		}
		itemModelResolver.updateForNonLiving(state.item, cachedStack, ItemDisplayContext.FIXED, entity);

		Vec3 motion = entity.getDeltaMovement();
		// Heading updates only when horizontal speed exceeds 0.01 blocks per tick, since atan2 of
		// near-zero components would swing wildly during vertical or stalled motion.
		if (motion.horizontalDistanceSqr() > 1.0E-4) {
			// Yaw in degrees measured from +Z toward +X, e.g. motion along +X gives 90.
			state.heading = (float) (Mth.atan2(motion.x, motion.z) * Mth.RAD_TO_DEG);
		}
		// Example: moving down 1 and horizontally 1 gives a pitch of -45 degrees.
		state.pitch = (float) (Mth.atan2(motion.y, motion.horizontalDistance()) * Mth.RAD_TO_DEG);
		// Read each frame so TUMBLE switches from spinning to aiming as soon as the entity starts
		// returning.
		state.returning = entity.isReturning();
	}

	public static class State extends EntityRenderState {
		public final ItemStackRenderState item = new ItemStackRenderState();
		public float heading;
		public boolean returning;
		public float pitch;
	}
}
