// Stand-in for Minecraft's EntityRenderer: extracts an entity's state for a frame and submits its
// drawing; the base draws nothing of its own.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.phys.AABB;

public abstract class EntityRenderer<T extends Entity, S extends EntityRenderState> {
	protected EntityRenderer(EntityRendererProvider.Context context) {
	}

	public abstract S createRenderState();

	/** Off-screen entities are skipped, unless the renderer opts out of culling. */
	public boolean shouldRender(T entity, AABB view) {
		return !affectedByCulling(entity) || getBoundingBoxForCulling(entity, 0.0f).intersects(view);
	}

	protected boolean affectedByCulling(T entity) {
		return true;
	}

	protected AABB getBoundingBoxForCulling(T entity, float partialTicks) {
		return entity.getBoundingBox();
	}

	/** The stand-in world has no light sources, so only a renderer's own light counts. */
	protected int getBlockLightLevel(T entity, BlockPos pos) {
		return 0;
	}

	public void extractRenderState(T entity, S state, float partialTicks) {
		state.x = entity.getX();
		state.y = entity.getY();
		state.z = entity.getZ();
		state.ageInTicks = entity.tickCount + partialTicks;
		state.lightCoords = getBlockLightLevel(entity, entity.blockPosition()) << 4 | 15 << 20;
	}

	public void submit(S state, PoseStack poseStack, SubmitNodeCollector collector, CameraRenderState camera) {
	}
}
