// Stand-in for Mojang's VertexConsumer: takes vertices, transformed by a pose matrix, and their colours.
package com.mojang.blaze3d.vertex;

import org.joml.Matrix4fc;
import org.joml.Vector3f;

public interface VertexConsumer {
	VertexConsumer addVertex(float x, float y, float z);

	VertexConsumer setColor(float red, float green, float blue, float alpha);

	default VertexConsumer addVertex(Matrix4fc pose, float x, float y, float z) {
		Vector3f at = pose.transformPosition(x, y, z, new Vector3f());
		return addVertex(at.x, at.y, at.z);
	}
}
