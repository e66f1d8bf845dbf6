// Stand-in for Minecraft's SubmitNodeCollector: instead of queueing draws for the GPU, it runs each
// custom geometry callback at once into a vertex consumer that keeps the vertices, and keeps the
// item models submitted.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.blaze3d.vertex.VertexConsumer;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.resources.Identifier;

import org.joml.Vector3f;
import org.joml.Vector4f;

public class SubmitNodeCollector {
	public final List<Vector3f> vertices = new ArrayList<>();
	public final List<Vector4f> colors = new ArrayList<>();
	public final List<Identifier> items = new ArrayList<>();

	public void submitCustomGeometry(PoseStack poseStack, String renderType, CustomGeometryRenderer renderer) {
		renderer.render(poseStack.last(), new VertexConsumer() {
			@Override
			public VertexConsumer addVertex(float x, float y, float z) {
				vertices.add(new Vector3f(x, y, z));
				return this;
			}

			@Override
			public VertexConsumer setColor(float red, float green, float blue, float alpha) {
				colors.add(new Vector4f(red, green, blue, alpha));
				return this;
			}
		});
	}

	public void submitItem(PoseStack poseStack, Identifier model, int light, int overlay, int outline) {
		items.add(model);
	}

	public interface CustomGeometryRenderer {
		void render(PoseStack.Pose pose, VertexConsumer buffer);
	}
}
