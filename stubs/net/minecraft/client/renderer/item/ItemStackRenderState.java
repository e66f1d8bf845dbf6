// Stand-in for Minecraft's ItemStackRenderState: the item model resolved for one frame.
package net.minecraft.client.renderer.item;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.resources.Identifier;

import org.jspecify.annotations.Nullable;

public class ItemStackRenderState {
	@Nullable Identifier model;

	public void submit(PoseStack poseStack, SubmitNodeCollector collector, int light, int overlay, int outline) {
		if (model != null) {
			collector.submitItem(poseStack, model, light, overlay, outline);
		}
	}
}
